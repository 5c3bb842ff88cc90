/*
 * Fills a photo's id, raw and thumbnail URLs, and author name from one photo JSON object. A
 * missing or null nested object leaves the matching fields as they were. A JSON type error is
 * printed and ends parsing, and fields set before it are kept.
 */
package app.unsplash;

import org.json.JSONException;
import org.json.JSONObject;

public class UnsplashPhoto {
	public String id;
	public String rawUrl;
	public String thumbUrl;
	public String userName;

	public void parse(JSONObject obj) {
		try {
			id = JsonUtils.getStringOrNull(obj, "id");

			if (obj.has("urls") && !obj.isNull("urls")) {
				JSONObject url = obj.getJSONObject("urls");
				rawUrl = JsonUtils.getStringOrNull(url, "raw");
				thumbUrl = JsonUtils.getStringOrNull(url, "thumb");
			}

			if (obj.has("links") && !obj.isNull("links")) {
				JSONObject links = obj.getJSONObject("links");
				JsonUtils.getStringOrNull(links, "html");
			}

			if (obj.has("user") && !obj.isNull("user")) {
				JSONObject user = obj.getJSONObject("user");
				userName = JsonUtils.getStringOrNull(user, "name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
