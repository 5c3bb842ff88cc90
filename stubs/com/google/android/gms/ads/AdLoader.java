// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.AdLoaderDelegate;

/** Native AdLoader: loadAd finds no ad and tells the loader's ad listener, if it has one, so. */
public class AdLoader {
    public final AdLoaderDelegate loader;

    public AdLoader(Context context, AdLoaderDelegate loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (loader.adListener != null) {
                    loader.adListener.listener.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }
}
