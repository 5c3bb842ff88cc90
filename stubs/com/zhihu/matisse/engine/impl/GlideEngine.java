// Stand-in for the Matisse image picker's Glide image engine (com.zhihu.matisse is not served here):
// loads grid thumbnails with Glide.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {

    /** model is a content Uri or an image URL. */
    public void loadThumbnail(Context context, int size, ImageView imageView, Object model) {
        Glide.with(context).load(model).override(size, size).centerCrop().into(imageView);
    }
}
