/*
 * A named palette of up to five colors, read from the color1 to color5 hex strings.
 */
package app.design;

import android.graphics.Color;

import app.core.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Palette {
    public long id;
    public String name;
    public Integer[] colors = new Integer[5];

    public void parseJson(JSONObject paletteJson){
        try {
            this.id = JsonUtils.getLong(paletteJson, "id");
            this.name = JsonUtils.getString(paletteJson, "name");
            String slug = JsonUtils.getString(paletteJson, "slug");
            int likes = JsonUtils.getInt(paletteJson, "likes");

            for (int i = 0; i < colors.length; i++) {
                // Each slot starts null and stays null when the read or Color.parseColor fails;
                // e.g. FF0000 becomes #FF0000, opaque red.
                colors[i] = null;
                try {
                    String color = JsonUtils.getString(paletteJson, "color" + (i + 1));
                    // The JSON value carries no #, so one is prefixed.
                    colors[i] = Color.parseColor("#" + color);
                }catch (Exception ignored){
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
