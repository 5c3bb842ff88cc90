/*
 * Edits a text layer's string in a modal screen with a soft keyboard. createView marks the layer
 * enabled and fills the input field from it. It then attaches a watcher that copies every edit
 * into the layer and its optional callback, and that shows the delete button only after an edit
 * shortens the text without emptying it. Hiding the keyboard disables the layer and finishes
 * through onDone, while the back key disables it and hides the keyboard. The TextLayer passed in
 * is written directly, with no copy.
 */
package app.editor3;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.helpers.KeyboardEditText;

import layers.TextLayer;
import screens.EditorScreen;

public class TextInputEditor extends EditorScreen {

    public TextLayer style;
    public KeyboardEditText inputField;
    public Button deleteButton;

    /**
     * Text length after the previous edit; the watcher compares it with the new length to tell a
     * deletion from an insertion.
     */
    public int lastLength = 0;

    public TextInputEditor(TextLayer style) {
        this.style = style;
        this.modal = true;
    }

    @Override
    public boolean onBackPressed() {
        // Back disables the layer and hides the keyboard from the focused view's window, without
        // calling onDone.
        style.enabled = false;
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return true;
    }

    @Override
    public View createView() {
        // Enabled only while this screen is up; both exit paths set it back to false.
        style.enabled = true;

        View view = LayoutInflater.from(activity).inflate(R.layout.editor_text, null);

        inputField = view.findViewById(R.id.text);
        // The initial text is set before the watcher is attached, so it neither writes the layer
        // back nor triggers the callback.
        inputField.setText(style.text);

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The layer text follows every edit. callback is notified only when one is set.
                TextInputEditor.this.style.text = s.toString();
                if (TextInputEditor.this.style.callback != null) {
                    TextInputEditor.this.style.callback.onResponse(TextInputEditor.this.style.text);
                }


                // The field holds the same text as s here. Example: lastLength 5, a backspace
                // leaves 4 characters, 5 > 4 and the text is not empty, so the button shows.
                // Typing one more gives 5, which is not shorter, so the button hides. Deleting
                // down to zero also hides it.
                if (TextInputEditor.this.lastLength > TextInputEditor.this.inputField.getText().toString().length()) {
                    if (s.toString().length() > 0) {
                        TextInputEditor.this.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        // clear button
                        TextInputEditor.this.deleteButton.setVisibility(View.GONE);
                    }
                } else {
                    // clear button
                    TextInputEditor.this.deleteButton.setVisibility(View.GONE);
                }

                // Stored after the visibility check, so the next edit is compared against this
                // one.
                TextInputEditor.this.lastLength = TextInputEditor.this.inputField.getText().toString().length();
            }
        });
        inputField.requestFocus();
        inputField.setOnKeyboardListener(new KeyboardEditText.OnKeyboardListener() {
            @Override
            public void onKeyboardToggled(KeyboardEditText editText, boolean isShowing) {
                // Closing the keyboard counts as finishing, so the layer is disabled before onDone
                // runs.
                if (!isShowing) {

                    TextInputEditor.this.style.enabled = false;

                    TextInputEditor.this.onDone();
                }
            }
        });

        deleteButton = view.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing runs the watcher too, which writes the empty text to the layer, calls
                // the callback, hides the button and resets lastLength to 0.
                inputField.setText("");

                // clear button
                deleteButton.setVisibility(inputField.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Starts from the preloaded text's length, so the first backspace on that text already
        // counts as shortening.
        lastLength = inputField.getText().toString().length();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with SHOW_FORCED so it appears for the focused field when the
        // screen opens.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        return view;
    }
}
