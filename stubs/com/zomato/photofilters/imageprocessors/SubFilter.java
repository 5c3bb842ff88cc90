// Stand-in for the photo-filter library's filter step (AndroidPhotoFilters, which no registry serves
// and whose native library is absent here): one pure-Java step that works on a bitmap's pixels.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public abstract class SubFilter {

    /** Filters the bitmap and returns it; a mutable bitmap is changed in place, else a copy is. */
    public Bitmap process(Bitmap bitmap) {
        Bitmap target = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = target.getWidth();
        int height = target.getHeight();
        int[] pixels = new int[width * height];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] rgb = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            rgb[0] = (pixel >> 16) & 0xFF;
            rgb[1] = (pixel >> 8) & 0xFF;
            rgb[2] = pixel & 0xFF;
            filter(rgb, i % width, i / width, width, height);
            pixels[i] = (pixel & 0xFF000000) | (clamp(rgb[0]) << 16) | (clamp(rgb[1]) << 8) | clamp(rgb[2]);
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }

    /** Changes one pixel's red, green and blue (0..255, clamped afterwards). */
    public abstract void filter(int[] rgb, int x, int y, int width, int height);

    public static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
