/*
 * A seek bar that passes every touch to a GestureDetector before the normal seek handling. A
 * double tap therefore still moves the thumb as usual, and it also reports the current progress to
 * an optional listener.
 */
package com.fentato.videobannerad.advideointromaker.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar that also reports a double tap.
 */
public class DoubleTapSeekBar extends AppCompatSeekBar {

    public DoubleTapListener doubleTapListener;
    public final GestureDetector detector;

    public DoubleTapSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // With no listener the double tap is only swallowed by the detector. The progress
                // reported is read before the seek bar's own handling of the second tap's touch.
                if (doubleTapListener != null) doubleTapListener.onProgressChanged(DoubleTapSeekBar.this, getProgress());
                return true;
            }
        });
    }

    public void setDoubleTapEvent(DoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored and the return value comes from the seek bar alone, so
        // dragging keeps working.
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public interface DoubleTapListener {
        void onProgressChanged(SeekBar seekBar, int progress);
    }
}
