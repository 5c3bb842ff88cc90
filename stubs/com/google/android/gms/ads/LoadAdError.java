// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.ads;

/** Why no ad came: here always "no fill" (code 3). */
public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No ad to show.");
    }
}
