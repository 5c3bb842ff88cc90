/*
 * Canvas size and fit scales, copied in by Scene.setScale.
 */
package app.design;

public class CanvasSize {

    public int width;
    public int height;
    public float scaleX = 1;
    public float scaleY = 1;
    public BackgroundElement background; // Optional
}
