/*
 * Names card background and shadow color identifiers as compile-time int constants that Java
 * copies into their callers.
 */
package app.cardview;

/**
 * R.color
 */
public final class CardViewColor {
    public static final int cardview_dark_background = 2131099696;
    public static final int cardview_light_background = 2131099697;
    public static final int cardview_shadow_end_color = 2131099698;
    public static final int cardview_shadow_start_color = 2131099699;
}
