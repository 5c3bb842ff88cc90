package app.render;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import app.design.CallbackHost;
import com.airbnb.lottie.FontAssetDelegate;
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

  public FontAssetDelegate fontDelegate;

  @Override
  public void setFontAssetDelegate(FontAssetDelegate assetDelegate) {
    fontDelegate = assetDelegate;
    super.setFontAssetDelegate(assetDelegate);
  }

  /**
   * Asks the delegate at every lookup, where Lottie's font manager would keep its first answer, so
   * a font that has loaded since, or a layer's new font or style, reaches the next frame.
   */
  @Override
  public Typeface getTypeface(String fontFamily, String style) {
    return fontDelegate != null ? fontDelegate.fetchFont(fontFamily) : super.getTypeface(fontFamily, style);
  }
}
