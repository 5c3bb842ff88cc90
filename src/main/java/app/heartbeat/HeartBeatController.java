/*
 * Checks and records daily heartbeats, once under the given SDK key and once under the shared
 * fire-global key, and combines the two answers into one result.
 */
package app.heartbeat;

import android.content.Context;

import g9.a_2;
import x8.v_2;

public class HeartBeatController implements HeartBeatChecker {

  public a_2<HeartBeatStorage> storage;

  public HeartBeatController(final Context context) {
    storage = new v_2<>(new HeartBeatStorageProvider(context));
  }

  @Override
  public HeartBeatResult check(final String sdk) {
    final long now = System.currentTimeMillis();

    // Both keys are recorded on every call with the same time; for example, a due SDK key and a
    // global key already used today give SDK.
    final boolean due = storage.get().recordIfDue(sdk, now);
    final HeartBeatStorage globalStorage = storage.get();
    final boolean globalDue;
    synchronized (globalStorage) {
      globalDue = globalStorage.recordIfDue("fire-global", now);
    }

    if (due && globalDue) {
      return HeartBeatResult.COMBINED;
    }
    if (globalDue) {
      return HeartBeatResult.GLOBAL;
    }
    if (due) {
      return HeartBeatResult.SDK;
    }
    return HeartBeatResult.NONE;
  }
}
