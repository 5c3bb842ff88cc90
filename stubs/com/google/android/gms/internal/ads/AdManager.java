// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.internal.ads;

/** The ads client the loader builder is made with. */
public class AdManager {
}
