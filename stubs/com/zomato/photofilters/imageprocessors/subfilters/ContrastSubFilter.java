// Stand-in for the photo-filter library's contrast step (AndroidPhotoFilters is not served here):
// scales each channel's distance from mid-grey by the factor; 1 leaves it unchanged.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter extends SubFilter {
    public final float factor;

    public ContrastSubFilter(float factor) {
        this.factor = factor;
    }

    @Override
    public void filter(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round((rgb[c] - 128) * factor + 128);
        }
    }
}
