/*
 * Holds integer drawable resource IDs for notification backgrounds and icons, one of them assigned
 * in a static initializer.
 */
package app.res;

public final class NotificationResources {

    /**
     * Because this field is blank final and set in the static block, it is not a compile-time
     * constant, so it cannot be a switch case label and reads of it go through the class at run
     * time.
     */
    public static final int abc_vector_test;
    public static final int notification_action_background = 0x7f080124;
    public static final int notification_bg = 0x7f080125;
    public static final int notification_bg_low = 0x7f080126;
    public static final int notification_bg_low_normal = 0x7f080127;
    public static final int notification_bg_low_pressed = 0x7f080128;
    public static final int notification_bg_normal = 0x7f080129;
    public static final int notification_bg_normal_pressed = 0x7f08012a;
    public static final int notification_icon_background = 0x7f08012b;
    public static final int notification_template_icon_bg = 0x7f08012c;
    public static final int notification_template_icon_low_bg = 0x7f08012d;
    public static final int notification_tile_bg = 0x7f08012e;
    public static final int notify_panel_notification_icon_bg = 0x7f08012f;

    static {
        abc_vector_test = 0x7f08005c;
    }

}
