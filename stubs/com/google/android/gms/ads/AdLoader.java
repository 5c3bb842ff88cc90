// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderDelegate;

/** Native AdLoader: loadAd finds no ad and tells the loader's ad listener, if it has one, so. */
public class AdLoader {
    public final AdLoaderDelegate loader;

    public AdLoader(Context context, AdLoaderDelegate loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        if (loader.adListener != null) {
            AdListener.postNoFill(loader.adListener.listener);
        }
    }
}
