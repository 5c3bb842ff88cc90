// Stand-in for the Matisse image picker's entry point (com.zhihu.matisse is not served here): starts
// a selection for the given activity.
package picker;

import android.app.Activity;

import java.util.Set;

public class Picker {
    public final Activity activity;

    public Picker(Activity activity) {
        this.activity = activity;
    }

    public SelectionBuilder choose(Set<MediaType> mediaTypes) {
        return new SelectionBuilder(this, mediaTypes);
    }
}
