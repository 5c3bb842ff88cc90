// Stand-in for the Matisse image picker's entry point (com.zhihu.matisse is not served here): starts
// a selection for the given activity.
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

public class Matisse {
    public final Activity activity;

    public Matisse(Activity activity) {
        this.activity = activity;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
