// Stand-in for the Matisse image picker's selection settings (com.zhihu.matisse is not served here):
// what the current picker shows and how much may be picked.
package config;

import java.util.Set;

import engine.PickerImageLoader;
import picker.MediaType;

public class SelectionSpec {
    public Set<MediaType> mediaTypes = MediaType.images();
    public int maxSelectable = 1;
    public boolean countable;
    public boolean capture;
    public boolean showPreview = true;
    /** The grid keeps spanCount columns; otherwise it fits as many 120dp columns as the width holds. */
    public boolean fixedSpan;
    public int spanCount = 3;
    public PickerImageLoader imageLoader = new PickerImageLoader();
    public boolean unsplashEnabled;
    public String unsplashKey;

    public static class Holder {
        public static SelectionSpec INSTANCE = new SelectionSpec();
    }
}
