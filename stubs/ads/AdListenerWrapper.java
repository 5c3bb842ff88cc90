// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package ads;

/** Hands an ad listener to the loader. */
public class AdListenerWrapper {
    public final w5.AdListener listener;

    public AdListenerWrapper(w5.AdListener listener) {
        this.listener = listener;
    }
}
