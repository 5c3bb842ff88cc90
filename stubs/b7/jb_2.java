// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package b7;

/** Mediation adapter creator handed to the AdLoader.Builder; nothing to create here. */
public class jb_2 {
}
