/*
 * Reads typed values from a JSONObject, giving false, 0, 0.0 or null when a key is absent or JSON
 * null. It also converts dates to and from text in a fixed UTC pattern. All date work shares one
 * static SimpleDateFormat, whose time zone is reset to UTC before each parse and format.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Locale.ENGLISH keeps the parsed and formatted text independent of the device locale.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public static boolean getBoolean(JSONObject obj, String key)
            throws JSONException {
        if (obj.has(key) && !obj.isNull(key)) {
            Object value = obj.get(key);
            // A Boolean is returned as is. Any other value goes through getInt, so 1 or "1" gives
            // true, 0 or "2" gives false, and a string such as "yes" throws NumberFormatException.
            if (value instanceof Boolean) {
                return obj.optBoolean(key);
            } else if (getInt(obj, key)==1) {
                return true;
            }
        }
        return false;
    }

    public static Date parseDate (String date){
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try{
            // Null or empty text returns null without parsing, and a text that fails to parse
            // prints its trace and also returns null.
            if (date != null && date.length() != 0)
                return dateFormat.parse(date);
            else
                return null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static Date getDate(JSONObject obj, String key)
            throws JSONException {
        if (obj.has(key) && !obj.isNull(key)) {
            String date = obj.getString(key);
            return parseDate (date);
        }
        return null;
    }

    public static double getDouble(JSONObject obj, String key)
            throws JSONException {
        return obj.has(key) && !obj.isNull(key) ? obj.getDouble(key) : 0.0;
    }

    public static int getInt(JSONObject obj, String key)
            throws JSONException {
        if (obj.has(key) && !obj.isNull(key)) {
            Object o = obj.get(key);
            // Only Integer and String values are converted: "12" gives 12, "1.5" throws
            // NumberFormatException, and a Long or Double value falls through to 0.
            if (o instanceof Integer) {
                return obj.getInt(key);
            } else if (o instanceof String) {
                return Integer.parseInt(obj.getString(key));
            }
        }
        return 0;
    }

    public static long getLong(JSONObject obj, String key)
            throws JSONException {
        return obj.has(key) && !obj.isNull(key) ? obj.getLong(key) : 0;
    }


    public static String getString(JSONObject obj, String key)
            throws JSONException {
        return obj.has(key) && !obj.isNull(key) ? obj.getString(key) : null;
    }

    public static String formatDate(Date date) {
        // A null date gives null instead of formatted text.
        if (date==null) return null;
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }
}
