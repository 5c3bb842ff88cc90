package render;

/**
 * Shades of the editor's colour palette.
 */
public class ColorPalette {
    /**
     * How many lighter shades follow each palette colour; the last one is white.
     */
    public static int shadeCount = 4;
}
