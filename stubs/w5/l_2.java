// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package w5;

import android.content.Context;

/** InterstitialAd: never loaded (a() is false), so callers go straight on; f() shows nothing. */
public class l_2 {
    public final Context context;
    public String adUnitId;
    public AdListener listener;

    public l_2(Context context) {
        this.context = context;
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(AdRequest request) {
        AdListener.postNoFill(listener);
    }

    public void c(AdListener listener) {
        this.listener = listener;
    }
}
