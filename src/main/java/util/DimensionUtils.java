package util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.render.FilterPreset;

/**
 * Sizes, palettes, filter presets and quotes shared statically by the editor and the quotes screen.
 */
public class DimensionUtils {
    public static int handleSize;
    public static int halfHandleSize;
    public static int rotateIconHalfSize;
    public static int margin;
    public static int spacing;
    public static ArrayList<Integer>[] palettes;
    public static ArrayList<Integer> paletteColors;
    public static List<FilterPreset> filters;
    public static ArrayList<String> quoteList;

    /**
     * A resize handle is size px square, and the rotate icon above the element is as large.
     */
    public static void setHandleSize(int size) {
        handleSize = size;
        halfHandleSize = size / 2;
        rotateIconHalfSize = size / 2;
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float distance(int x1, int y1, int x2, int y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * x of the point (x, y) turned by degrees about (cx, cy).
     */
    public static float rotatedX(float degrees, int x, int y, int cx, int cy) {
        double radians = Math.toRadians(degrees);
        return (float) (cx + (x - cx) * Math.cos(radians) - (y - cy) * Math.sin(radians));
    }

    public static float rotatedY(float degrees, int x, int y, int cx, int cy) {
        double radians = Math.toRadians(degrees);
        return (float) (cy + (x - cx) * Math.sin(radians) + (y - cy) * Math.cos(radians));
    }

    /**
     * Drops the palettes that an editor built, so the next one builds them afresh.
     */
    public static void clearCache() {
        palettes = null;
        paletteColors = null;
    }
}
