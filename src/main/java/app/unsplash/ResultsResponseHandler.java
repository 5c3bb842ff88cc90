package app.unsplash;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a body that is an object holding a "results" array of photos. A missing array or a parse
 * error gives the callback an empty list.
 */
public class ResultsResponseHandler implements UnsplashClient.ResponseCallback {
  public final UnsplashClient.PhotoListCallback callback;

  public ResultsResponseHandler(UnsplashClient client, UnsplashClient.PhotoListCallback callback) {
    this.callback = callback;
  }

  @Override public void onResponse(String response) {
    try {
      JSONObject jsonObj = new JSONObject(response);
      JSONArray jsonArray = jsonObj.getJSONArray("results");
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
