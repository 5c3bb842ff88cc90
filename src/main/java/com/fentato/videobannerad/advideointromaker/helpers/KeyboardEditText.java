/*
 * An edit text that tells a listener the keyboard went away when back is released while the input
 * method has the key, and still passes the key on.
 */
package com.fentato.videobannerad.advideointromaker.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports when back hides the soft keyboard.
 */
public class KeyboardEditText extends AppCompatEditText {

    public OnKeyboardListener keyboardListener;

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener) {
        this.keyboardListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the ACTION_UP of back counts, so one press reports once. isShowing is always false
        // here, since nothing in this class ever reports the keyboard showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyboardListener != null) {
            keyboardListener.onKeyboardToggled(this, false);
        }
        // The super call still lets the input method handle back and hide itself.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyboardListener {
        void onKeyboardToggled(KeyboardEditText editText, boolean isShowing);
    }
}
