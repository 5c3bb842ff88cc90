package screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * One panel of the editor's bottom panel stack (EditorLayout). The layout attaches it, shows the
 * view that createView() builds, and asks close() before it takes the panel off the stack.
 */
public abstract class EditorScreen {

    public Activity activity;
    public ScreenListener listener;
    public View view;
    public boolean horizontal = false;
    public boolean modal = false;
    public boolean fullScreen = false;

    public abstract View createView();

    public void attach(Activity activity, ScreenListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Builds the view afresh each time the panel comes on top, so it shows what a panel opened from
     * it changed.
     */
    public View getView() {
        if (activity != null) view = createView();
        return view;
    }

    /**
     * The panel is finished: the layout takes it off the stack.
     */
    public void onDone() {
        if (listener != null) listener.onDone(this);
    }

    /**
     * Asked by the layout before the panel leaves the stack; false keeps it open. A panel tidies up
     * in onBackPressed (the text input hides the keyboard), which answers for it.
     */
    public boolean close() {
        return onBackPressed();
    }

    public boolean onBackPressed() {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    }

    public interface ScreenListener {
        /** Pushes a child panel on top of the stack. */
        void openEditor(EditorScreen screen);

        /** Takes the panel off the stack when it is on top. */
        void onDone(EditorScreen screen);
    }
}
