// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package w5;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner AdView: stays empty; a(request) finds no ad and tells the listener so. */
public class h_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;
    public AdListener listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        final h_2 view = this;
        post(new Runnable() {
            public void run() {
                AdListener.postNoFill(view.listener);
            }
        });
    }
}
