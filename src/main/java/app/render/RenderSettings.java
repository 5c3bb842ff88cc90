/*
 * Static render settings. PRESET_IDS, PRESET_NAMES, PRESET_WIDTHS and PRESET_HEIGHTS are parallel
 * arrays read by the same index; for example, index 2 is "design_hd" at 1280 by 720.
 */
package app.render;

import java.util.concurrent.TimeUnit;

public class RenderSettings {

  public final static TimeUnit TIMEOUT_UNIT = TimeUnit.MINUTES;

  public static int QUALITY_LEVEL = 11;
  public static boolean debugEnabled = false;

  //presets
  public static final int[] PRESET_IDS = new int[]{1, 2, 3, 4, 5};
  public static final int[] PRESET_HEIGHTS = new int[]{1080, 1920, 720, 1080, 1200};

  public static final String[] PRESET_NAMES = new String[]{
          "design_square",
          "design_story",
          "design_hd",
          "design_full_hd",
          "design_twitter"
  };

  public static final int[] PRESET_WIDTHS = new int[]{1080, 1080, 1280, 1920, 1920};

  public static int MAX_DURATION = 60;

  public static int ROTATION_SNAP_ANGLE = 5;
  public static int SNAP_DISTANCE = 15;

}
