/*
 * Robolectric tests of the design editor, each opening a design by id through
 * EditActivity.openDesign as another screen would. Each test waits for the loading dialog to close
 * before checking the canvas, timeline, menu items, size and duration dialogs. The default
 * graphics mode keeps no pixels, so drawing is checked through DrawnCanvas, which records fill
 * colours and bitmaps in order. Touches are sent as raw MotionEvents and the main looper is run by
 * hand after each step.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.timeline.TimelineSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.design.DesignElement;
import app.design.Scene;
import app.render.RenderSettings;
import layers.ImageLayer;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
    }

    /** Opens design id as another screen does (openDesign) and waits until it has loaded. */
    public static EditActivity open(long id) throws Exception {
        // AndroidViewModelFactory.getInstance keeps the first Application in a static field (one a
        // process on a device); Robolectric makes one a test: drop an earlier test's (its preferences).
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // The field is private and static: it is opened, then set to null with no receiver object.
        factory.setAccessible(true);
        factory.set(null, null);
        // A plain activity acts as the caller. Robolectric records the intent openDesign starts,
        // and the editor is built from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditActivity.openDesign(caller, id);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The loop polls for at most 20 s and does not fail on timeout; the tests' assertions
        // catch a design that never loaded.
        long deadline = System.currentTimeMillis() + 20000;
        while (activity.loadingDialog.dialog.isShowing() && System.currentTimeMillis() < deadline) {
            idle();
        }
        // One more round runs work posted as the dialog closed.
        idle();
        return activity;
    }

    public static void idle() throws InterruptedException {
        // The first idle runs queued main-thread tasks; the 20 ms sleep lets background threads
        // post their results, which the second idle runs.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, so the view sees a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Click handlers posted by the view run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A canvas that lists what is drawn on it (the fill colour of each path, each bitmap): the default
     * graphics mode keeps no pixels. Its clip is never empty: that mode's clipRect answers false, and
     * Lottie then skips its layers.
     */
    public static class DrawnCanvas extends Canvas {
        /**
         * Entries are Integer ARGB colours from drawPath and Bitmap objects from drawBitmap, in
         * drawing order.
         */
        public final List<Object> drawn = new ArrayList<>();

        public DrawnCanvas(int width, int height) {
            super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        /**
         * Only the RectF overload is overridden; other clipRect overloads keep the default mode's
         * answer.
         */
        @Override public boolean clipRect(RectF rect) { return true; }

        /**
         * Only the paint's colour is recorded; nothing reaches the bitmap.
         */
        @Override public void drawPath(Path path, Paint paint) { drawn.add(paint.getColor()); }

        @Override public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) { drawn.add(bitmap); }
    }

    @Test
    public void aServedDesignLoadsIntoTheCanvasAndTimeline() throws Exception {
        EditActivity activity = open(13);
        Scene scene = activity.viewModel.scene;
        assertFalse(activity.loadingDialog.dialog.isShowing());
        // design 13 is HD (1280x720) of 4 s at 30 fps
        assertEquals(1280, activity.animationSurface.resolutionWidth);
        assertEquals(720, activity.animationSurface.resolutionHeight);
        // The timeline's maximum is in milliseconds: 4 s gives 4000.
        assertEquals(4000, activity.timelineSeekBar.getMaxValue());
        assertEquals(1, scene.elements.size());

        DrawnCanvas canvas = new DrawnCanvas(400, 400);
        // A single frame is drawn by hand instead of waiting for the surface's own frame loop.
        activity.animationSurface.onDrawFrame(canvas);
        // the background's colour and the element's fill are drawn and the preview moves on by one frame
        assertEquals(Arrays.asList(0xFFF5F5F5, 0xFFCC3333), canvas.drawn);
        assertEquals(1, activity.animationSurface.frame);
    }

    @Test
    public void aTappedElementIsSelectedAndDeleted() throws Exception {
        EditActivity activity = open(11);
        DesignElement element = activity.viewModel.scene.elements.get(0);
        Rect bounds = element.getBounds();
        // A tap at the centre of the element's bounds, in the surface's coordinates, selects it.
        tap(activity.animationSurface, bounds.centerX(), bounds.centerY());

        assertEquals(element, activity.animationSurface.getSelectedElement());
        assertTrue(activity.deleteItem.isVisible());
        // clickMenuItem answers true only when the item was found and handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.delete));
        assertTrue(activity.viewModel.scene.elements.isEmpty());
        assertEquals(null, activity.animationSurface.getSelectedElement());
        // back to the home menu: the design can be exported again
        assertTrue(activity.exportItem.isVisible());
        assertTrue(activity.settingsItem.isVisible());
        assertFalse(activity.deleteItem.isVisible());
        assertFalse(activity.transparencyItem.isVisible());
    }

    @Test
    public void theCanvasIsLaidOutAtTheSceneSizeWithTheTimelineUnderIt() throws Exception {
        // a square, a story and a 16:9 design
        for (long id : new long[]{11, 12, 13}) {
            EditActivity activity = open(id);
            View surface = activity.animationSurface;
            assertEquals(surface.getMeasuredWidth(), surface.getWidth());
            assertEquals(surface.getMeasuredHeight(), surface.getHeight());
            // Width must equal height times the scene's ratio within 1 px, which absorbs rounding
            // in the layout.
            assertEquals(surface.getHeight() * activity.animationSurface.getResolutionRatio(), surface.getWidth(), 1);
            // The timeline starts exactly where the canvas ends.
            assertEquals(surface.getBottom(), activity.timelineSeekBar.getTop());
        }
    }

    @Test
    public void aSizePresetAndACustomSizeResizeTheScene() throws Exception {
        EditActivity activity = open(11);
        Scene scene = activity.viewModel.scene;
        activity.resizeFab.performClick();
        idle();
        RecyclerView sizes = activity.editorLayout.findViewById(R.id.size_list);
        // Adapter position 2 applies preset index 1, as the asserts show; position 0 is the custom
        // size entry used below.
        sizes.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(RenderSettings.PRESET_WIDTHS[1], scene.width);
        assertEquals(RenderSettings.PRESET_HEIGHTS[1], scene.height);

        sizes.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.width)).getEditText().setText("640");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // Preset 0 marks a custom size, and the new width reaches the surface's resolution too.
        assertEquals(0, scene.sizePreset);
        assertEquals(640, scene.width);
        assertEquals(640, activity.animationSurface.resolutionWidth);
    }

    @Test
    public void theDurationDialogSetsTheFrameCount() throws Exception {
        EditActivity activity = open(11);
        TimelineSeekBar timeline = activity.timelineSeekBar;
        // the default graphics mode measures text 0 px wide: give the time label its "00:00" width
        timeline.timeLabelTouchRect.left -= 40;
        tap(timeline, timeline.timeLabelTouchRect.centerX(), timeline.getHeight() / 2f);
        assertTrue(activity.durationDialog.dialog.isShowing());
        // The dialog opens on the design's 4 s.
        assertEquals(4, activity.durationDialog.durationView.getValue());

        activity.durationDialog.plusView.performClick();
        activity.durationDialog.doneButton.performClick();
        idle();
        Scene scene = activity.viewModel.scene;
        assertEquals(5, scene.durationSec);
        // One press of plus gives 5 s; at 30 frames a second that is 5 × 30 = 150 frames and a
        // 5000 ms timeline.
        assertEquals(150, scene.totalFrames);
        assertEquals(5000, timeline.getMaxValue());
    }

    @Test
    public void aPressOnTheTimeLabelThatSlipsLeavesTheSelectedElementInPlace() throws Exception {
        EditActivity activity = open(11);
        DesignElement element = activity.viewModel.scene.elements.get(0);
        Rect bounds = element.getBounds();
        tap(activity.animationSurface, bounds.centerX(), bounds.centerY());
        int startsAt = element.startsAt;
        TimelineSeekBar timeline = activity.timelineSeekBar;
        // as above, the label gets its width; the finger slips 3 px on it before it lifts
        timeline.timeLabelTouchRect.left -= 40;
        float x = timeline.timeLabelTouchRect.centerX(), y = timeline.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 3 px move on the label must still count as a tap on it, not as a drag of the selected
        // element.
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 3, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + 3, y, 0));
        assertTrue(activity.durationDialog.dialog.isShowing());
        // The selected element's start frame stays as it was before the press.
        assertEquals(startsAt, element.startsAt);
    }

    @Test
    public void anEditorOpenedOnAnotherKeepsTheDefaultImagesWhenItCloses() throws Exception {
        open(11);
        // a blank design opened over the first editor and closed again
        ActivityController<EditActivity> second = Robolectric.buildActivity(EditActivity.class).setup();
        idle();
        second.destroy();
        // the first editor still draws them
        assertFalse(ImageLayer.defaultBitmap.isRecycled());
        assertFalse(ImageLayer.fallbackBitmap.isRecycled());
    }
}
