// Stand-in for the ads SDK's helpers (AdMob is not served here): a null check and two loggers.
package adutils;

import android.util.Log;

public class AdUtils {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
