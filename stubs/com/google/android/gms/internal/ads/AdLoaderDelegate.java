// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** AdLoader.Builder: takes the listeners, buildLoader() makes the loader. */
public class AdLoaderDelegate {
    public final String adUnitId;
    public NativeAdListenerWrapper nativeListener;
    public AdListenerWrapper adListener;

    public AdLoaderDelegate(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderDelegate buildLoader() throws RemoteException {
        return this;
    }
}
