package layers;

import android.graphics.Rect;
import android.util.Log;

import l2.g_2;
import l2.k_2;
import l2.z_2;

import q2.e_2;

import app.render.FontLoader;
import app.callback.ResponseCallback;

public class TextLayer extends Layer {

    public String key, text, fontName;
    public ColorLayer colorLayer;
    public int fontSize = 0;
    public z_2 background;
    public boolean bold, italic, enabled = false;
    public Rect bounds = null;
    public ResponseCallback<String> callback;

    public TextLayer(String key, String text, int color, String fontName, boolean bold, boolean italic, int fontSize, z_2 background) {
        this.key = key;
        this.text = text;
        // The color is applied through a ColorLayer whose path is "**" followed by key.
        this.colorLayer = new ColorLayer(new e_2("**", key), color);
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
    public void apply(k_2 drawable, g_2 composition) {
        colorLayer.apply(drawable, composition);
    }

}
