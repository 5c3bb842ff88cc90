// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package b7;

/** Wraps the native-ad listener for the AdLoader.Builder. */
public class j5 {
    public final y5.j_2.a_2 listener;

    public j5(y5.j_2.a_2 listener) {
        this.listener = listener;
    }
}
