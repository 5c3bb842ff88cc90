// Stand-in for rarepebble's ColorPickerView (com.rarepebble:colorpicker), which no registry serves here.
// Called members only: a hue/brightness field that the user touches to pick an opaque colour.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private int color = Color.BLACK;
    private boolean alphaShown = true;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = alphaShown ? color : color | 0xff000000;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /** This stand-in always picks opaque colours; false also makes a set colour opaque. */
    public void showAlpha(boolean show) {
        alphaShown = show;
        if (!show) color |= 0xff000000;
    }

    /** Hue runs left to right, brightness top to bottom (saturation 1). */
    public int colorAt(float x, float y) {
        float w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        float hue = 360f * Math.min(Math.max(x / w, 0f), 1f);
        float value = 1f - Math.min(Math.max(y / h, 0f), 1f);
        return Color.HSVToColor(new float[]{hue, 1f, value});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setColor(colorAt(event.getX(), event.getY()));
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = 8;
        for (int x = 0; x < getWidth(); x += step) {
            for (int y = 0; y < getHeight(); y += step) {
                paint.setColor(colorAt(x, y));
                canvas.drawRect(x, y, x + step, y + step, paint);
            }
        }
        paint.setColor(color);
        canvas.drawRect(0, getHeight() - 2 * step, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 2 / 3, heightMeasureSpec));
    }
}
