/*
 * Response callback that only logs the raw body at verbose level under the unsplash tag.
 */
package app.unsplash;

import android.util.Log;

public class DownloadResponseLogger implements UnsplashClient.ResponseCallback {
  public DownloadResponseLogger(UnsplashClient client) {}

  @Override public void onResponse(String response) {
    Log.v("unsplash", "download RESPONSE: " + response);
  }
}
