/*
 * Routes a chosen editor menu item: one item number makes the layout call showBackground with the
 * scene's canvas size, and every other number is forwarded to the layout's callback as a selected
 * tool.
 */
package app.editor2;

import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.editor.EditorLayout;

import app.editor3.EditorMenu;

public class EditorSelectionListener implements EditorMenu.OnSelectedListener {

    public final EditorLayout editorLayout;

    public EditorSelectionListener(EditorLayout editorLayout) {
        this.editorLayout = editorLayout;
    }

    @Override
    public void onSelected(int i) {
        // Item 5 is handled by the layout itself, every other item goes to the activity
        if (i == 5) {
            EditorLayout editorLayout = this.editorLayout;
            // The canvas size is read from the layout's view model at the moment of selection.
            editorLayout.showBackground(editorLayout.viewModel.scene.canvasSize);
            return;
        }
        this.editorLayout.callback.onToolSelected(i);
    }
}
