// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package b7;

import android.content.Context;

/** Starts an AdLoader.Builder for an ad unit; b(context, false) hands it back. */
public class hl2 {
    public final String adUnitId;

    public hl2(kl2 client, Context context, String adUnitId, jb_2 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object b(Context context, boolean unused) {
        return new sl2(adUnitId);
    }
}
