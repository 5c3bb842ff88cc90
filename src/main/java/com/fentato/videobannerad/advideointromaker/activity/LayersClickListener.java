/*
 * Opens the layers editor for the activity's current scene on click, with a LayerItemListener that
 * points back to this click listener.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.editor.EditorLayout;

import app.design.Scene;
import app.editor3.LayersEditor;

public class LayersClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public LayersClickListener(EditActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorLayout layout = activity.editorLayout;
        LayerItemListener listener = new LayerItemListener(this);
        Scene scene = activity.viewModel.scene;
        // The stack is cleared first, so the layers editor becomes the only screen.
        if (!layout.isEmpty()) {
            layout.clearScreens();
        }
        layout.pushScreen(new LayersEditor(listener, scene));
    }
}
