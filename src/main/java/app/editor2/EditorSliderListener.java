/*
 * Copies each slider value straight into the design element's transparency field, logging every
 * change at error level under a fixed tag; the value is stored with no range check or scaling.
 */
package app.editor2;

import android.util.Log;

import com.fentato.videobannerad.advideointromaker.editor.EditorLayout;

import app.design.DesignElement;
import app.editor3.SliderEditor;

public class EditorSliderListener implements SliderEditor.ValueListener {
    public final EditorLayout layout;
    public final DesignElement model;

    public EditorSliderListener(EditorLayout layout, DesignElement model) {
        this.layout = layout;
        this.model = model;
    }

    @Override
    public void onValueChanged(int i) {
        Log.e("#####", "onValueChanged i: " + i);
        model.transparency = i;
    }
}
