// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package b7;

import android.os.RemoteException;

/** AdLoader.Builder: g2 takes the native-ad listener, p3() builds the loader. */
public class sl2 {
    public final String adUnitId;
    public j5 nativeListener;

    public sl2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void g2(j5 listener) throws RemoteException {
        nativeListener = listener;
    }

    public sl2 p3() throws RemoteException {
        return this;
    }
}
