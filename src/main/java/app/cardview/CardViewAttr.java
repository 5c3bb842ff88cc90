/*
 * Groups card attribute identifiers under readable names. Each field is a static final int, so it
 * is a compile-time constant that Java copies into any class using it, and changing a value means
 * recompiling those callers.
 */
package app.cardview;

/**
 * R.attr
 */
public final class CardViewAttr {
    public static final int cardBackgroundColor = 2130968705;
    public static final int cardCornerRadius = 2130968706;
    public static final int cardElevation = 2130968707;
    public static final int cardMaxElevation = 2130968709;
    public static final int cardPreventCornerOverlap = 2130968710;
    public static final int cardUseCompatPadding = 2130968711;
    public static final int cardViewStyle = 2130968712;
    public static final int contentPadding = 2130968802;
    public static final int contentPaddingBottom = 2130968803;
    public static final int contentPaddingLeft = 2130968804;
    public static final int contentPaddingRight = 2130968805;
    public static final int contentPaddingTop = 2130968806;
}
