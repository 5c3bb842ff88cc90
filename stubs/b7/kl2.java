// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package b7;

/** The ads client handle that AdLoader.Builder is built on (kl2.j.b). */
public class kl2 {
    public static class j {
        public static final kl2 b = new kl2();
    }
}
