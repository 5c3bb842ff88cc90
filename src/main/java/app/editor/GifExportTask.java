/*
 * Renders every frame of the scene at 0.4 scale into an animated GIF held in memory, then writes
 * it to export.gif, publishes it and tells the editor listener. Progress goes to the main thread
 * through GifProgressUpdate, and a cancel set on the renderer ends the render with
 * onExportComplete(null). A successful export of a premium scene by a non-premium user with
 * withAudio set posts chargeCredits.
 */
package app.editor;

import app.api.UserSession;
import app.callback.ResponseCallback;
import app.core.ExportFiles;
import app.design.Scene;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import app.render.SceneRenderer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GifExportTask implements Runnable {

    public final EditorViewModel editor;
    public final boolean withAudio;

    public GifExportTask(EditorViewModel viewModel, boolean withAudio) {
        this.editor = viewModel;
        this.withAudio = withAudio;
    }


    @Override
    public void run() {

        SceneRenderer renderer = this.editor.frameRenderer;

        // True only when withAudio is false and the user is not premium; it is passed to every
        // renderBitmap call.
        boolean doFreeWithAudio = !withAudio && !UserSession.isPremium(editor.getApplication());


        ResponseCallback<Integer> progressTracker = new ResponseCallback<Integer>() {
            @Override
            public void onResponse(final Integer progress) {
                editor.executors.mainThread.execute(new GifProgressUpdate(GifExportTask.this, progress));
            }
        };

        // Cleared first so a cancel left from an earlier export does not stop this one; the loop
        // checks it before each frame.
        renderer.cancelled = false;
        Scene scene = renderer.document;
        scene.setScale(0.4F, scene.scaleY);
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        byte[] bytes;
        render: {
            try {
                AnimatedGifEncoder gifEncoder = new AnimatedGifEncoder();
                // writes the GIF89a header; the stream stays open
                gifEncoder.start(output);
                // Frame delay in milliseconds, for example 24 fps gives round(41.67) = 42; repeat
                // 0 makes the GIF loop forever.
                gifEncoder.setDelay(Math.round(1000.0F / renderer.document.fps));
                gifEncoder.setRepeat(0);
                for (int frame = 0; frame < renderer.document.totalFrames; frame++) {
                    // a cancelled render yields no bytes
                    if (renderer.cancelled) {
                        bytes = null;
                        renderer.updateZoom();
                        // Breaking out skips toByteArray, so bytes stays null.
                        break render;
                    }
                    gifEncoder.addFrame(renderer.renderBitmap(frame, 0.4F, doFreeWithAudio));
                    // Reported after each frame as frame * 100 / totalFrames: index 12 of 48 gives
                    // 25 and the last index 47 gives 97, so the loop never sends 100.
                    progressTracker.onResponse((int) ((float) (frame * 100) / renderer.document.totalFrames));
                }
                gifEncoder.finish();
                output.close();
            } catch (IOException e) {
                // An IOException is only printed; the bytes written so far are still taken below.
                e.printStackTrace();
            }
            renderer.updateZoom();
            bytes = output.toByteArray();
        }

        // bytes is null only after a cancel, which is reported as a completion with no file.
        if (bytes == null) {
            if (this.editor.listener != null) {
                this.editor.listener.onExportComplete(null);
            }
        }
        else {
            File file = null;

            try {
                File cacheFile = ExportFiles.createFile("export.gif");
                try (FileOutputStream stream = new FileOutputStream(cacheFile.getPath())) {
                    stream.write(bytes);
                }
                ExportFiles.publish(this.editor.getApplication(), cacheFile);

                if (this.editor.listener != null) {
                    this.editor.listener.onExportComplete(cacheFile);
                }

                // file is set only after writing, publishing and notifying succeed, so a failed
                // export is never charged.
                file = cacheFile;
            }
            catch (Exception e) {
                e.printStackTrace();

                if (this.editor.listener != null) {
                    this.editor.listener.onExportError(e.getMessage());
                }
            }

            if (this.editor.scene.hasPremiumElement()) {
                if (!UserSession.isPremium(this.editor.getApplication())) {
                    if (this.withAudio) {
                        if (file != null) {
                            this.editor.executors.mainThread.execute(this.editor::chargeCredits);
                        }
                    }
                }
            }
        }
    }
}
