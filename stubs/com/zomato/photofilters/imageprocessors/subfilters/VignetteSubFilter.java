// Stand-in for the photo-filter library's vignette step (AndroidPhotoFilters and its vignette
// image are not served here): darkens pixels towards the corners, up to alpha / 255 at a corner.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubFilter extends SubFilter {
    public final int alpha;

    public VignetteSubFilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void filter(int[] rgb, int x, int y, int width, int height) {
        float dx = (x + 0.5f) / width * 2 - 1;
        float dy = (y + 0.5f) / height * 2 - 1;
        float darken = alpha / 255f * Math.min(1f, (dx * dx + dy * dy) / 2);
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round(rgb[c] * (1 - darken));
        }
    }
}
