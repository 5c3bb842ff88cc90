/*
 * Account fields filled from one JSON object by parseJson, each read through JsonUtils under its
 * snake_case key.
 */
package app.design;

import app.core.JsonUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account, as the server's "user" object gives it.
 */
public class User {
    public long id;
    public String email;
    public String name;
    public int age;
    public int credits;
    public String photoUrl;
    public String referralCode;
    public boolean hasSetPassword;
    public boolean isAuthor;
    public Date dateCreated;
    public Date dateUpdated;
    public Date premiumUntil;

    /**
     * Overwrites all twelve fields in order; how a missing or null key is treated is up to
     * JsonUtils. A JSONException thrown partway leaves the fields before it already updated.
     */
    public void parseJson(JSONObject userJson) throws JSONException {
        id = JsonUtils.getLong(userJson, "id");
        email = JsonUtils.getString(userJson, "email");
        name = JsonUtils.getString(userJson, "name");
        age = JsonUtils.getInt(userJson, "age");
        credits = JsonUtils.getInt(userJson, "credits");
        photoUrl = JsonUtils.getString(userJson, "photo_url");
        referralCode = JsonUtils.getString(userJson, "referral_code");
        hasSetPassword = JsonUtils.getBoolean(userJson, "has_set_password");
        isAuthor = JsonUtils.getBoolean(userJson, "is_author");
        // The three dates go through JsonUtils.getDate, so their text must be in the format it
        // parses.
        dateCreated = JsonUtils.getDate(userJson, "date_created");
        dateUpdated = JsonUtils.getDate(userJson, "date_updated");
        premiumUntil = JsonUtils.getDate(userJson, "premium_until");
    }
}
