package layers;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

import java.util.List;

import styles.TextBackground;

import app.render.FontLoader;
import app.callback.ResponseCallback;

public class TextLayer extends Layer {

    public String key, text, fontName;
    public ColorLayer colorLayer;
    public int fontSize = 0;
    public TextBackground background;
    public boolean bold, italic, enabled = false;
    public Rect bounds = null;
    public ResponseCallback<String> callback;

    public TextLayer(String key, String text, int color, String fontName, boolean bold, boolean italic, int fontSize, TextBackground background) {
        this.key = key;
        this.text = text;
        // The color is applied through a ColorLayer whose path is "**" followed by key.
        this.colorLayer = new ColorLayer(new KeyPath("**", key), color);
        this.background = background;
        this.bold = bold;
        this.italic = italic;
        this.fontSize = fontSize;
        // A null fontName falls back to the first entry of FONT_FAMILIES.
        this.fontName = FontLoader.FONT_FAMILIES[0];
        if (fontName != null)
            this.fontName = fontName;

        Log.e("#####", "TextProperty fontSize: " + fontSize + " && fontName: " + this.fontName);

    }

    @Override
    public void apply(LottieDrawable drawable, LottieComposition composition) {
        colorLayer.apply(drawable, composition);
        // fontSize is the text's size (the served data gives the template's own size); it is read
        // at each draw, like the colour.
        drawable.addValueCallback(colorLayer.keyPath, LottieProperty.TEXT_SIZE, new SimpleLottieValueCallback<Float>() {
            @Override
            public Float getValue(LottieFrameInfo<Float> b) {
                return (float) fontSize;
            }
        });
    }

    /**
     * Sets bounds to Lottie's bounds of the text layer at the drawable's scale, moved to x, y. Stock
     * Lottie gives a text layer the whole composition's frame. Without such a layer bounds stay as
     * they are.
     */
    public void updateBounds(LottieDrawable drawable, float x, float y) {
        List<KeyPath> paths = drawable.resolveKeyPath(colorLayer.keyPath);
        if (paths.isEmpty() || !(paths.get(0).getResolvedElement() instanceof DrawingContent))
            return;
        RectF rect = new RectF();
        ((DrawingContent) paths.get(0).getResolvedElement()).getBounds(rect, new Matrix(), false);
        float scale = drawable.getScale();
        bounds = new Rect((int) (x + rect.left * scale), (int) (y + rect.top * scale), (int) (x + rect.right * scale), (int) (y + rect.bottom * scale));
    }

}
