/*
 * Fetches typefaces from the Google Play Services font provider through FontsContractCompat and
 * keeps styled results in a static cache keyed by family, bold and italic. loadTypeface builds the
 * provider query and sends the request with a handler on a lazily created "fonts" HandlerThread,
 * so the callbacks run there. On success the result is styled and cached. On failure, the same
 * family's cached regular variant, if there is one, is styled and cached under the requested key
 * instead. post queues other work on that same thread. The handler, appContext and cache are
 * static state shared by every caller.
 */
package app.render;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.fentato.videobannerad.advideointromaker.R;

import java.util.HashMap;

import app.core.AppExecutors;
import app.callback.ResponseCallback;

public class FontLoader {
  // Cache of <Font Name> to <Typeface> mapping for each variant of the typeface
  public static HashMap<String, Typeface> typefaceCache = new HashMap<>();

  // list of all font families
  public static final String[] FONT_FAMILIES = new String[]{
          "Roboto", "Lato", "Dancing Script", "Oswald", "Raleway", "Montserrat", "Merriweather",
          "Nunito", "Open Sans", "Rubik", "Indie Flower", "Modak", "Playfair Display", "Passion One", "Libre Baskerville"
  };

  /**
   * Created by whichever of loadTypeface or post runs first; both start a thread named "fonts".
   */
  public static Handler handler;
  /**
   * Read by FontLoadTask, so it must be assigned before such tasks run.
   */
  public static Context appContext;
  public static AppExecutors fontProvider;

  /**
   * Requests a font variant from the Google Fonts provider and caches the styled typeface
   */
  public static void loadTypeface(final Context context, final String fontName, final boolean bold, final boolean italic, final ResponseCallback<Typeface> callback) {
    // Bold maps to weight 700 and regular to 400.
    int weight = bold ? 700 : 400;
    if (0 >= weight || 1000 <= weight) {
      throw new IllegalArgumentException("Weight must be between 0 and 1000 (exclusive)");
    }

    final Integer weightObj = weight;
    float ital = italic ? 1f : 0f;
    if (ital < 0f || ital > 1f) {
      throw new IllegalArgumentException("Italic must be between 0 and 1 (inclusive)");
    }

    final Float italObj = ital;

    String query;
    if (weightObj == null && italObj == null) {
      query = fontName;
    } else {
      StringBuilder builder = new StringBuilder();
      // Spaces become plus signs. For example, "Open Sans" bold and not italic gives
      // "name=Open+Sans&weight=700&italic=0.0", since the boxed Float prints as 0.0 or 1.0.
      builder.append("name=").append(fontName.replace(" ", "+"));
      if (weightObj != null) {
        builder.append("&weight=").append(weightObj);
      }
      if (italObj != null) {
        builder.append("&italic=").append(italObj);
      }
      query = builder.toString();
    }

    // Provider authority, provider package and the certificate array used to verify the provider.
    FontRequest request = new FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            query,
            R.array.com_google_android_gms_fonts_certs);

    FontsContractCompat.FontRequestCallback asyncCallback = new FontsContractCompat.FontRequestCallback() {
      @Override
      public void onTypefaceRetrieved(Typeface typeface) {
        if (callback != null) {
          callback.onResponse(typeface);
        }
        // The callback receives the unstyled typeface, and the cache gets the styled one. The
        // callback runs before the put, so at that moment this variant is not yet in the cache.
        typefaceCache.put(cacheKey(fontName, bold, italic), applyStyle(typeface, bold, italic));
      }

      @Override
      public void onTypefaceRequestFailed(int reason) {
        // Substitutes only when the regular (false, false) variant is already cached; otherwise a
        // failure caches nothing and the callback is not called.
        if (typefaceCache.containsKey(cacheKey(fontName, false, false))) {
          Typeface typeface = applyStyle(typefaceCache.get(cacheKey(fontName, false, false)), bold, italic);
          typefaceCache.put(cacheKey(fontName, bold, italic), typeface);
          if (callback != null) {
            callback.onResponse(typeface);
          }
        }
      }
    };

    if (handler == null) {
      HandlerThread handlerThread = new HandlerThread("fonts");
      handlerThread.start();
      Looper looper = handlerThread.getLooper();
      handler = new Handler(looper);
    }

    // Both callbacks above run on the handler's thread, which is where typefaceCache is written.
    FontsContractCompat.requestFont(context, request, asyncCallback, handler);
  }

  /**
   * Runs the task on the fonts thread: requestFont needs a Looper on the thread that calls it.
   */
  public static void post(Runnable task) {
    // Same lazy creation as in loadTypeface, so either entry point can come first.
    if (handler == null) {
      HandlerThread handlerThread = new HandlerThread("fonts");
      handlerThread.start();
      handler = new Handler(handlerThread.getLooper());
    }
    handler.post(task);
  }

  public static String cacheKey(String fontName, boolean bold, boolean italic) {
    // Plain concatenation, so "Lato" bold and not italic gives the key "Latotruefalse".
    return fontName + bold + italic;
  }

  public static Typeface applyStyle(Typeface typeface, boolean bold, boolean italic) {
    int style = Typeface.NORMAL;
    if (bold && italic) {
      style = Typeface.BOLD_ITALIC;
    } else if (italic) {
      style = Typeface.ITALIC;
    } else if (bold) {
      style = Typeface.BOLD;
    }
    // Derives a styled typeface from the fetched one. For example, bold and italic gives
    // BOLD_ITALIC, and neither gives NORMAL.
    return Typeface.create(typeface, style);
  }
}
