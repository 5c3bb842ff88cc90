/*
 * Robolectric tests of the creations list, the video player and the quotes screen. The first test
 * writes two video files into the public pictures folder and registers their dimensions with the
 * shadow metadata retriever. It expects both listed, the older one second, and checks that a tap
 * starts the player with the file's path. It then checks that the player's back button finishes it
 * and that confirming delete removes the file and finishes the player. The second test copies a
 * quote and reads it back from the clipboard.
 */
package com.fentato.videobannerad.advideointromaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.TextView;

import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;
import com.fentato.videobannerad.advideointromaker.activity.MyCreationActivity;
import com.fentato.videobannerad.advideointromaker.activity.PlayVideoActivity;
import com.fentato.videobannerad.advideointromaker.activity.SelecteQuotesActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import util.DimensionUtils;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    @Before
    public void setUp() {
        // Frame callbacks wait for the looper to be advanced, as in the dashboard test.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aVideoInPicturesIsListedPlayedAndDeleted() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public pictures folder may not exist in the test file system.
        pictures.mkdirs();
        File video = new File(pictures, "intro.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // A few bytes so the file is not empty; its dimensions come from the shadow retriever,
            // not the content.
            out.write(new byte[]{0, 0, 0, 24});
        }
        // Shadow metadata is keyed by absolute path, so it must match the path the screen reads.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1920");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1080");
        // an older one, read by the same retriever
        File older = new File(pictures, "older.mp4");
        new FileOutputStream(older).close();
        // One minute older than the first video.
        older.setLastModified(video.lastModified() - 60000);
        ShadowMediaMetadataRetriever.addMetadata(older.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(older.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        StartApp.settle();
        assertEquals(2, creations.videoList.getAdapter().getItemCount());
        // Index 1 holding the older file shows the list is ordered newest first.
        assertEquals("older.mp4", creations.videoItems.get(1).label);
        assertEquals("intro.mp4", ((TextView) creations.videoList.getChildAt(0).findViewById(R.id.dVideoName)).getText().toString());
        creations.videoList.getChildAt(0).findViewById(R.id.cv_video_list).performClick();
        Intent play = shadowOf(creations).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the file by absolute path.
        assertEquals(video.getAbsolutePath(), play.getStringExtra("videoFilePath"));

        // the on-screen back button leaves the player
        PlayVideoActivity left = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        left.backButton.performClick();
        assertTrue(left.isFinishing());

        // A fresh player for the delete flow.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        StartApp.settle();
        // a tap on the button's word reaches the button
        android.view.View delete = (android.view.View) player.deleteButton.getParent();
        // Taps the centre of the button's parent, where the word is shown, not the button itself.
        EditActivityTest.tap(delete, delete.getWidth() / 2f, delete.getHeight() / 2f);
        // The delete waits for a confirmation dialog; its yes button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertFalse(video.exists());
        // After deleting, the player closes.
        assertTrue(player.isFinishing());
    }

    @Test
    public void copyingAQuotePutsItOnTheClipboard() throws Exception {
        SelecteQuotesActivity activity = Robolectric.buildActivity(SelecteQuotesActivity.class).setup().get();
        StartApp.settle();
        // The copy icon in list row 1.
        activity.quotesList.getChildAt(1).findViewById(R.id.dCopyQuotes).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the quote at index 1 of the list the screen shows.
        assertEquals(DimensionUtils.quoteList.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
