// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package w5;

/** An ad request (the code also names it e_2). */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
