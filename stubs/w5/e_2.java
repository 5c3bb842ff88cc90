// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package w5;

/** AdRequest under its short name; a_2 is its builder, a() builds. */
public class e_2 extends AdRequest {
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
