// Stand-in for the Matisse image picker's selection builder (com.zhihu.matisse is not served here):
// fills a fresh SelectionSpec and opens the picker screen for a result.
package picker;

import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

import config.SelectionSpec;

public class SelectionBuilder {
    public final Picker picker;
    public final SelectionSpec spec;

    public SelectionBuilder(Picker picker, Set<MediaType> mediaTypes) {
        this.picker = picker;
        this.spec = new SelectionSpec();
        spec.mediaTypes = mediaTypes;
        SelectionSpec.Holder.INSTANCE = spec;
    }

    public SelectionBuilder maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        picker.activity.startActivityForResult(new Intent(picker.activity, MatisseActivity.class), requestCode);
    }
}
