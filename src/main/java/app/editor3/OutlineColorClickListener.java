/*
 * Opens the text background color picker for a TextStyleEditor, but only when the layer's
 * background type is nonzero.
 */
package app.editor3;

import android.view.View;

public class OutlineColorClickListener implements View.OnClickListener {

    public final TextStyleEditor editor;

    public OutlineColorClickListener(TextStyleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // no outline color to pick while the background type is none
        if (editor.style.background.type != 0) {
            // The picker starts at the current background color and writes choices back through
            // this listener's editor.
            ColorPicker colorPickerView = new ColorPicker(new OutlineColorPickerListener(this), editor.style.background.color);
            editor.listener.openEditor(colorPickerView);
        }
    }
}
