/*
 * Returns one process-wide HeartBeatStorage, created on the first get under a class lock; the
 * context of later providers is not used once it exists.
 */
package app.heartbeat;

import android.content.Context;

import g9.a_2;

public final class HeartBeatStorageProvider implements a_2 {
  public final Context context;

  public HeartBeatStorageProvider(final Context context) {
    this.context = context;
  }

  @Override
  public Object get() {
    synchronized (HeartBeatStorage.class) {
      if (HeartBeatStorage.instance == null) {
        HeartBeatStorage.instance = new HeartBeatStorage(context);
      }
      return HeartBeatStorage.instance;
    }
  }
}
