// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package w5;

import android.content.Context;

/** AdSize; b(context, widthDp) is the adaptive banner size for that width. */
public class f_2 {
    public final int widthDp;
    public final int heightDp;

    public f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static f_2 b(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }
}
