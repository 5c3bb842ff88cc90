package app.unsplash;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a body that is a bare JSON array of photo objects. If parsing fails, the callback gets
 * an empty list.
 */
public class ArrayResponseHandler implements UnsplashClient.ResponseCallback {
  public final UnsplashClient.PhotoListCallback callback;

  public ArrayResponseHandler(UnsplashClient client, UnsplashClient.PhotoListCallback callback) {
    this.callback = callback;
  }

  @Override public void onResponse(String response) {
    try {
      JSONArray jsonArray = new JSONArray(response);
      ArrayList<UnsplashPhoto> photos = new ArrayList<>();
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        UnsplashPhoto photo = new UnsplashPhoto();
        photo.parse(jsonObject);
        photos.add(photo);
      }
      callback.onPhotosLoaded(photos);
    } catch (JSONException e) {
      e.printStackTrace();
      callback.onPhotosLoaded(new ArrayList<UnsplashPhoto>());
    }
  }
}
