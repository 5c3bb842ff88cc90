/*
 * Keeps the last heartbeat time of each key in a private SharedPreferences file; recordIfDue
 * writes the current time and returns true when the key is new or at least one day has passed.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

public class HeartBeatStorage {

  public static HeartBeatStorage instance;

  public final SharedPreferences preferences;

  public HeartBeatStorage(final Context context) {
    preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
  }

  public synchronized boolean recordIfDue(final String sdk, long now) {
    long last;
    if (preferences.contains(sdk)) {
      last = preferences.getLong(sdk, -1);
      // With last at 0, now 86400000 is due and 86399999 is not.
      if (now - last >= DateUtils.DAY_IN_MILLIS) {
        preferences.edit().putLong(sdk, now).apply();
        return true;
      }
      return false;
    } else {
      preferences.edit().putLong(sdk, now).apply();
    }
    return true;
  }
}
