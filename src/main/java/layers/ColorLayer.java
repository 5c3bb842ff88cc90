/*
 * Holds one colour for a Lottie key path and, when applied, registers value callbacks that make
 * every element on that path report the colour, both as a colour filter and as a plain colour
 * value.
 */
package layers;

import android.graphics.ColorFilter;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class ColorLayer extends Layer {

    public int color;
    public KeyPath keyPath;
    public SimpleColorFilter colorValue;

    public ColorLayer(KeyPath keyPath, int color) {
        this.keyPath = keyPath;
        this.color = color;
        // The filter is built once from the starting colour, so assigning color later changes what
        // the COLOR callback returns but not this filter unless colorValue is replaced too.
        this.colorValue = new SimpleColorFilter(color);
    }

    @Override
    public void apply(LottieDrawable drawable, LottieComposition composition) {
        // Both callbacks read the fields each time Lottie asks, rather than capturing values, so
        // reassigning color or colorValue takes effect at the next draw.
        drawable.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, new SimpleLottieValueCallback<ColorFilter>() {
            @Override
            public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                return colorValue;
            }
        });
        drawable.addValueCallback(keyPath, LottieProperty.COLOR, new SimpleLottieValueCallback<Integer>() {
            @Override
            public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                return color;
            }
        });
    }

}
