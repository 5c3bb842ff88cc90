// Stand-in for the photo-filter library's colour-overlay step (AndroidPhotoFilters is not served
// here): adds depth times each channel's weight to that channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter extends SubFilter {
    public final int[] add;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.add = new int[]{Math.round(depth * red), Math.round(depth * green), Math.round(depth * blue)};
    }

    @Override
    public void filter(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] += add[c];
        }
    }
}
