/*
 * A layout manager whose smooth scrolls use a LinearSmoothScroller with its speed taken from the
 * static scrollSpeed, read afresh at each scroll.
 */
package com.fentato.videobannerad.advideointromaker.helpers;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scrolls take scrollSpeed milliseconds per inch.
 */
public class SmoothLayoutManager extends LinearLayoutManager {
    /**
     * Shared by every instance.
     */
    public static int scrollSpeed = 200;

    public SmoothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel, scrollSpeed / dpi. With 200 and 400 dpi
                // that is 0.5 ms per pixel, so 1000 px take about 500 ms. A larger scrollSpeed
                // gives slower scrolls.
                return (float) scrollSpeed / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
