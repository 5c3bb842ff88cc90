/*
 * Renders one chosen frame at full scale, saves it as export.png, publishes it and reports to the
 * editor listener, posting a credit charge under the same conditions as the other exports.
 */
package app.editor;

import android.graphics.Bitmap;

import app.api.UserSession;
import app.core.ExportFiles;
import app.design.Scene;
import app.render.SceneRenderer;

import java.io.File;
import java.io.FileOutputStream;

public class PngExportTask implements Runnable {

    public final EditorViewModel editor;
    public final int frameIndex;
    public final boolean withAudio;

    public PngExportTask(EditorViewModel viewModel, int frame, boolean withAudio) {
      this.editor = viewModel;
      this.frameIndex = frame;
      this.withAudio = withAudio;
    }


    @Override
    public void run() {

        SceneRenderer renderer = this.editor.frameRenderer;

        boolean doFreeWithAudio = !withAudio && !UserSession.isPremium(editor.getApplication());

        Scene scene = renderer.document;
        // Full scale is set only for this render; updateZoom runs right after it.
        scene.setScale(1.0F, scene.scaleY);
        // Rendering sits outside the try, so only writing and publishing failures reach
        // onExportError.
        Bitmap bitmap = renderer.renderBitmap(frameIndex, 1.0F, doFreeWithAudio);
        renderer.updateZoom();

        File file;

        try {
            file = ExportFiles.createFile("export.png");
            try (FileOutputStream stream = new FileOutputStream(file.getPath())) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            ExportFiles.publish(this.editor.getApplication(), file);

            if (this.editor.listener != null) {
                this.editor.listener.onExportComplete(file);
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            if (this.editor.listener != null) {
                this.editor.listener.onExportError(e.getMessage());
            }

            // Cleared so the charge below is skipped after a failed export.
            file = null;
        }


        // A charge needs a premium element, a non-premium user, withAudio set and a written file.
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
