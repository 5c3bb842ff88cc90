// Stand-in for the photo-filter library's brightness step (AndroidPhotoFilters is not served here):
// adds the level to red, green and blue.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter extends SubFilter {
    public final int level;

    public BrightnessSubFilter(int level) {
        this.level = level;
    }

    @Override
    public void filter(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] += level;
        }
    }
}
