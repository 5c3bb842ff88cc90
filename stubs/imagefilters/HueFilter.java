// Stand-in for the photo-filter library's brightness step (AndroidPhotoFilters is not served here):
// adds the level to red, green and blue.
package imagefilters;

import imagefilter.ImageFilter;

public class HueFilter extends ImageFilter {
    public final int level;

    public HueFilter(int level) {
        this.level = level;
    }

    @Override
    public void filter(int[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            rgb[c] += level;
        }
    }
}
