/*
 * Builds a layer from one JSON object, choosing text, color or image by its "type" string. Any
 * other type, or a missing one, gives null. Each layer it returns is later applied to a
 * LottieDrawable through apply.
 */
package layers;

import android.graphics.Color;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import styles.TextBackground;

import app.core.JsonUtils;

public abstract class Layer {

    /**
     * In the color branch, JSONException from getJSONArray or getString reaches the caller, while
     * the image branch catches its own.
     */
    public static Layer fromJSON(JSONObject object) throws JSONException {
        Log.e("=====", "fromJSON: " + object);

        String type = JsonUtils.getString(object, "type");
        if (type == null) return null;

        if (type.equals("text")) {
            TextBackground background = new TextBackground();
            // Background fields are read only when back_type is present; otherwise the
            // TextBackground keeps its defaults.
            if (object.has("back_type")) {
                background.type = JsonUtils.getInt(object, "back_type");
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and that exception leaves this method.
                background.color = Color.parseColor(JsonUtils.getString(object, "back_color"));
                // these values are read but not stored
                JsonUtils.getInt(object, "back_stroke_width");
                Utils.dpScale();
                JsonUtils.getInt(object, "back_padding");
                Utils.dpScale();
                JsonUtils.getInt(object, "back_corner");
                Utils.dpScale();
            }
            Log.e("=====", "fromJSON: " + JsonUtils.getString(object, "font") + " :::: " + JsonUtils.getBoolean(object, "bold"));
            String key = JsonUtils.getString(object, "key");
            String text = JsonUtils.getString(object, "text");
            int color = Color.parseColor(JsonUtils.getString(object, "color"));
            String font = JsonUtils.getString(object, "font");
            boolean bold = JsonUtils.getBoolean(object, "bold");
            boolean italic = JsonUtils.getBoolean(object, "italic");
            int size = JsonUtils.getInt(object, "size");
            return new TextLayer(key, text, color, font, bold, italic, size, background);
        }
        if (type.equals("color")) {
            String[] keys = null;
            // An absent or null "key" leaves keys null, and that null is passed to KeyPath as is.
            if (object.has("key") && !object.isNull("key")) {
                // "key" must be a JSON array here, and each element becomes one segment of the key
                // path; for example, ["a","b"] gives a path of two segments.
                JSONArray keysArray = object.getJSONArray("key");
                keys = new String[keysArray.length()];
                for (int i = 0; i < keysArray.length(); i++) {
                    keys[i] = keysArray.getString(i);
                }
            }
            KeyPath keyPath = new KeyPath(keys);

            int color = Color.parseColor(JsonUtils.getString(object, "color"));
            return new ColorLayer(keyPath, color);
        }
        if (type.equals("image")) {
            ImageLayer layer = new ImageLayer();
            // Optional fields are set only when present, so absent ones keep ImageLayer's
            // defaults. A JSONException stops reading at the failing field, keeps the fields
            // already set and still returns the layer.
            try {
                layer.key = JsonUtils.getString(object, "key");
                if (object.has("flip_v"))
                    layer.flipVertical = JsonUtils.getBoolean(object, "flip_v");
                if (object.has("flip_h"))
                    layer.flipHorizontal = JsonUtils.getBoolean(object, "flip_h");
                if (object.has("bri"))
                    layer.brightness = JsonUtils.getInt(object, "bri");
                if (object.has("con"))
                    layer.contrast = JsonUtils.getInt(object, "con");
                if (object.has("sat"))
                    layer.saturation = JsonUtils.getInt(object, "sat");
                if (object.has("rot"))
                    layer.rotation = JsonUtils.getInt(object, "rot");
                // scl is read as a double and narrowed to float.
                if (object.has("scl"))
                    layer.scale = (float) JsonUtils.getDouble(object, "scl");
                if (object.has("filter"))
                    layer.filter = JsonUtils.getInt(object, "filter");
                if (object.has("asset_uuid"))
                    layer.assetUuid = JsonUtils.getString(object, "asset_uuid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return layer;
        }
        return null;
    }

    /**
     * Registers this layer's changes on the drawable, reading the composition where needed, as
     * ImageLayer does for image sizes.
     */
    public abstract void apply(LottieDrawable drawable, LottieComposition composition);

}
