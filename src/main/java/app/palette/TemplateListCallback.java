/*
 * Converts a JSON array reply into TemplateCategory objects and forwards them with the reply's
 * status. The repository reference is stored but not read here.
 */
package app.palette;

import java.util.ArrayList;

import app.callback.ResponseCallback;
import app.design.TemplateCategory;
import app.data.Resource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateListCallback implements ResponseCallback {

    public final TemplateRepository repository;
    public final ResponseCallback  callback;

    public TemplateListCallback(TemplateRepository repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback   = callback;
    }

    @Override
    public void onResponse(Object o) {
        Resource response = (Resource) o;
        String data = (String) response.data;
        ArrayList<TemplateCategory> categories;
        // A null body skips parsing and forwards a null list. A JSONException midway also forwards
        // null, so the caller is never handed a partly filled list.
        if(data != null) {
            try {
                JSONArray array = new JSONArray(data);
                categories = new ArrayList<>();
                for(int i = 0; i < array.length(); i++) {
                    TemplateCategory category = new TemplateCategory();
                    category.parseJson((JSONObject) array.get(i));
                    categories.add(category);
                }
            } catch(JSONException e) {
                e.printStackTrace();
                categories = null;
            }
        } else {
            categories = null;
        }
        // The status passes through unchanged even when parsing failed, so SUCCESS can arrive with
        // a null list.
        callback.onResponse(new Resource<>(response.status, categories, null));
    }


}
