/*
 * Reads an optional string from a JSON object. An absent key or a JSON null gives null, and any
 * other value is returned as a string.
 */
package app.unsplash;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	static {
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
	}

	public static String getStringOrNull(JSONObject obj, String name) throws JSONException {
		if (obj.has(name) && !obj.isNull(name)) {
			return obj.getString(name);
		} else {
			return null;
		}
	}
}
