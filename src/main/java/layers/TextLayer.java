package layers;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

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
    /** Which of the element's layers a draw leaves out (see apply); set by SceneRenderer. */
    public int pass = 0;
    PointF position;
    private final Paint paint = new Paint();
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
            public Float getValue(LottieFrameInfo<Float> frameInfo) {
                return (float) fontSize;
            }
        });
        // The text layer's position as Lottie reads it at each draw places the box.
        drawable.addValueCallback(colorLayer.keyPath, LottieProperty.TRANSFORM_POSITION, new LottieValueCallback<PointF>() {
            @Override
            public PointF getValue(LottieFrameInfo<PointF> frameInfo) {
                float progress = frameInfo.getInterpolatedKeyframeProgress();
                return position = new PointF(MiscUtils.lerp(frameInfo.getStartValue().x, frameInfo.getEndValue().x, progress), MiscUtils.lerp(frameInfo.getStartValue().y, frameInfo.getEndValue().y, progress));
            }
        });
        // In pass 1 the element's text layers are left out, in pass 2 all its other layers; 0 draws all.
        for (KeyPath layer : drawable.resolveKeyPath(new KeyPath("*"))) {
            final int hiddenIn = layer.getResolvedElement() instanceof com.airbnb.lottie.model.layer.TextLayer ? 1 : 2;
            drawable.addValueCallback(layer, LottieProperty.TRANSFORM_OPACITY, new LottieValueCallback<Integer>() {
                @Override
                public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                    return pass == hiddenIn ? 0 : MiscUtils.lerp(frameInfo.getStartValue(), frameInfo.getEndValue(), frameInfo.getInterpolatedKeyframeProgress());
                }
            });
        }
    }

    /**
     * Sets bounds to a box around the text as Lottie draws it, at the drawable's scale, moved to x,
     * y: centred on the text layer's position (the served text layers are centred), a line apart per
     * line, with a quarter of the size as margin. Before the first draw bounds stay as they are.
     */
    public void updateBounds(LottieDrawable drawable, float x, float y) {
        if (position == null || text == null)
            return;
        paint.setTypeface(drawable.getTypeface(key, "Regular"));
        paint.setTextSize(fontSize * Utils.dpScale());
        String[] lines = text.split("\r\n|\r|\n");
        float width = 0;
        for (String line : lines)
            width = Math.max(width, paint.measureText(line));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float margin = paint.getTextSize() / 4, spread = (lines.length - 1) * paint.getFontSpacing() / 2, scale = drawable.getScale();
        bounds = new Rect((int) (x + (position.x - width / 2 - margin) * scale), (int) (y + (position.y - spread + metrics.ascent - margin) * scale),
                (int) (x + (position.x + width / 2 + margin) * scale), (int) (y + (position.y + spread + metrics.descent + margin) * scale));
    }

}
