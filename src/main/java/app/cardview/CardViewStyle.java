/*
 * Names the base, default, dark and light card style identifiers as compile-time int constants.
 */
package app.cardview;

/**
 * R.style
 */
public final class CardViewStyle  {
    public static final int Base_CardView = 2131951630;
    public static final int CardView = 2131951841;
    public static final int CardView_Dark = 2131951842;
    public static final int CardView_Light = 2131951843;
}
