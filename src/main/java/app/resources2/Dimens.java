/*
 * Holds integer dimension resource ids as static final int fields on one final class, so other
 * code can name each dimension by field rather than by raw number. Most fields get their value
 * inline and are compile-time constants, which javac copies into the classes that read them. The
 * 26 fields declared without a value are blank finals that get their ids in the static initializer
 * at the end, so callers read them at run time. The class declares no methods; its only executable
 * code is that initializer, which runs once when the class is initialized.
 */
package app.resources2;

/**
 * Dimension resource ids.
 */
public final class Dimens {

    /**
     * Declared first, yet its id 0x7f070070 falls numerically between
     * compat_notification_large_icon_max_width (0x7f07006e) and design_appbar_elevation
     * (0x7f070071). Source order therefore does not follow id order, so code must look ids up by
     * field name, never by position in the class.
     */
    public final static int default_dimension = 0x7f070070;

    /**
     * The run from here to abc_text_size_title_material_toolbar is contiguous: each field is one
     * above the previous, from 0x7f070011 to 0x7f07005e, which is 78 ids for 78 fields. Because
     * these are constant expressions, javac inlines them into referencing classes. If a value here
     * changes, classes compiled against the old value keep the old number until they are
     * recompiled.
     */
    public final static int abc_action_bar_content_inset_material = 0x7f070011;

    public final static int abc_action_bar_content_inset_with_nav = 0x7f070012;

    public final static int abc_action_bar_default_height_material = 0x7f070013;

    public final static int abc_action_bar_default_padding_end_material = 0x7f070014;

    public final static int abc_action_bar_default_padding_start_material = 0x7f070015;

    public final static int abc_action_bar_elevation_material = 0x7f070016;

    public final static int abc_action_bar_icon_vertical_padding_material = 0x7f070017;

    public final static int abc_action_bar_overflow_padding_end_material = 0x7f070018;

    public final static int abc_action_bar_overflow_padding_start_material = 0x7f070019;

    public final static int abc_action_bar_stacked_max_height = 0x7f07001a;

    public final static int abc_action_bar_stacked_tab_max_width = 0x7f07001b;

    public final static int abc_action_bar_subtitle_bottom_margin_material = 0x7f07001c;

    public final static int abc_action_bar_subtitle_top_margin_material = 0x7f07001d;

    public final static int abc_action_button_min_height_material = 0x7f07001e;

    public final static int abc_action_button_min_width_material = 0x7f07001f;

    public final static int abc_action_button_min_width_overflow_material = 0x7f070020;

    public final static int abc_alert_dialog_button_bar_height = 0x7f070021;

    public final static int abc_alert_dialog_button_dimen = 0x7f070022;

    public final static int abc_button_inset_horizontal_material = 0x7f070023;

    public final static int abc_button_inset_vertical_material = 0x7f070024;

    public final static int abc_button_padding_horizontal_material = 0x7f070025;

    public final static int abc_button_padding_vertical_material = 0x7f070026;

    public final static int abc_cascading_menus_min_smallest_width = 0x7f070027;

    public final static int abc_config_prefDialogWidth = 0x7f070028;

    public final static int abc_control_corner_material = 0x7f070029;

    public final static int abc_control_inset_material = 0x7f07002a;

    public final static int abc_control_padding_material = 0x7f07002b;

    public final static int abc_dialog_corner_radius_material = 0x7f07002c;

    public final static int abc_dialog_fixed_height_major = 0x7f07002d;

    public final static int abc_dialog_fixed_height_minor = 0x7f07002e;

    public final static int abc_dialog_fixed_width_major = 0x7f07002f;

    public final static int abc_dialog_fixed_width_minor = 0x7f070030;

    public final static int abc_dialog_list_padding_bottom_no_buttons = 0x7f070031;

    public final static int abc_dialog_list_padding_top_no_title = 0x7f070032;

    public final static int abc_dialog_min_width_major = 0x7f070033;

    public final static int abc_dialog_min_width_minor = 0x7f070034;

    public final static int abc_dialog_padding_material = 0x7f070035;

    public final static int abc_dialog_padding_top_material = 0x7f070036;

    public final static int abc_dialog_title_divider_material = 0x7f070037;

    /**
     * Each field holds only an id number, whatever its name suggests. Nothing in this class stores
     * or computes the dimension, alpha or size that the id refers to.
     */
    public final static int abc_disabled_alpha_material_dark = 0x7f070038;

    public final static int abc_disabled_alpha_material_light = 0x7f070039;

    public final static int abc_dropdownitem_icon_width = 0x7f07003a;

    public final static int abc_dropdownitem_text_padding_left = 0x7f07003b;

    public final static int abc_dropdownitem_text_padding_right = 0x7f07003c;

    public final static int abc_edit_text_inset_bottom_material = 0x7f07003d;

    public final static int abc_edit_text_inset_horizontal_material = 0x7f07003e;

    public final static int abc_edit_text_inset_top_material = 0x7f07003f;

    public final static int abc_floating_window_z = 0x7f070040;

    public final static int abc_list_item_height_large_material = 0x7f070041;

    public final static int abc_list_item_height_material = 0x7f070042;

    public final static int abc_list_item_height_small_material = 0x7f070043;

    public final static int abc_list_item_padding_horizontal_material = 0x7f070044;

    public final static int abc_panel_menu_list_width = 0x7f070045;

    public final static int abc_progress_bar_height_material = 0x7f070046;

    public final static int abc_search_view_preferred_height = 0x7f070047;

    public final static int abc_search_view_preferred_width = 0x7f070048;

    public final static int abc_seekbar_track_background_height_material = 0x7f070049;

    public final static int abc_seekbar_track_progress_height_material = 0x7f07004a;

    public final static int abc_select_dialog_padding_start_material = 0x7f07004b;

    public final static int abc_switch_padding = 0x7f07004c;

    /**
     * Inline ids like these are constant expressions, so they are valid case labels in a switch
     * over an id. For example, case Dimens.abc_text_size_body_1_material matches the value
     * 0x7f07004d.
     */
    public final static int abc_text_size_body_1_material = 0x7f07004d;

    public final static int abc_text_size_body_2_material = 0x7f07004e;

    public final static int abc_text_size_button_material = 0x7f07004f;

    public final static int abc_text_size_caption_material = 0x7f070050;

    public final static int abc_text_size_display_1_material = 0x7f070051;

    public final static int abc_text_size_display_2_material = 0x7f070052;

    public final static int abc_text_size_display_3_material = 0x7f070053;

    public final static int abc_text_size_display_4_material = 0x7f070054;

    public final static int abc_text_size_headline_material = 0x7f070055;

    public final static int abc_text_size_large_material = 0x7f070056;

    public final static int abc_text_size_medium_material = 0x7f070057;

    public final static int abc_text_size_menu_header_material = 0x7f070058;

    public final static int abc_text_size_menu_material = 0x7f070059;

    public final static int abc_text_size_small_material = 0x7f07005a;

    public final static int abc_text_size_subhead_material = 0x7f07005b;

    public final static int abc_text_size_subtitle_material_toolbar = 0x7f07005c;

    public final static int abc_text_size_title_material = 0x7f07005d;

    public final static int abc_text_size_title_material_toolbar = 0x7f07005e;

    /**
     * This field takes 0x7f07005f, and the next field takes 0x7f070061. No field here holds
     * 0x7f070060, so adding 1 to a neighbour's id does not reliably give another field's id.
     */
    public final static int action_bar_size = 0x7f07005f;

    public final static int appcompat_dialog_background_inset = 0x7f070061;

    /**
     * The three cardview ids run 0x7f070064 to 0x7f070066. The values 0x7f070062 and 0x7f070063
     * after appcompat_dialog_background_inset have no field in this class.
     */
    public final static int cardview_compat_inset_shadow = 0x7f070064;

    public final static int cardview_default_elevation = 0x7f070065;

    public final static int cardview_default_radius = 0x7f070066;

    /**
     * The compat run starts at 0x7f070068, so 0x7f070067 is skipped. It then runs without gaps to
     * 0x7f07006e.
     */
    public final static int compat_button_inset_horizontal_material = 0x7f070068;

    public final static int compat_button_inset_vertical_material = 0x7f070069;

    public final static int compat_button_padding_horizontal_material = 0x7f07006a;

    public final static int compat_button_padding_vertical_material = 0x7f07006b;

    public final static int compat_control_corner_material = 0x7f07006c;

    public final static int compat_notification_large_icon_max_height = 0x7f07006d;

    public final static int compat_notification_large_icon_max_width = 0x7f07006e;

    /**
     * Blank final with no initializer. The static block gives it 0x7f070071, right after
     * default_dimension's 0x7f070070. Because it is not a constant variable, case
     * Dimens.design_appbar_elevation will not compile, while a case on the inline field below it
     * would.
     */
    public final static int design_appbar_elevation;

    /**
     * Inline ids resume here at 0x7f070072. They run one apart up to
     * design_bottom_sheet_modal_elevation at 0x7f07007e, then continue around the blank finals
     * that fill 0x7f07007f, 0x7f070083 and 0x7f070084.
     */
    public final static int design_bottom_navigation_active_item_max_width = 0x7f070072;

    public final static int design_bottom_navigation_active_item_min_width = 0x7f070073;

    public final static int design_bottom_navigation_active_text_size = 0x7f070074;

    public final static int design_bottom_navigation_elevation = 0x7f070075;

    public final static int design_bottom_navigation_height = 0x7f070076;

    public final static int design_bottom_navigation_icon_size = 0x7f070077;

    public final static int design_bottom_navigation_item_max_width = 0x7f070078;

    public final static int design_bottom_navigation_item_min_width = 0x7f070079;

    public final static int design_bottom_navigation_margin = 0x7f07007a;

    public final static int design_bottom_navigation_shadow_height = 0x7f07007b;

    public final static int design_bottom_navigation_text_size = 0x7f07007c;

    public final static int design_bottom_sheet_elevation = 0x7f07007d;

    public final static int design_bottom_sheet_modal_elevation = 0x7f07007e;

    /**
     * Blank final. It receives 0x7f07007f in the static block, filling the gap between 0x7f07007e
     * above and design_fab_border_width's 0x7f070080 below.
     */
    public final static int design_bottom_sheet_peek_height_min;

    public final static int design_fab_border_width = 0x7f070080;

    public final static int design_fab_elevation = 0x7f070081;

    public final static int design_fab_image_size = 0x7f070082;

    /**
     * This and the next field are adjacent blank finals that get 0x7f070083 and 0x7f070084 later.
     * Reading either one from another class makes that class read the field at run time, which
     * first initializes Dimens.
     */
    public final static int design_fab_size_mini;

    public final static int design_fab_size_normal;

    public final static int design_fab_translation_z_hovered_focused = 0x7f070085;

    public final static int design_fab_translation_z_pressed = 0x7f070086;

    public final static int design_navigation_elevation = 0x7f070087;

    public final static int design_navigation_icon_padding = 0x7f070088;

    /**
     * Blank final set to 0x7f070089, between design_navigation_icon_padding (0x7f070088) and
     * design_navigation_item_horizontal_padding (0x7f07008a).
     */
    public final static int design_navigation_icon_size;

    public final static int design_navigation_item_horizontal_padding = 0x7f07008a;

    public final static int design_navigation_item_icon_padding = 0x7f07008b;

    public final static int design_navigation_max_width = 0x7f07008c;

    public final static int design_navigation_padding_bottom = 0x7f07008d;

    public final static int design_navigation_separator_vertical_padding = 0x7f07008e;

    public final static int design_snackbar_action_inline_max_width = 0x7f07008f;

    public final static int design_snackbar_action_text_color_alpha = 0x7f070090;

    public final static int design_snackbar_background_corner_radius = 0x7f070091;

    public final static int design_snackbar_elevation = 0x7f070092;

    public final static int design_snackbar_extra_spacing_horizontal = 0x7f070093;

    public final static int design_snackbar_max_width = 0x7f070094;

    public final static int design_snackbar_min_width = 0x7f070095;

    public final static int design_snackbar_padding_horizontal = 0x7f070096;

    /**
     * Two consecutive blank finals, assigned 0x7f070097 and 0x7f070098. The inline
     * design_snackbar_text_size continues at 0x7f070099.
     */
    public final static int design_snackbar_padding_vertical;

    public final static int design_snackbar_padding_vertical_2lines;

    public final static int design_snackbar_text_size = 0x7f070099;

    public final static int design_tab_max_width = 0x7f07009a;

    /**
     * This field, design_tab_text_size_2line and design_textinput_caption_translate_y are blank
     * finals taking 0x7f07009b, 0x7f07009d and 0x7f07009e. The inline design_tab_text_size sits
     * between them at 0x7f07009c.
     */
    public final static int design_tab_scrollable_min_width;

    public final static int design_tab_text_size = 0x7f07009c;

    public final static int design_tab_text_size_2line;

    public final static int design_textinput_caption_translate_y;

    /**
     * These two ids are 0x7f07009f and 0x7f0700a0. The next field jumps to 0x7f0700a3, so
     * 0x7f0700a1 and 0x7f0700a2 have no field.
     */
    public final static int disabled_alpha_material_dark = 0x7f07009f;

    public final static int disabled_alpha_material_light = 0x7f0700a0;

    public final static int fastscroll_default_thickness = 0x7f0700a3;

    public final static int fastscroll_margin = 0x7f0700a4;

    public final static int fastscroll_minimum_range = 0x7f0700a5;

    /**
     * The highlight ids start at 0x7f0700b1, after fastscroll_minimum_range at 0x7f0700a5. That
     * skips eleven values, 0x7f0700a6 through 0x7f0700b0.
     */
    public final static int highlight_alpha_material_colored = 0x7f0700b1;

    public final static int highlight_alpha_material_dark = 0x7f0700b2;

    public final static int highlight_alpha_material_light = 0x7f0700b3;

    public final static int hint_alpha_material_dark = 0x7f0700b4;

    public final static int hint_alpha_material_light = 0x7f0700b5;

    public final static int hint_pressed_alpha_material_dark = 0x7f0700b6;

    public final static int hint_pressed_alpha_material_light = 0x7f0700b7;

    /**
     * The ids run 0x7f0700b8 to 0x7f0700ba. material_emphasis_disabled then starts at 0x7f0700bc,
     * leaving 0x7f0700bb without a field.
     */
    public final static int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700b8;

    public final static int item_touch_helper_swipe_escape_max_velocity = 0x7f0700b9;

    public final static int item_touch_helper_swipe_escape_velocity = 0x7f0700ba;

    public final static int material_emphasis_disabled = 0x7f0700bc;

    public final static int material_emphasis_high_type = 0x7f0700bd;

    public final static int material_emphasis_medium = 0x7f0700be;

    public final static int material_text_view_test_line_height = 0x7f0700bf;

    public final static int material_text_view_test_line_height_override = 0x7f0700c0;

    /**
     * After 0x7f0700c0 the next id is 0x7f0700e7. The 38 values 0x7f0700c1 through 0x7f0700e6 have
     * no field in this class.
     */
    public final static int mtrl_alert_dialog_background_inset_bottom = 0x7f0700e7;

    public final static int mtrl_alert_dialog_background_inset_end = 0x7f0700e8;

    public final static int mtrl_alert_dialog_background_inset_start = 0x7f0700e9;

    public final static int mtrl_alert_dialog_background_inset_top = 0x7f0700ea;

    public final static int mtrl_alert_dialog_picker_background_inset = 0x7f0700eb;

    /**
     * This and the next three fields are blank finals for 0x7f0700ec to 0x7f0700ef, filled in by
     * the static block.
     */
    public final static int mtrl_badge_horizontal_edge_offset;

    public final static int mtrl_badge_long_text_horizontal_padding;

    public final static int mtrl_badge_radius;

    public final static int mtrl_badge_text_horizontal_edge_offset;

    /**
     * Inline 0x7f0700f0 sits between blank finals (0x7f0700ef above, 0x7f0700f1 below). Whether an
     * id is a compile-time constant depends only on how its field is declared, not on its prefix
     * or its neighbours.
     */
    public final static int mtrl_badge_text_size = 0x7f0700f0;

    public final static int mtrl_badge_with_text_radius;

    public final static int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0700f2;

    public final static int mtrl_bottomappbar_fab_bottom_margin = 0x7f0700f3;

    public final static int mtrl_bottomappbar_fab_cradle_margin = 0x7f0700f4;

    public final static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0700f5;

    public final static int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0700f6;

    public final static int mtrl_bottomappbar_height = 0x7f0700f7;

    /**
     * The mtrl_btn ids run one apart from 0x7f0700f8 to 0x7f07010d, with no blank finals among
     * them. Every one of them can therefore be inlined by callers and used as a case label.
     */
    public final static int mtrl_btn_corner_radius = 0x7f0700f8;

    public final static int mtrl_btn_dialog_btn_min_width = 0x7f0700f9;

    public final static int mtrl_btn_disabled_elevation = 0x7f0700fa;

    public final static int mtrl_btn_disabled_z = 0x7f0700fb;

    public final static int mtrl_btn_elevation = 0x7f0700fc;

    public final static int mtrl_btn_focused_z = 0x7f0700fd;

    public final static int mtrl_btn_hovered_z = 0x7f0700fe;

    public final static int mtrl_btn_icon_btn_padding_left = 0x7f0700ff;

    public final static int mtrl_btn_icon_padding = 0x7f070100;

    public final static int mtrl_btn_inset = 0x7f070101;

    public final static int mtrl_btn_letter_spacing = 0x7f070102;

    public final static int mtrl_btn_padding_bottom = 0x7f070103;

    public final static int mtrl_btn_padding_left = 0x7f070104;

    public final static int mtrl_btn_padding_right = 0x7f070105;

    public final static int mtrl_btn_padding_top = 0x7f070106;

    public final static int mtrl_btn_pressed_z = 0x7f070107;

    public final static int mtrl_btn_stroke_size = 0x7f070108;

    public final static int mtrl_btn_text_btn_icon_padding = 0x7f070109;

    public final static int mtrl_btn_text_btn_padding_left = 0x7f07010a;

    public final static int mtrl_btn_text_btn_padding_right = 0x7f07010b;

    public final static int mtrl_btn_text_size = 0x7f07010c;

    public final static int mtrl_btn_z = 0x7f07010d;

    /**
     * The calendar ids start at 0x7f07010e and continue to 0x7f070136. mtrl_calendar_day_height is
     * the one blank final in that range.
     */
    public final static int mtrl_calendar_action_height = 0x7f07010e;

    public final static int mtrl_calendar_action_padding = 0x7f07010f;

    public final static int mtrl_calendar_bottom_padding = 0x7f070110;

    public final static int mtrl_calendar_content_padding = 0x7f070111;

    public final static int mtrl_calendar_day_corner = 0x7f070112;

    /**
     * Blank final set to 0x7f070113 in the static block, between mtrl_calendar_day_corner
     * (0x7f070112) and mtrl_calendar_day_horizontal_padding (0x7f070114).
     */
    public final static int mtrl_calendar_day_height;

    public final static int mtrl_calendar_day_horizontal_padding = 0x7f070114;

    public final static int mtrl_calendar_day_today_stroke = 0x7f070115;

    public final static int mtrl_calendar_day_vertical_padding = 0x7f070116;

    public final static int mtrl_calendar_day_width = 0x7f070117;

    public final static int mtrl_calendar_days_of_week_height = 0x7f070118;

    public final static int mtrl_calendar_dialog_background_inset = 0x7f070119;

    public final static int mtrl_calendar_header_content_padding = 0x7f07011a;

    public final static int mtrl_calendar_header_content_padding_fullscreen = 0x7f07011b;

    public final static int mtrl_calendar_header_divider_thickness = 0x7f07011c;

    public final static int mtrl_calendar_header_height = 0x7f07011d;

    public final static int mtrl_calendar_header_height_fullscreen = 0x7f07011e;

    public final static int mtrl_calendar_header_selection_line_height = 0x7f07011f;

    public final static int mtrl_calendar_header_text_padding = 0x7f070120;

    public final static int mtrl_calendar_header_toggle_margin_bottom = 0x7f070121;

    public final static int mtrl_calendar_header_toggle_margin_top = 0x7f070122;

    public final static int mtrl_calendar_landscape_header_width = 0x7f070123;

    public final static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070124;

    public final static int mtrl_calendar_month_horizontal_padding = 0x7f070125;

    public final static int mtrl_calendar_month_vertical_padding = 0x7f070126;

    public final static int mtrl_calendar_navigation_bottom_padding = 0x7f070127;

    public final static int mtrl_calendar_navigation_height = 0x7f070128;

    public final static int mtrl_calendar_navigation_top_padding = 0x7f070129;

    public final static int mtrl_calendar_pre_l_text_clip_padding = 0x7f07012a;

    public final static int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f07012b;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f07012c;

    public final static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07012d;

    public final static int mtrl_calendar_selection_text_baseline_to_top = 0x7f07012e;

    public final static int mtrl_calendar_text_input_padding_top = 0x7f07012f;

    public final static int mtrl_calendar_title_baseline_to_top = 0x7f070130;

    public final static int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070131;

    public final static int mtrl_calendar_year_corner = 0x7f070132;

    public final static int mtrl_calendar_year_height = 0x7f070133;

    public final static int mtrl_calendar_year_horizontal_padding = 0x7f070134;

    public final static int mtrl_calendar_year_vertical_padding = 0x7f070135;

    public final static int mtrl_calendar_year_width = 0x7f070136;

    public final static int mtrl_card_checked_icon_margin = 0x7f070137;

    public final static int mtrl_card_checked_icon_size = 0x7f070138;

    public final static int mtrl_card_corner_radius = 0x7f070139;

    public final static int mtrl_card_dragged_z = 0x7f07013a;

    public final static int mtrl_card_elevation = 0x7f07013b;

    public final static int mtrl_card_spacing = 0x7f07013c;

    public final static int mtrl_chip_pressed_translation_z = 0x7f07013d;

    public final static int mtrl_chip_text_size = 0x7f07013e;

    /**
     * This field and the two below it without values are blank finals for 0x7f07013f, 0x7f070140
     * and 0x7f070142. The inline mtrl_exposed_dropdown_menu_popup_vertical_offset holds 0x7f070141
     * between them.
     */
    public final static int mtrl_edittext_rectangle_top_offset;

    public final static int mtrl_exposed_dropdown_menu_popup_elevation;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070141;

    public final static int mtrl_exposed_dropdown_menu_popup_vertical_padding;

    public final static int mtrl_extended_fab_bottom_padding = 0x7f070143;

    public final static int mtrl_extended_fab_corner_radius = 0x7f070144;

    public final static int mtrl_extended_fab_disabled_elevation = 0x7f070145;

    public final static int mtrl_extended_fab_disabled_translation_z = 0x7f070146;

    public final static int mtrl_extended_fab_elevation = 0x7f070147;

    public final static int mtrl_extended_fab_end_padding = 0x7f070148;

    public final static int mtrl_extended_fab_end_padding_icon = 0x7f070149;

    public final static int mtrl_extended_fab_icon_size = 0x7f07014a;

    public final static int mtrl_extended_fab_icon_text_spacing = 0x7f07014b;

    public final static int mtrl_extended_fab_min_height = 0x7f07014c;

    public final static int mtrl_extended_fab_min_width = 0x7f07014d;

    public final static int mtrl_extended_fab_start_padding = 0x7f07014e;

    public final static int mtrl_extended_fab_start_padding_icon = 0x7f07014f;

    public final static int mtrl_extended_fab_top_padding = 0x7f070150;

    public final static int mtrl_extended_fab_translation_z_base = 0x7f070151;

    public final static int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070152;

    public final static int mtrl_extended_fab_translation_z_pressed = 0x7f070153;

    /**
     * The fab, ripple and touch-target ids from here run one apart from 0x7f070154 to 0x7f070160,
     * before the blank final at 0x7f070161.
     */
    public final static int mtrl_fab_elevation = 0x7f070154;

    public final static int mtrl_fab_min_touch_target = 0x7f070155;

    public final static int mtrl_fab_translation_z_hovered_focused = 0x7f070156;

    public final static int mtrl_fab_translation_z_pressed = 0x7f070157;

    public final static int mtrl_high_ripple_default_alpha = 0x7f070158;

    public final static int mtrl_high_ripple_focused_alpha = 0x7f070159;

    public final static int mtrl_high_ripple_hovered_alpha = 0x7f07015a;

    public final static int mtrl_high_ripple_pressed_alpha = 0x7f07015b;

    public final static int mtrl_large_touch_target = 0x7f07015c;

    public final static int mtrl_low_ripple_default_alpha = 0x7f07015d;

    public final static int mtrl_low_ripple_focused_alpha = 0x7f07015e;

    public final static int mtrl_low_ripple_hovered_alpha = 0x7f07015f;

    public final static int mtrl_low_ripple_pressed_alpha = 0x7f070160;

    /**
     * Blank final set to 0x7f070161, between mtrl_low_ripple_pressed_alpha (0x7f070160) and
     * mtrl_navigation_elevation (0x7f070162).
     */
    public final static int mtrl_min_touch_target_size;

    public final static int mtrl_navigation_elevation = 0x7f070162;

    public final static int mtrl_navigation_item_horizontal_padding = 0x7f070163;

    public final static int mtrl_navigation_item_icon_padding = 0x7f070164;

    public final static int mtrl_navigation_item_icon_size = 0x7f070165;

    public final static int mtrl_navigation_item_shape_horizontal_margin = 0x7f070166;

    public final static int mtrl_navigation_item_shape_vertical_margin = 0x7f070167;

    public final static int mtrl_shape_corner_size_large_component = 0x7f070168;

    public final static int mtrl_shape_corner_size_medium_component = 0x7f070169;

    /**
     * Blank final set to 0x7f07016a, between the medium-component id 0x7f070169 and
     * mtrl_slider_halo_radius at 0x7f07016b.
     */
    public final static int mtrl_shape_corner_size_small_component;

    public final static int mtrl_slider_halo_radius = 0x7f07016b;

    public final static int mtrl_slider_label_padding = 0x7f07016c;

    public final static int mtrl_slider_label_radius = 0x7f07016d;

    public final static int mtrl_slider_label_square_side = 0x7f07016e;

    public final static int mtrl_slider_thumb_elevation = 0x7f07016f;

    public final static int mtrl_slider_thumb_radius = 0x7f070170;

    public final static int mtrl_slider_track_height = 0x7f070171;

    public final static int mtrl_slider_track_side_padding = 0x7f070172;

    public final static int mtrl_slider_track_top = 0x7f070173;

    public final static int mtrl_slider_widget_height = 0x7f070174;

    public final static int mtrl_snackbar_action_text_color_alpha = 0x7f070175;

    /**
     * Blank final set to 0x7f070176, between the inline 0x7f070175 and 0x7f070177.
     */
    public final static int mtrl_snackbar_background_corner_radius;

    public final static int mtrl_snackbar_background_overlay_color_alpha = 0x7f070177;

    public final static int mtrl_snackbar_margin = 0x7f070178;

    public final static int mtrl_switch_thumb_elevation = 0x7f070179;

    public final static int mtrl_textinput_box_corner_radius_medium = 0x7f07017a;

    public final static int mtrl_textinput_box_corner_radius_small = 0x7f07017b;

    /**
     * These four consecutive blank finals get 0x7f07017c through 0x7f07017f. 0x7f07017f is the
     * highest id the static block assigns.
     */
    public final static int mtrl_textinput_box_label_cutout_padding;

    public final static int mtrl_textinput_box_stroke_width_default;

    public final static int mtrl_textinput_box_stroke_width_focused;

    public final static int mtrl_textinput_counter_margin_start;

    public final static int mtrl_textinput_end_icon_margin_start = 0x7f070180;

    public final static int mtrl_textinput_outline_box_expanded_padding = 0x7f070181;

    public final static int mtrl_textinput_start_icon_margin_end = 0x7f070182;

    public final static int mtrl_toolbar_default_height = 0x7f070183;

    public final static int mtrl_tooltip_arrowSize = 0x7f070184;

    public final static int mtrl_tooltip_cornerSize = 0x7f070185;

    public final static int mtrl_tooltip_minHeight = 0x7f070186;

    public final static int mtrl_tooltip_minWidth = 0x7f070187;

    public final static int mtrl_tooltip_padding = 0x7f070188;

    public final static int mtrl_transition_shared_axis_slide_distance = 0x7f070189;

    /**
     * The notification ids run one apart from 0x7f07018a to 0x7f070198.
     */
    public final static int notification_action_icon_size = 0x7f07018a;

    public final static int notification_action_text_size = 0x7f07018b;

    public final static int notification_big_circle_margin = 0x7f07018c;

    public final static int notification_content_margin_start = 0x7f07018d;

    public final static int notification_large_icon_height = 0x7f07018e;

    public final static int notification_large_icon_width = 0x7f07018f;

    public final static int notification_main_column_padding_top = 0x7f070190;

    public final static int notification_media_narrow_margin = 0x7f070191;

    public final static int notification_right_icon_size = 0x7f070192;

    public final static int notification_right_side_padding_top = 0x7f070193;

    public final static int notification_small_icon_background_padding = 0x7f070194;

    public final static int notification_small_icon_size_as_large = 0x7f070195;

    public final static int notification_subtext_size = 0x7f070196;

    public final static int notification_top_pad = 0x7f070197;

    public final static int notification_top_pad_large_text = 0x7f070198;

    /**
     * This id is 0x7f0701a4. The eleven values 0x7f070199 through 0x7f0701a3 after
     * notification_top_pad_large_text have no field here.
     */
    public final static int test_mtrl_calendar_day_cornerSize = 0x7f0701a4;

    /**
     * The tooltip run starts at 0x7f0701a6, skipping 0x7f0701a5. It continues one apart to
     * 0x7f0701ad.
     */
    public final static int tooltip_corner_radius = 0x7f0701a6;

    public final static int tooltip_horizontal_padding = 0x7f0701a7;

    public final static int tooltip_margin = 0x7f0701a8;

    public final static int tooltip_precise_anchor_extra_offset = 0x7f0701a9;

    public final static int tooltip_precise_anchor_threshold = 0x7f0701aa;

    public final static int tooltip_vertical_padding = 0x7f0701ab;

    public final static int tooltip_y_offset_non_touch = 0x7f0701ac;

    /**
     * At 0x7f0701ad this is the highest id in the class, and the lowest is
     * abc_action_bar_content_inset_material at 0x7f070011.
     */
    public final static int tooltip_y_offset_touch = 0x7f0701ad;

    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // Java requires each of the 26 blank finals to be assigned exactly once here. Adding a
        // blank final without an assignment, or assigning one twice, is a compile error. No
        // assignment reads another field, so their order does not matter. Reading an inline
        // constant from another class does not initialize Dimens, but reading any of these does.
        design_appbar_elevation = 0x7f070071;
        design_bottom_sheet_peek_height_min = 0x7f07007f;
        design_fab_size_mini = 0x7f070083;
        design_fab_size_normal = 0x7f070084;
        design_navigation_icon_size = 0x7f070089;
        design_snackbar_padding_vertical = 0x7f070097;
        design_snackbar_padding_vertical_2lines = 0x7f070098;
        design_tab_scrollable_min_width = 0x7f07009b;
        design_tab_text_size_2line = 0x7f07009d;
        design_textinput_caption_translate_y = 0x7f07009e;
        // These five badge ids fill the gaps around the inline mtrl_badge_text_size: 0x7f0700ec to
        // 0x7f0700ef, then 0x7f0700f1.
        mtrl_badge_horizontal_edge_offset = 0x7f0700ec;
        mtrl_badge_long_text_horizontal_padding = 0x7f0700ed;
        mtrl_badge_radius = 0x7f0700ee;
        mtrl_badge_text_horizontal_edge_offset = 0x7f0700ef;
        mtrl_badge_with_text_radius = 0x7f0700f1;
        mtrl_calendar_day_height = 0x7f070113;
        mtrl_edittext_rectangle_top_offset = 0x7f07013f;
        mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070140;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070142;
        // Each value here is a plain int. None of these fields may appear in a switch case label,
        // an annotation element or another constant expression, since none of them is a constant
        // variable.
        mtrl_min_touch_target_size = 0x7f070161;
        mtrl_shape_corner_size_small_component = 0x7f07016a;
        mtrl_snackbar_background_corner_radius = 0x7f070176;
        mtrl_textinput_box_label_cutout_padding = 0x7f07017c;
        mtrl_textinput_box_stroke_width_default = 0x7f07017d;
        mtrl_textinput_box_stroke_width_focused = 0x7f07017e;
        // This last assignment completes class initialization. Once it finishes, all 26 blank
        // finals hold their ids for the rest of the class's life, because final fields cannot be
        // reassigned.
        mtrl_textinput_counter_margin_start = 0x7f07017f;
    }
}
