// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.ads.formats;

/** A native ad; the listener is told when one has loaded (never, here). */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
