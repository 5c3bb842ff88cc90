// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package com.google.android.gms.internal.ads;

/** The mediation adapter creator handed to the AdLoader.Builder; nothing to create here. */
public class AdapterCreator {
}
