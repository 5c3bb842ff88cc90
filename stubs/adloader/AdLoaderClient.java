// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package adloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoaderDelegate;

/** Native AdLoader: loadAd finds no ad and tells the loader's ad listener so. */
public class AdLoaderClient {
    public final AdLoaderDelegate loader;

    public AdLoaderClient(Context context, AdLoaderDelegate loader) {
        this.loader = loader;
    }

    public void loadAd(LoadRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (loader.adListener != null) {
                    loader.adListener.listener.onAdFailedToLoad(new w5.LoadAdError(3, "No ad to show."));
                }
            }
        });
    }
}
