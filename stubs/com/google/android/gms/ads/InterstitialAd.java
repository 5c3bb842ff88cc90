// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/** InterstitialAd: never loaded (isLoaded() is false), so callers go straight on; show() shows nothing. */
public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        AdListener.postNoFill(listener);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
