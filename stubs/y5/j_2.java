// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package y5;

/** UnifiedNativeAd; a_2 is the listener told when one has loaded (never, here). */
public class j_2 {
    public interface a_2 {
        void c(j_2 nativeAd);
    }
}
