package app.render;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.design.CallbackHost;
import com.airbnb.lottie.LottieDrawable;

/**
 * Drawable whose callback is a {@link CallbackHost}
 */
public class CallbackDrawable extends LottieDrawable {
  /**
   * Host returned as this drawable's callback.
   */
  public CallbackHost callback;

  public CallbackDrawable(Context context) {
    callback = new CallbackHost(context);
  }

  /**
   * Always returns the host, regardless of any callback set elsewhere.
   */
  @Override
  public Drawable.Callback getCallback() {
    return callback;
  }
}
