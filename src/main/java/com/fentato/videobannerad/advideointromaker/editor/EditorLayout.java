/*
 * Hosts a stack of editor screens and shows only the top one's view in screenContainer. pushScreen
 * tells the callback, adds the screen, attaches it with activity and screenListener, then
 * refreshes the container. popScreen asks the top screen to close, removes it only if it agrees,
 * then reports the new top or null. showElementEditor and showBackground replace the whole stack.
 * setCallback, and the public activity and viewModel fields, must be set before screens are pushed
 * or popped, since pushScreen, popScreen and showBackground use them.
 */
package com.fentato.videobannerad.advideointromaker.editor;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.design.CanvasSize;
import app.editor.EditorViewModel;
import screens.BackgroundScreen;
import screens.EditorScreen;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;

import java.util.ArrayList;

public class EditorLayout extends ConstraintLayout {


    public FrameLayout screenContainer;
    public Activity activity;
    public EditorViewModel viewModel;
    public EditorCallback callback;
    /**
     * Screens call back through this listener to open a nested screen on top or to report that
     * they are done.
     */
    public EditorScreen.ScreenListener screenListener = new EditorScreen.ScreenListener() {
        @Override
        public void openEditor(EditorScreen screen) {
            pushScreen(screen);
        }

        // Only the top screen can end editing; when popScreen returns true because another screen
        // remains or the top refused to close, the selection is kept.
        @Override
        public void onDone(EditorScreen screen) {
            // Done on the last panel ends the editing as back does: the selection is cleared.
            if (getCurrentScreen() == screen && !popScreen()) {
                ((EditActivity) activity).animationSurface.clearSelection();
            }
        }
    };
    /**
     * Index 0 is the bottom; the last entry is the screen shown.
     */
    public ArrayList<EditorScreen> screens = new ArrayList<>();

    public EditorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.editor_property_layout, this, true);
        screenContainer = root.findViewById(R.id.screenHolder);
    }


    //Public APIs
    public EditorScreen getCurrentScreen() {
        if (isEmpty())
            return null;
        else
            return screens.get(screens.size() - 1);
    }

    public boolean popScreen() {
        if (screens.size() != 0) {
            // When close() returns false, the method still returns true, the stack is unchanged
            // and the callback is not told.
            if (!screens.get(screens.size() - 1).close()) //the screen stays open
                return true;
            screens.remove(screens.size() - 1);
            refreshScreen();
            if (screens.size() != 0) { //not-empty
                callback.onScreenChanged(screens.get(screens.size() - 1));
                return true;
            }
        }
        //no further screen
        callback.onScreenChanged(null);
        return false;
    }

    /**
     * Closes every screen from the bottom up, ignores their close() results and empties the stack
     * anyway; unlike popScreen, it does not notify the callback.
     */
    public void clearScreens() {
        for (int i = 0; i < screens.size(); i++)
            screens.get(i).close();
        screens.clear();
        refreshScreen();
    }

    public boolean isEmpty() {
        return screens.size() == 0;
    }

    /**
     * The panel shows while this layout is visible.
     */
    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    /**
     * Replaces the open screens with the selected element's property screen.
     */
    public void showElementEditor(EditorScreen screen) {
        clearScreens();
        pushScreen(screen);
    }

    public void showBackground(CanvasSize canvasSize) {
        // Calling this again while the background screen is on top keeps that screen and its
        // state.
        if (getCurrentScreen() instanceof BackgroundScreen)
            return;
        if (!isEmpty()) //clear existing screens
            clearScreens();
        System.out.println("DD->background::" + canvasSize);
        pushScreen(new BackgroundScreen(canvasSize, viewModel,
                new BackgroundScreen.BackgroundListener() {

                }));
    }

    public void pushScreen(EditorScreen screen) {
        // The callback hears of the new screen before it is attached and its view is shown.
        callback.onScreenChanged(screen);
        screens.add(screen);
        screen.attach(activity, screenListener);
        refreshScreen();
    }

    public final void refreshScreen() {
        if (screens.size() == 0) {
            screenContainer.removeAllViews();
            return;
        }
        View screenView = screens.get(screens.size() - 1).getView();
        // A null view leaves the previous screen's view in the container.
        if (screenView != null) {
            screenContainer.removeAllViews();
            screenContainer.addView(screenView);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The top screen is measured after this layout, with the same specs.
        if (screens.size() != 0)
            screens.get(screens.size() - 1).onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //Setters
    public void setCallback(EditorCallback callback) {
        this.callback = callback;
    }

    public interface EditorCallback {
        void onScreenChanged(EditorScreen screen);

        void onToolSelected(int category);
    }


}
