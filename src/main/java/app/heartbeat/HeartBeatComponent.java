/*
 * Single shared factory: each call to a takes a Context from the given container and returns a new
 * HeartBeatController built from it.
 */
package app.heartbeat;

import android.content.Context;

import x8.e_2;
import x8.h_2;
import x8.x_2;

public final class HeartBeatComponent implements h_2 {

  public static final HeartBeatComponent INSTANCE = new HeartBeatComponent();

  @Override
  public Object a(e_2 container) {
    final Context context = ((x_2) container).a(Context.class);
    return new HeartBeatController(context);
  }
}
