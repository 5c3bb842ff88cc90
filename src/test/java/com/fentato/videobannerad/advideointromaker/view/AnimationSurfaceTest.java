package com.fentato.videobannerad.advideointromaker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.design.DesignElement;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AnimationSurfaceTest {

    @Before
    public void setUp() {
        BackendServer.start();
    }

    private static void drag(AnimationSurface surface, float x0, float y0, float x1, float y1) {
        // a second apart, so that two touches make no double tap (which would quick-scale)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void aSelectedElementShowsItsRangeResizesSnapsAndRotates() throws Exception {
        EditActivity activity = EditActivityTest.open(11);
        AnimationSurface surface = activity.animationSurface;
        DesignElement element = activity.viewModel.scene.elements.get(0);
        Rect bounds = new Rect(element.getBounds());
        EditActivityTest.tap(surface, bounds.centerX(), bounds.centerY());

        // the element's frames show as its range on the timeline
        assertTrue(activity.timelineSeekBar.elementMoveMode);
        assertEquals((int) (element.getFrameCount() * 1000f / activity.viewModel.scene.fps),
                activity.timelineSeekBar.elementDuration);

        // the bottom-right handle resizes about the top-left corner
        float scale = element.scale;
        drag(surface, bounds.right, bounds.bottom, bounds.right + 30, bounds.bottom + 30);
        assertTrue(element.scale > scale);
        assertEquals(bounds.left, element.getBounds().left, 1);

        // dropped 5 px from the left edge, the element snaps to it
        bounds = new Rect(element.getBounds());
        drag(surface, bounds.centerX(), bounds.centerY(), bounds.centerX() - bounds.left + 5, bounds.centerY());
        assertEquals(0, element.getX(), 0.5);

        // the rotate handle above the element, dragged a quarter turn, snaps to 90 degrees
        bounds = new Rect(element.getBounds());
        drag(surface, bounds.centerX(), bounds.top - activity.getResources().getDisplayMetrics().density * 15,
                bounds.right + 200, bounds.centerY() + 3);
        assertEquals(90, element.rotation, 0);
    }
}
