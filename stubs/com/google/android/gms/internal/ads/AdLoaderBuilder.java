// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Starts an AdLoader.Builder for an ad unit; create(context, false) hands it back. */
public class AdLoaderBuilder {
    public final String adUnitId;

    public AdLoaderBuilder(AdManager manager, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean unused) {
        return new AdLoaderDelegate(adUnitId);
    }
}
