// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package ads;

/** Loader options (none are set by the app). */
public class AdLoaderOptions {
}
