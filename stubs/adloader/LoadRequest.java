// Stand-in for Google Mobile Ads (AdMob), which no registry serves here: no ad ever loads.
package adloader;

/** An ad request for the native loader. */
public class LoadRequest {
    public static class Builder {
        public LoadRequest build() {
            return new LoadRequest();
        }
    }
}
