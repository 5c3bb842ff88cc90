package com.fentato.videobannerad.advideointromaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaFormat;
import android.os.Environment;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.fentato.videobannerad.advideointromaker.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodec;

import app.editor.EditorViewModel;
import app.editor.GifExportTask;
import app.prefs.PreferenceStore;
import app.render.SceneRenderer;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditorExportTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // The host's AVC encoder: each frame becomes a sample holding its first bytes.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(
                1080 * 1920 * 3 / 2, 64, (in, out) -> {
                    while (out.hasRemaining() && in.hasRemaining()) out.put(in.get());
                    // Marks the whole input frame as read, although at most 64 bytes (the output
                    // size) were copied, so the rest of the frame is dropped rather than left in
                    // the buffer.
                    in.position(in.limit());
                }));
    }

    /** Waits for the export on the worker thread until the share screen is started. */
    static Intent nextStarted(EditActivity activity) throws Exception {
        // On timeout the loop stops with the last intent polled, which may be null or the
        // componentless permission request, so the caller fails on its assertions instead of
        // waiting forever.
        long deadline = System.currentTimeMillis() + 60000;
        Intent intent;
        // (the permission request is a started activity too; it has no component)
        while (((intent = shadowOf(activity).getNextStartedActivity()) == null || intent.getComponent() == null)
                && System.currentTimeMillis() < deadline) {
            EditActivityTest.idle();
        }
        return intent;
    }

    static File[] published() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // File.listFiles gives null when the directory does not exist, so a missing Pictures
        // directory counts as no published files.
        return files == null ? new File[0] : files;
    }

    /** The user's credits on the server stand-in, which is one per JVM: other tests spend some too. */
    static int serverCredits() throws Exception {
        // The balance is taken from data.user.credits in the JSON reply to a POST whose form body
        // is credits=0.
        HttpURLConnection post = (HttpURLConnection) new URL(BackendServer.baseUrl + "/api/credit").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write("credits=0".getBytes("UTF-8"));
        try (InputStream in = post.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONObject("user").getInt("credits");
        }
    }

    @Test
    public void aMovieIsExportedAfterTheStoragePermissionAndShared() throws Exception {
        EditActivity activity = EditActivityTest.open(11);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.export));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 254 is the request code the export menu uses for its storage permission, and the same
        // code is passed back below.
        assertEquals(254, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The shadow application is granted the permission first, so any check of it agrees with
        // the PERMISSION_GRANTED result reported here.
        activity.onRequestPermissionsResult(254, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.generatingDialog.dialog.isShowing());

        Intent share = nextStarted(activity);
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        File movie = (File) share.getSerializableExtra("videoFilePath");
        assertEquals("export.mp4", movie.getName());
        // one 64-byte sample a frame (the host encoder above)
        assertEquals(activity.viewModel.scene.totalFrames * 64, movie.length());
        // The export is also copied to the public Pictures directory: exactly one .mp4 must be
        // there, with the shared file's byte length.
        File[] copies = published();
        assertEquals(1, copies.length);
        assertTrue(copies[0].getName().endsWith(".mp4"));
        assertEquals(movie.length(), copies[0].length());
        assertTrue(!activity.generatingDialog.dialog.isShowing());
    }

    @Test
    public void aGifHasOneImagePerFrame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity activity = EditActivityTest.open(11);
        // The permission is granted before opening, so no request comes between; request code 4751
        // with key_render_type 1 hands the activity the GIF choice directly, without the export
        // menu.
        activity.onActivityResult(4751, EditActivity.RESULT_OK, new Intent().putExtra("key_render_type", 1));

        File gif = (File) nextStarted(activity).getSerializableExtra("videoFilePath");
        byte[] bytes = Files.readAllBytes(gif.toPath());
        assertEquals("GIF89a", new String(bytes, 0, 6, "US-ASCII"));
        // The parser counts the image blocks in the file, and that count must equal the scene's
        // frame count.
        assertEquals(activity.viewModel.scene.totalFrames, new GifHeaderParser().setData(bytes).parseHeader().getNumFrames());
    }

    @Test
    public void aCancelledGifLeavesTheCanvasAtItsZoom() throws Exception {
        EditActivity activity = EditActivityTest.open(11);
        EditorViewModel viewModel = activity.viewModel;
        float zoom = viewModel.scene.scaleX;
        SceneRenderer shown = viewModel.frameRenderer;
        viewModel.frameRenderer = new SceneRenderer(activity) {
            { document = viewModel.scene; this.zoom = shown.zoom; }
            @Override
            public Bitmap renderBitmap(int frame, float scale, boolean watermark) {
                cancelled = true; // the export dialog's cancel, while the first frame is drawn
                return super.renderBitmap(frame, scale, watermark);
            }
        };

        // run() is called on the test thread, so it returns only once the task has stopped after
        // the cancel.
        new GifExportTask(viewModel, true).run();

        // A delta of 0 demands that scene.scaleX is back to exactly the value read before the run.
        assertEquals(zoom, viewModel.scene.scaleX, 0f);
    }

    @Test
    public void aPngOfAPremiumDesignHasTheCanvasSizeAndCostsACredit() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceStore.putString(RuntimeEnvironment.getApplication(), "token-1", "api_token");
        int credits = serverCredits();
        PreferenceStore.putInt(RuntimeEnvironment.getApplication(), credits, "user_cached_credits");
        EditActivity activity = EditActivityTest.open(42);
        activity.onActivityResult(4751, EditActivity.RESULT_OK, new Intent().putExtra("key_render_type", 2));

        File png = (File) nextStarted(activity).getSerializableExtra("videoFilePath");
        Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
        assertNotNull(bitmap);
        assertEquals(1080, bitmap.getWidth());
        assertEquals(1920, bitmap.getHeight());
        // the credit is charged through the server, which answers with the user's new balance
        long deadline = System.currentTimeMillis() + 10000;
        // The PNG can be shared before the charge comes back, so the cached balance is polled for
        // up to 10 seconds before it is checked.
        while (PreferenceStore.getInt(activity, "user_cached_credits", 0) == credits && System.currentTimeMillis() < deadline) {
            EditActivityTest.idle();
        }
        assertEquals(credits - 1, PreferenceStore.getInt(activity, "user_cached_credits", 0).intValue());
        assertEquals(credits - 1, serverCredits());
    }
}
