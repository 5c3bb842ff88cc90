/*
 * Produces an edited copy of a source bitmap for an image layer. The source is drawn through a
 * rotate, flip and scale matrix onto a new bitmap of the same size. Brightness, saturation,
 * contrast and preset sub-filters from the photofilters library then run over it in order.
 * presetIndex follows the layer's filter value unless presetApplied is set, in which case the
 * field keeps its current value. An OutOfMemoryError outside the per-filter retry returns the
 * untouched source.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import layers.ImageLayer;
import util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageProcessor {
    /**
     * result holds the transformed bitmap before filtering; the filters may hand back it or
     * another bitmap.
     */
    public Bitmap source, result;

    public int presetIndex = 0;
    /**
     * When true, process keeps a presetIndex the caller set instead of copying the layer's filter.
     */
    public boolean presetApplied = false;

    public ImageProcessor(Bitmap img) {
        this.source = img;
    }

    public Bitmap process(ImageLayer currentLayer) {

        if (!presetApplied) {
            presetIndex = currentLayer.filter;
        }

        try {
            // Same size and config as the source, so scaled-up or rotated content that falls
            // outside is cut off at the edges.
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
            Canvas canvas = new Canvas(result);
            Matrix matrix = new Matrix();
            // Helps in flip, rotate, scale
            if (currentLayer.flipHorizontal || currentLayer.flipVertical || currentLayer.rotation != 0 || currentLayer.scale != 1) {
                // Rotation is applied first, then scale, both about the centre. A negative factor
                // mirrors, so scale 1.5 with a horizontal flip gives factors (-1.5, 1.5).
                if (currentLayer.rotation != 0)
                    matrix.postRotate(currentLayer.rotation, (int) (result.getWidth() / 2), (int) (result.getHeight() / 2));

                if (currentLayer.flipHorizontal || currentLayer.flipVertical || currentLayer.scale != 1) {
                    matrix.postScale(currentLayer.flipHorizontal ? -1 * currentLayer.scale : 1 * currentLayer.scale, currentLayer.flipVertical ? -1 * currentLayer.scale : 1 * currentLayer.scale, (int) (result.getWidth() / 2), (int) (result.getHeight() / 2));
                }
            }
            canvas.drawBitmap(source, matrix, new Paint());

            // contains desired list of filters to be applied to the layer.
            List<SubFilter> filters = new ArrayList<>();
            // Neutral values are brightness 0 and saturation and contrast 50, which add no filter.
            // Dividing by 50 turns 50 into 1.0, 100 into 2.0 and 25 into 0.5.
            if (currentLayer.brightness != 0) {
                filters.add(new BrightnessSubFilter(currentLayer.brightness));
            }
            if (currentLayer.saturation != 50) {
                filters.add(new SaturationSubFilter(currentLayer.saturation / 50f));
            }
            if (currentLayer.contrast != 50) {
                filters.add(new ContrastSubFilter(currentLayer.contrast / 50f));
            }

            // presetIndex is 1-based into DimensionUtils.filters, and 0 means no preset.
            if (presetIndex != 0) {
                // The preset's filters come after the manual adjustments. presetIndex 3 reads
                // element 2 of DimensionUtils.filters.
                filters.addAll(DimensionUtils.filters.get(presetIndex - 1).subFilters);
            }
            Log.v("sat", "sat: " + currentLayer.saturation / 50f);
            Bitmap filteredBitmap = result;
            if (filteredBitmap != null) {
                for (SubFilter filter : filters) {
                    try {
                        // Each filter's output becomes the next filter's input.
                        filteredBitmap = filter.process(filteredBitmap);
                    } catch (OutOfMemoryError e) {
                        // On low memory, a collection is requested and the filter retried once. If
                        // the retry also fails, that filter is skipped and the previous output
                        // carries on.
                        System.gc();
                        try {
                            filteredBitmap = filter.process(filteredBitmap);
                        } catch (OutOfMemoryError er) {
                            // do nothing
                        }
                    }
                }
            }

            return filteredBitmap;
        } catch (OutOfMemoryError e) {
            Log.e("memory", "low memory while creating bitmap for Image processor");
            return source;
        }

    }

    /**
     * Returns a new width by height bitmap with the source drawn centred, offsets truncated to
     * int. A 100 by 60 source in 200 by 100 lands at left 50, top 20; a larger source is cut
     * evenly on each side.
     */
    public static Bitmap centerBitmap(Bitmap source, int width, int height) {
        final Bitmap result = Bitmap.createBitmap(width, height, source.getConfig());
        Canvas canvas = new Canvas(result);
        float top = canvas.getHeight() / 2f;

        top -= (source.getHeight() / 2f);
        float left = canvas.getWidth() / 2f;

        left -= (source.getWidth() / 2f);

        canvas.drawBitmap(source, (int) left, (int) top, new Paint());
        return result;
    }

}
