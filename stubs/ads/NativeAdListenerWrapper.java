// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package ads;

/** Hands a native-ad listener to the loader. */
public class NativeAdListenerWrapper {
    public final y5.j_2.a_2 listener;

    public NativeAdListenerWrapper(y5.j_2.a_2 listener) {
        this.listener = listener;
    }
}
