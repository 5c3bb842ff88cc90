/*
 * Robolectric tests of the start screen: its buttons, the "more apps" list filled from the backend
 * server, and the storage permission gate before Start or My album opens another screen.
 * Permission requests are answered by calling onRequestPermissionsResult directly with the request
 * Robolectric recorded. Started activities are read off the shadow's queue, where each
 * getNextStartedActivity call takes one intent and returns null when the queue is empty.
 */
package com.fentato.videobannerad.advideointromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.activity.MainActivity;
import com.fentato.videobannerad.advideointromaker.activity.MyCreationActivity;
import com.fentato.videobannerad.advideointromaker.activity.StartActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The two storage permissions that are granted, or answered, in these tests.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        BackendServer.start();
        // adItems is static, so it is emptied before each test so that rows from an earlier test
        // can't add to the count below.
        StartActivity.adItems.clear();
    }

    @Test
    public void launcherIntentShowsItsButtons() throws Exception {
        // An empty uri makes StartApp.launch resolve the manifest's launcher intent.
        Activity activity = StartApp.launch("");
        assertTrue(activity instanceof StartActivity);
        List<String> texts = StartApp.visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>());
        // The collected texts are the failure message, so a missing label shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Start", "My album", "Quotes", "Share", "Rate")));
    }

    @Test
    public void grantedStartOpensMainAndMoreAppsComeFromTheServer() throws Exception {
        // This is granted before launch, so the Start tap below opens MainActivity at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        StartActivity activity = (StartActivity) StartApp.launch("");
        // The server lists three apps; the one linking to this app is left out.
        RecyclerView list = activity.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // Each row shows the app at its position, rebound too, and a tap opens that app's link.
        String[][] apps = {{"Photo Collage", "com.example.collage"}, {"Logo Maker", "com.example.logo"}};
        // Five rounds of rebinding, each followed by a manual measure and layout at 1000x300 so
        // the rows exist as children. A row bound to the wrong app on reuse would fail the name or
        // link check.
        for (int bind = 0; bind < 5; bind++) {
            list.getAdapter().notifyDataSetChanged();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 300);
            for (int row = 0; row < 2; row++) {
                TextView name = list.getChildAt(row).findViewById(R.id.txtName);
                assertEquals(apps[row][0], name.getText().toString());
                list.getChildAt(row).performClick();
                Intent link = shadowOf(activity).getNextStartedActivity();
                // The app's link carries its package in the "id" query parameter.
                assertEquals(apps[row][1], link.getData().getQueryParameter("id"));
            }
        }

        activity.findViewById(R.id.start_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionOpensNothing() throws Exception {
        StartActivity activity = (StartActivity) StartApp.launch("");
        // Without a grant the tap asks for the permission instead of opening a screen.
        activity.findViewById(R.id.start_btn).performClick();
        StartApp.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records a permission request as a started intent whose action ends in
        // REQUEST_PERMISSIONS.
        assertTrue(shadowOf(activity).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        // The denial for both permissions is delivered with the request's own code and
        // permissions, as Android would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The queue is empty: denial starts nothing, only the toast below.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Allow Permission First !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondTapWhileThePermissionIsAskedOpensNothing() throws Exception {
        StartActivity activity = (StartActivity) StartApp.launch("");
        activity.findViewById(R.id.myalbum).performClick();
        StartApp.settle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Android cancels the second request at once, with empty arrays
        activity.findViewById(R.id.myalbum).performClick();
        StartApp.settle();
        // Two taps leave one request intent and nothing else, so the second tap started nothing of
        // its own.
        assertTrue(shadowOf(activity).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Granting the first request opens My album once; the second null proves the second tap
        // left no pending open.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
