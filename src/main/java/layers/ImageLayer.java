/*
 * Describes one replaceable image in a Lottie composition, found by key, together with its edit
 * settings. apply stores the drawable and takes the image's size from the composition, and
 * setAsset runs the asset's bitmap through ImageProcessor and pushes the result into the drawable
 * under key. Because setBitmap uses the drawable that apply stores, apply must run first.
 */
package layers;

import android.graphics.Bitmap;
import android.util.Log;

import com.fentato.videobannerad.advideointromaker.R;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import app.render.ImageProcessor;
import app.design.Asset;

public class ImageLayer extends Layer {

    /**
     * Parallel arrays, one index per adjustment: default, upper bound, lower bound and label; for
     * example, index 0 runs from -180 to 180 with a degrees label and a default of 0.
     */
    public static final int[] defaults = {0, 100, 50, 0, 50};
    public static final int[] maxValues = {180, 1000, 100, 100, 100};
    public static final int[] minValues = {-180, 1, 0, -100, 0};
    public static final int[] labelIds = {R.string.degrees, R.string.percent, R.string.blank, R.string.blank, R.string.blank};
    public static Bitmap defaultBitmap;
    public static Bitmap fallbackBitmap;
    public String assetUuid;
    public String key;
    public boolean flipHorizontal = false, flipVertical = false;
    /**
     * The 400x400 size is kept when the composition has no image under key.
     */
    public int bitmapHeight = 400;
    public int bitmapWidth = 400;
    public Bitmap bitmap;
    public Bitmap defaultImage;
    public Asset asset;
    public int contrast = 50, filter = 0, rotation = 0;
    public int brightness = 0, saturation = 50;
    public LottieDrawable lottieDrawable;
    public float scale = 1.0f;

    @Override
    public void apply(LottieDrawable drawable, LottieComposition composition) {
        this.lottieDrawable = drawable;
        if (composition.getImages().get(key) != null) {
            this.bitmapHeight = composition.getImages().get(key).getHeight();
            this.bitmapWidth = composition.getImages().get(key).getWidth();
        }
    }

    public void setAsset(Asset asset) {
        this.asset = asset;
        this.assetUuid = asset.uuid;
        // With no bitmap on the asset, only the asset and its uuid are recorded, and the drawable
        // keeps its current image.
        if (asset.bitmap != null) {
            setBitmap(
                    new ImageProcessor(asset.bitmap)
                            .process(this));
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Logs "Cannot update bitmap" and does nothing while the drawable has no View callback.
        lottieDrawable.updateBitmap(key, bitmap);
    }

    public Bitmap getDefaultBitmap() {
        if (defaultImage == null) {
            try {
                // The scaled copy is cached; on OutOfMemoryError the cache stays null and null is
                // returned, so the next call tries again.
                defaultImage = Bitmap.createScaledBitmap(defaultBitmap, bitmapWidth, bitmapHeight, false);
            } catch (OutOfMemoryError e) {
                Log.e("memory", "low memory while loading getDefaultImg images");
            }
        }
        return defaultImage;
    }

    public int getKeyHashCode() {
        // Keeps the low 16 bits, so the result is always in 0..65535, and different keys can share
        // a value.
        return key.hashCode() & 0xFFFF;
    }


    public Bitmap getBitmap() {
        return asset == null ? getDefaultBitmap() : asset.bitmap;
    }

    public boolean hasAsset() {
        return asset != null;
    }

}
