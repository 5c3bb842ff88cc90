package app.design;

/**
 * Plain width and height pair with no derived values.
 */
public class Size {
    public int width;
    public int height;
}
