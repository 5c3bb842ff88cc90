// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package w5;

import android.content.Context;

/** AdLoader for native ads: a(request) finds no ad, so its listener is never called. */
public class d_2 {
    public final Context context;
    public final Object loader;

    public d_2(Context context, Object loader) {
        this.context = context;
        this.loader = loader;
    }

    public void a(AdRequest request) {
    }
}
