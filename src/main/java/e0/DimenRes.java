/*
 * Named int constants in two runs, the compat_ names and the notification_ names, each numbered
 * consecutively in the ASCII order of the names.
 */
package e0;

public final class DimenRes {
  /**
   * As static final ints with constant initializers, these values are inlined by javac into
   * callers, so a change takes effect only after those callers are recompiled.
   */
  public static final int compat_button_inset_horizontal_material = 2131165288;
  
  public static final int compat_button_inset_vertical_material = 2131165289;
  
  public static final int compat_button_padding_horizontal_material = 2131165290;
  
  public static final int compat_button_padding_vertical_material = 2131165291;
  
  public static final int compat_control_corner_material = 2131165292;
  
  public static final int compat_notification_large_icon_max_height = 2131165293;
  
  public static final int compat_notification_large_icon_max_width = 2131165294;
  
  /**
   * The numbering jumps from 2131165294 to 2131165578 here, so adding to a value past the end of
   * the first run does not reach this one.
   */
  public static final int notification_action_icon_size = 2131165578;
  
  public static final int notification_action_text_size = 2131165579;
  
  public static final int notification_big_circle_margin = 2131165580;
  
  public static final int notification_content_margin_start = 2131165581;
  
  public static final int notification_large_icon_height = 2131165582;
  
  public static final int notification_large_icon_width = 2131165583;
  
  public static final int notification_main_column_padding_top = 2131165584;
  
  public static final int notification_media_narrow_margin = 2131165585;
  
  public static final int notification_right_icon_size = 2131165586;
  
  public static final int notification_right_side_padding_top = 2131165587;
  
  public static final int notification_small_icon_background_padding = 2131165588;
  
  public static final int notification_small_icon_size_as_large = 2131165589;
  
  public static final int notification_subtext_size = 2131165590;
  
  public static final int notification_top_pad = 2131165591;
  
  public static final int notification_top_pad_large_text = 2131165592;
}
