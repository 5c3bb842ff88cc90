/*
 * Catalog record for one element, parsed from JSON. It keeps the animation JSON as a string for
 * DesignElement.load, the default property layers that seed a DesignElement, and flags. The
 * drawable is not set here; DesignElement.load creates it.
 */
package app.design;

import app.core.JsonUtils;
import app.render.CallbackDrawable;
import layers.Layer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElementData {
    /**
     * Also serves as the Lottie cache key in DesignElement.load.
     */
    public long id;
    public String previewUrl;
    public int category;
    public String name;
    public String elementJson;
    public boolean isNew = false;
    public Layer[] defaultProperties;
    public CallbackDrawable drawable;
    public boolean premium;
    public boolean draft;

    public void parseJson(JSONObject elementJson){
        try {
            id = JsonUtils.getLong(elementJson, "id");
            previewUrl = JsonUtils.getString(elementJson, "preview_img_url");
            String keywords = JsonUtils.getString(elementJson, "keywords");
            name = JsonUtils.getString(elementJson, "name");
            category = JsonUtils.getInt(elementJson, "category");
            // A missing or JSON-null element leaves elementJson null; otherwise the object is
            // re-serialized as a string.
            if (elementJson.has("element") && !elementJson.isNull("element")){
                JSONObject element = elementJson.getJSONObject("element");
                this.elementJson = element.toString();
            }else {
                this.elementJson = null;
            }

            draft = JsonUtils.getBoolean(elementJson, "draft");
            premium = JsonUtils.getBoolean(elementJson, "premium");
            isNew = JsonUtils.getBoolean(elementJson, "new");

            // Without default_properties the array keeps its prior value, which is null on a fresh
            // instance.
            if (elementJson.has("default_properties") && !elementJson.isNull("default_properties")){
                JSONArray defaultProperties = elementJson.getJSONArray("default_properties");
                this.defaultProperties = new Layer[defaultProperties.length()];
                for (int i = 0; i < defaultProperties.length(); i++) {
                    this.defaultProperties[i] = Layer.fromJSON(defaultProperties.getJSONObject(i));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
