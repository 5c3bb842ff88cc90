package layers;

import android.graphics.Rect;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;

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
    }

}
