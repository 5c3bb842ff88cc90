// Stand-in for the helpers the ads code calls under one short name (AdMob is not served here):
// p() hands on to Glide's own precondition, o() to Play services', n2/m2 log a warning/an error.
package q1;

import android.util.Log;

public class t_2 {
    public static <T> T p(T object, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(object, message);
    }

    public static <T> T o(T object, String message) {
        return com.google.android.gms.common.internal.Preconditions.checkNotNull(object, message);
    }

    public static void n2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void m2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
