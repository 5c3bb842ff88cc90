/*
 * A template holding one Scene for each preset size present in its JSON, keyed by preset position
 * starting at 1, the same numbering Scene.getPresetSize reads. Of the template's own fields, only
 * name and slug are kept.
 */
package app.design;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.JsonUtils;
import app.render.RenderSettings;

public class Template {
    public String name;
    public String slug;

    public HashMap<Integer, Scene> scenes = new HashMap<>();


    public void parseJson(JSONObject templateJson) {
        try {
            long id = JsonUtils.getLong(templateJson, "id");
            name = JsonUtils.getString(templateJson, "name");
            slug = JsonUtils.getString(templateJson, "slug");
            String keywords = JsonUtils.getString(templateJson, "keywords");

            boolean premium = JsonUtils.getBoolean(templateJson, "premium");
            boolean draft = JsonUtils.getBoolean(templateJson, "draft");
            boolean isNew = JsonUtils.getBoolean(templateJson, "new");
            long categoryId = JsonUtils.getLong(templateJson, "category_id");

            for (int i = 0; i < RenderSettings.PRESET_IDS.length; i++) {
                if (templateJson.has(RenderSettings.PRESET_NAMES[i])) {
                    Scene newScene = new Scene();
                    newScene.parseJson((JSONObject) templateJson.get(RenderSettings.PRESET_NAMES[i]));
                    // Position i + 1, so key 1 is the first preset.
                    scenes.put((i+1) , newScene);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the scene for the first key in the HashMap's iteration order, or null when no scene
     * was parsed.
     */
    public Scene getFirstScene() {
        if (scenes == null || scenes.keySet() == null || scenes.keySet().toArray() == null || scenes.keySet().toArray().length == 0) {
            return null;
        }
        return scenes.get(scenes.keySet().toArray()[0]);
    }


}
