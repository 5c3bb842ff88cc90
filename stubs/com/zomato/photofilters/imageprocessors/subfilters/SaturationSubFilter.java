// Stand-in for the photo-filter library's saturation step (AndroidPhotoFilters is not served here):
// moves each pixel away from (level > 1) or towards (level < 1) its grey; 1 leaves it unchanged, and
// 0 or less (the black-and-white presets pass -1 and -100) leaves the grey alone.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubFilter extends SubFilter {
    public final float level;

    public SaturationSubFilter(float level) {
        this.level = Math.max(0, level);
    }

    @Override
    public void filter(int[] rgb, int x, int y, int width, int height) {
        float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round(grey + (rgb[c] - grey) * level);
        }
    }
}
