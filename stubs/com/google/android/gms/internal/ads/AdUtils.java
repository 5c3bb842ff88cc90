// Stand-in for the ads SDK's internal loggers (AdMob is not served here): a warning and an error.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdUtils {
    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
