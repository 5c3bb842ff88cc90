/*
 * A named category holding templates parsed in array order from its templates field.
 */
package app.design;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.JsonUtils;

public class TemplateCategory {
    public long id;
    public String name;
    public List<Template> templates = new ArrayList<>();

    public void parseJson(JSONObject templateCategoryJson){
        try {

            this.id = JsonUtils.getLong(templateCategoryJson, "id");
            this.name = JsonUtils.getString(templateCategoryJson, "name");
            // Each parsed template is appended; without the key nothing is added.
            if (templateCategoryJson.has("templates")){
                JSONArray templates = (JSONArray) templateCategoryJson.get("templates");
                for (int j = 0; j < templates.length(); j++) {
                    Template newTemplate = new Template();
                    // Template.parseJson catches its own JSON errors, so a template that fails
                    // partway is still added.
                    newTemplate.parseJson(templates.getJSONObject(j));
                    this.templates.add(newTemplate);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
