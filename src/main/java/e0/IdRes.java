/*
 * Named int constants whose values rise with the ASCII order of their names, with gaps where no
 * name is given. As compile-time constants they are inlined by javac into the classes that read
 * them, so those classes must be recompiled after a change.
 */
package e0;

public final class IdRes {
  /**
   * Its value sits just before accessibility_custom_action_0, so the two are adjacent in value
   * although their names belong to different groups.
   */
  public static final int accessibility_action_clickable_span = 2131361808;
  /**
   * The 32 custom-action constants, suffixes 0 to 31, are numbered in string order, not numeric
   * order: _0 is 2131361809 and _1 is 2131361810, then _10 is 2131361811 and _2 is 2131361821.
   * Code that maps an index n to a constant must not compute 2131361809 plus n; it needs a table
   * listing these fields by suffix.
   */
  public static final int accessibility_custom_action_0 = 2131361809;
  
  public static final int accessibility_custom_action_1 = 2131361810;
  
  public static final int accessibility_custom_action_10 = 2131361811;
  
  public static final int accessibility_custom_action_11 = 2131361812;
  
  public static final int accessibility_custom_action_12 = 2131361813;
  
  public static final int accessibility_custom_action_13 = 2131361814;
  
  public static final int accessibility_custom_action_14 = 2131361815;
  
  public static final int accessibility_custom_action_15 = 2131361816;
  
  public static final int accessibility_custom_action_16 = 2131361817;
  
  public static final int accessibility_custom_action_17 = 2131361818;
  
  public static final int accessibility_custom_action_18 = 2131361819;
  
  public static final int accessibility_custom_action_19 = 2131361820;
  
  /**
   * Here the string order returns to single digits, so _2 comes right after _19, which is
   * 2131361820.
   */
  public static final int accessibility_custom_action_2 = 2131361821;
  
  public static final int accessibility_custom_action_20 = 2131361822;
  
  public static final int accessibility_custom_action_21 = 2131361823;
  
  public static final int accessibility_custom_action_22 = 2131361824;
  
  public static final int accessibility_custom_action_23 = 2131361825;
  
  public static final int accessibility_custom_action_24 = 2131361826;
  
  public static final int accessibility_custom_action_25 = 2131361827;
  
  public static final int accessibility_custom_action_26 = 2131361828;
  
  public static final int accessibility_custom_action_27 = 2131361829;
  
  public static final int accessibility_custom_action_28 = 2131361830;
  
  public static final int accessibility_custom_action_29 = 2131361831;
  
  public static final int accessibility_custom_action_3 = 2131361832;
  
  public static final int accessibility_custom_action_30 = 2131361833;
  
  public static final int accessibility_custom_action_31 = 2131361834;
  
  public static final int accessibility_custom_action_4 = 2131361835;
  
  public static final int accessibility_custom_action_5 = 2131361836;
  
  public static final int accessibility_custom_action_6 = 2131361837;
  
  public static final int accessibility_custom_action_7 = 2131361838;
  
  public static final int accessibility_custom_action_8 = 2131361839;
  
  public static final int accessibility_custom_action_9 = 2131361840;
  
  /**
   * A gap comes before this one: 2131361841 to 2131361848 and 2131361850 have no name here, so a
   * reverse lookup from value to name can come back empty.
   */
  public static final int action_container = 2131361849;
  
  public static final int action_divider = 2131361851;
  
  public static final int action_image = 2131361852;
  
  public static final int action_text = 2131361858;
  
  public static final int actions = 2131361859;
  
  public static final int async = 2131361883;
  
  public static final int blocking = 2131361897;
  
  public static final int chronometer = 2131361938;
  
  public static final int dialog_button = 2131362008;
  
  public static final int forever = 2131362095;
  
  public static final int icon = 2131362124;
  
  public static final int icon_group = 2131362125;
  
  public static final int info = 2131362138;
  
  public static final int italic = 2131362140;
  
  /**
   * line1 and line3 hold adjacent values, 2131362160 and 2131362161, and no line2 field lies
   * between them.
   */
  public static final int line1 = 2131362160;
  
  public static final int line3 = 2131362161;
  
  public static final int normal = 2131362239;
  
  public static final int notification_background = 2131362241;
  
  public static final int notification_main_column = 2131362242;
  
  public static final int notification_main_column_container = 2131362243;
  
  public static final int right_icon = 2131362298;
  
  public static final int right_side = 2131362299;
  
  /**
   * The eight tag_ constants run without gaps from 2131362388 to 2131362395.
   */
  public static final int tag_accessibility_actions = 2131362388;
  
  public static final int tag_accessibility_clickable_spans = 2131362389;
  
  public static final int tag_accessibility_heading = 2131362390;
  
  public static final int tag_accessibility_pane_title = 2131362391;
  
  public static final int tag_screen_reader_focusable = 2131362392;
  
  public static final int tag_transition_group = 2131362393;
  
  public static final int tag_unhandled_key_event_manager = 2131362394;
  
  public static final int tag_unhandled_key_listeners = 2131362395;
  
  /**
   * text2 directly follows text at 2131362403, since text sorts before text2.
   */
  public static final int text = 2131362402;
  
  public static final int text2 = 2131362403;
  
  public static final int time = 2131362421;
  
  public static final int title = 2131362423;
}
