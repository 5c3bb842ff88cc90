/*
 * Parses and forwards categories the same way as the plain template list callback. It also writes
 * the raw body, then the status and the body again, to standard output under a DD prefix.
 */
package app.palette;

import java.util.ArrayList;

import app.callback.ResponseCallback;
import app.design.TemplateCategory;
import app.data.Resource;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateListDebugCallback implements ResponseCallback {

    public final TemplateRepository repository;
    public final ResponseCallback  callback;

    public TemplateListDebugCallback(TemplateRepository repository, ResponseCallback callback) {
        this.repository = repository;
        this.callback   = callback;
    }

    @Override
    public void onResponse(Object o) {
        Resource response = (Resource) o;
        String data = (String) response.data;
        ArrayList<TemplateCategory> categories;
        if(data != null) {
            try {
                JSONArray array = new JSONArray(data);
                // Printed only once the text has parsed as a JSON array, so a body that fails at
                // that first step is not echoed here.
                System.out.println("DD->str:::" + data);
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
        // The caller is notified before the status and body lines are printed, so those lines come
        // after any output the callback itself produces, even when parsing failed.
        callback.onResponse(new Resource<>(response.status, categories, null));
        System.out.println(StringUtils.builderOf("DD->status:::").append(response.status).toString());
        System.out.println(StringUtils.builderOf("DD->data:::").append((String)response.data).toString());

    }


}
