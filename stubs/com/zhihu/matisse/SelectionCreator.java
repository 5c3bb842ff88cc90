// Stand-in for the Matisse image picker's selection builder (com.zhihu.matisse is not served here):
// fills a fresh SelectionSpec and opens the picker screen for a result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

import com.zhihu.matisse.internal.entity.SelectionSpec;

public class SelectionCreator {
    public final Matisse matisse;
    public final SelectionSpec spec;

    public SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.spec = new SelectionSpec();
        spec.mimeTypeSet = mimeTypes;
        SelectionSpec.InstanceHolder.INSTANCE = spec;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        matisse.activity.startActivityForResult(new Intent(matisse.activity, MatisseActivity.class), requestCode);
    }
}
