/*
 * A Runnable that requests the regular, italic, bold and bold-italic variants of one font family
 * through FontLoader.loadTypeface with no callback, so results reach only FontLoader's cache.
 * FontLoader.appContext must be set before it runs.
 */
package app.render;

/**
 * Loads all four style variants of one font
 */
public final class FontLoadTask implements Runnable {

  public final String fontName;

  public FontLoadTask(String fontName) {
    this.fontName = fontName;
  }

  @Override
  public void run() {
      FontLoader.loadTypeface(FontLoader.appContext, fontName, false, false, null);
      FontLoader.loadTypeface(FontLoader.appContext, fontName, false, true, null);
      FontLoader.loadTypeface(FontLoader.appContext, fontName, true, false, null);
      FontLoader.loadTypeface(FontLoader.appContext, fontName, true, true, null);
  }
}
