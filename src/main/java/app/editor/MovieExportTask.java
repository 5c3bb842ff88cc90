/*
 * Encodes the current scene into export.mp4 on the calling thread using the editor's shared
 * VideoEncoder, sized from the renderer's scene. Progress is posted to the main thread through
 * ExportProgressUpdate; the result goes through doneCallback, which publishes a produced file,
 * informs the listener and may post a credit charge.
 */
package app.editor;

import android.util.Log;

import app.api.UserSession;
import app.callback.ReplyCallback;
import app.callback.ResponseCallback;
import app.core.ExportFiles;
import app.render.SceneRenderer;
import app.render.VideoEncoder;

import java.io.File;

public class MovieExportTask implements Runnable {

  public final EditorViewModel editor;
  public final boolean withAudio;

  public MovieExportTask(EditorViewModel viewModel, boolean withAudio) {
    this.editor = viewModel;
    this.withAudio = withAudio;
  }

  @Override
  public void run() {
    VideoEncoder videoEncoder = this.editor.encoder;
    File output = ExportFiles.createFile("export.mp4");
    SceneRenderer renderer = this.editor.frameRenderer;

    // A null file means encode returned false; it is still reported to onExportComplete, but
    // nothing is published or charged.
    ReplyCallback<File> doneCallback = new ReplyCallback<File>() {
      @Override
      public void onResponse(File file) {
        if (file != null) {
          ExportFiles.publish(editor.getApplication(), file);
        }

        if (editor.listener != null) {
          editor.listener.onExportComplete(file);
        }

        if (editor.scene.hasPremiumElement()) {
          if (!UserSession.isPremium(editor.getApplication())) {
            if (withAudio) {
              if (file != null) {
                editor.executors.mainThread.execute(editor::chargeCredits);
              }
            }
          }
        }
      }

      @Override
      public void onError(String message) {
        editor.listener.onExportError(message);
      }
    };


    // True only when withAudio is false and the user is not premium; it is handed to encode.
    boolean doFreeWithAudio = !withAudio && !UserSession.isPremium(editor.getApplication());


    ResponseCallback<Integer> progressTracker = new ResponseCallback<Integer>() {
      @Override
      public void onResponse(final Integer progress) {
        editor.executors.mainThread.execute(new ExportProgressUpdate(MovieExportTask.this, progress));
      }
    };

    // This outer catch only prints, so a failure while setting up the encoder reaches no listener.
    try {
      // Reset so an earlier cancel does not stop this encode; every encoder field is set again on
      // each run because the encoder object is shared.
      videoEncoder.cancelled = false;
      videoEncoder.progressListener = progressTracker;
      videoEncoder.renderer = renderer;
      videoEncoder.width = renderer.document.width;
      videoEncoder.height = renderer.document.height;
      Log.i("Encoder", "Generating movie...");
      try {
        if (videoEncoder.encode(output, doFreeWithAudio)) {
          Log.i("Encoder", "Movie generation complete");
          doneCallback.onResponse(output);
        } else {
          doneCallback.onResponse(null);
        }
      } catch (Exception e) {
        e.printStackTrace();
        Log.e("Encoder", "Movie generation FAILED", e);
        doneCallback.onError(e.getMessage());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
