/*
 * Stores a delivered scene in the editor, logs its id, then calls loadProject so its data and
 * asset bitmaps load in the background.
 */
package app.editor;

import android.util.Log;

import app.callback.ResponseCallback;
import app.design.Scene;

public class ProjectLoadedCallback implements ResponseCallback<Scene> {

  public final EditorViewModel editor;

  public ProjectLoadedCallback(EditorViewModel editor) {
    this.editor = editor;
  }

  @Override
  public void onResponse(Scene scene) {
    editor.scene = scene;
    Log.v("design", "loaded: " + scene.id);

    editor.loadProject();
  }
}
