/*
 * Puts the delivered scene into the editor, logs its id and calls loadProject, which loads its
 * data and asset bitmaps off the main thread.
 */
package app.editor;

import android.util.Log;

import app.callback.ResponseCallback;
import app.design.Scene;

public class ProjectLoadedSilentCallback implements ResponseCallback<Scene> {

  public final EditorViewModel editor;

  public ProjectLoadedSilentCallback(EditorViewModel editor) {
    this.editor = editor;
  }

  @Override
  public void onResponse(Scene data) {
    editor.scene = data;
    Log.v("design", "loaded: " + data.id);

    editor.loadProject();
  }
}
