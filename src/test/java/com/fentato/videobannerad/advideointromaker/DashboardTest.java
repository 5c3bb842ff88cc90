/*
 * Robolectric tests of the main screen against the local backend. One test waits for three
 * category rows and switches the size strip to its third entry, then waits for the rows to reload
 * with that size's designs. It then checks that a tap opens the editor on the first template, that
 * a long press shows a menu and opens nothing, and that a template with no scenes opens nothing.
 * The other test launches a template deep link and expects the editor to be started with the
 * link's slug.
 */
package com.fentato.videobannerad.advideointromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fentato.videobannerad.advideointromaker.activity.MainActivity;

import app.adapter.CategoryRowAdapter;
import app.template.TemplateListFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // Pauses the choreographer so frame callbacks run only as the test moves the main looper
        // on.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void showsTheServersTemplatesOfTheSelectedSizeAndATapOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TemplateListFragment fragment = (TemplateListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        CategoryRowAdapter rows = fragment.categoryAdapter;
        // The rows come from the server, so the test waits until all three are in.
        StartApp.await(() -> rows.getItemCount() == 3);
        assertEquals("Sale", rows.categories.get(0).name);
        assertEquals(11, rows.categories.get(0).templates.get(0).getFirstScene().id);

        // The third size (HD) on the strip: the rows reload with the HD scenes (design ids x3).
        fragment.sizeAdapter.listener.onPositionSelected(null, 2);
        StartApp.await(() -> rows.getItemCount() == 3 && rows.categories.get(0).templates.get(0).getFirstScene().id == 13);
        // Position 2 on the strip sets the view model's page to 3.
        assertEquals(3, fragment.viewModel.page);
        // Lets the reloaded rows lay out so their children exist before the click.
        StartApp.settle();

        rows.rowLists[0].getChildAt(0).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // The editor is asked for design 13, the HD scene of the first template.
        assertEquals(13, editor.getLongExtra("key_design_id", 0));

        // a long press shows the template's menu, and lifting the finger then opens no editor
        View row = rows.rowLists[0].getChildAt(0);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holds the press 100 ms past the long-press timeout so the long press fires before the
        // finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The lift keeps the original down time but carries the current event time.
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        StartApp.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // a template without a scene opens nothing
        rows.categories.get(0).templates.get(1).scenes.clear();
        rows.rowLists[0].getChildAt(1).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void templateDeepLinkOpensTheEditorOnThatTemplate() throws Exception {
        Activity activity = StartApp.launch("https://videoapp.example/template/big-sale");
        assertTrue(activity instanceof MainActivity);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        // The editor receives the last path segment of the link as the template slug.
        assertEquals("big-sale", editor.getStringExtra("key_design_template_slug"));
    }
}
