package styles;

/**
 * Background style of a text layer: type 0 is none, 1 and 2 are box styles drawn in color.
 */
public class TextBackground {
    public int type;
    public int color;
}
