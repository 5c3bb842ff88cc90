/*
 * A full-canvas background element that ignores drags and stays centered on the canvas. It loops
 * its animation over any frame and scales itself from the canvas's longer side against a 1920
 * reference.
 */
package app.design;

import android.util.Log;
import android.widget.ImageView;

import com.airbnb.lottie.TextDelegate;

import layers.ColorLayer;

import layers.TextLayer;

public class BackgroundElement extends DesignElement{
    public float referenceWidth = 1920;
    public float referenceHeight = 1920;

    public float height = 1920;
    public float width = 1920;

    public BackgroundElement() {
    }

    public BackgroundElement(ElementData data) {
        super(data);
    }

    @Override
    public float getX(){
        // Centers the drawable: half the canvas width in screen pixels less half the drawable
        // width, e.g. 1080 * 0.5 * 0.5 - 540 / 2 = 0. Both axes use scaleX.
        return width * 0.5f * scaleX - data.drawable.getBounds().width() / 2;
    }

    @Override
    public float getY(){
        return height * 0.5f * scaleX - data.drawable.getBounds().height() / 2;
    }

    @Override
    public void setPosition(float x, float y){
    }

    @Override
    public boolean seekToFrame(int frame){
        if (getFrameCount() == 0){
            return true;
        }
        // Loops regardless of startsAt, e.g. frame 250 of a 100-frame animation shows frame 50;
        // zero frames returns early above, so the modulo never divides by zero.
        data.drawable.setFrame(frame % getFrameCount());
        return true;
    }

    /**
     * The background's colour: a blank design fills its solid rectangle with it.
     */
    public void setColorLayer(ColorLayer colorLayer) {
        setProperties(colorLayer);
    }

    public void updateCanvasSize(float scaleX, float scaleY, int newWidth, int newHeight){
        width = newWidth;
        height = newHeight;
        setCanvasScale(scaleX, scaleY);
        // The longer side sets the scale, and a square canvas takes height, e.g. 1080 by 1080
        // gives 1080 / 1920 = 0.5625.
        if (width > height){
            setScale(newWidth / referenceWidth);
        }else{
            setScale(newHeight / referenceHeight);
        }
    }

    @Override
    public void updateTextProperties() {
        if (properties == null || properties.length <= 0) {
            return;
        }

        TextDelegate textDelegate = new TextDelegate(this.data.drawable);
        for (int i = 0; i < properties.length; i++) {
            if (properties[i] instanceof TextLayer) {
                Log.v("prop", ((TextLayer) properties[i]).key + " " + ((TextLayer) properties[i]).text);

                if (((TextLayer) properties[i]).text == null) {
                    continue;
                }

                textDelegate.setText(((TextLayer) properties[i]).key, ((TextLayer) properties[i]).text);
            }
        }

        this.data.drawable.setTextDelegate(textDelegate);
    }
}
