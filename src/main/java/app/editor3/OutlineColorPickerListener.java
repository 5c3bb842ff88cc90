/*
 * Writes each picked color into the text layer's background color and redraws the style editor's
 * buttons.
 */
package app.editor3;

public class OutlineColorPickerListener implements ColorPicker.OnColorChangedListener {

    public final OutlineColorClickListener clickListener;

    public OutlineColorPickerListener(OutlineColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onColorChanged(int color) {
        clickListener.editor.style.background.color = color;
        // Redrawing retints the outline color button with the new color.
        clickListener.editor.refreshButtons();
    }
}
