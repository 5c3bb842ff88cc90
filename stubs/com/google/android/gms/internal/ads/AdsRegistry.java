// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.internal.ads;

/** Holds the one ads client. */
public class AdsRegistry {
    public static final AdsRegistry instance = new AdsRegistry();
    public final AdManager adManager = new AdManager();
}
