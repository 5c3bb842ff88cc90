package app.editor3;

/**
 * Listener type of the editor's add menu (screens.SelectionScreen).
 */
public class EditorMenu {
    public interface OnSelectedListener {
        void onSelected(int item);
    }
}
