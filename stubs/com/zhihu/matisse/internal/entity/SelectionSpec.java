// Stand-in for the Matisse image picker's selection settings (com.zhihu.matisse is not served here):
// what the current picker shows and how much may be picked.
package com.zhihu.matisse.internal.entity;

import java.util.Set;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class SelectionSpec {
    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public int maxSelectable = 1;
    public boolean countable;
    public boolean capture;
    public boolean showPreview = true;
    /** The grid keeps spanCount columns; otherwise it fits as many 120dp columns as the width holds. */
    public boolean fixedSpan;
    public int spanCount = 3;
    public GlideEngine imageEngine = new GlideEngine();
    public boolean unsplashEnabled;
    public String unsplashKey;

    public static class InstanceHolder {
        public static SelectionSpec INSTANCE = new SelectionSpec();
    }
}
