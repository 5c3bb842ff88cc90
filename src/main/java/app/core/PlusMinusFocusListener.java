/*
 * When the field loses focus, clamps the typed number into the editor's minValue to maxValue range
 * and stores it with setValue. It then rewrites the text to match currentValue, and restores that
 * text when the input is not a number.
 */
package app.core;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.helpers.PlusMinusEditview;

import app.util.StringUtils;

public class PlusMinusFocusListener implements View.OnFocusChangeListener {
    public final PlusMinusEditview editView;

    public PlusMinusFocusListener(PlusMinusEditview editView) {
        this.editView = editView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            try {
                int lastval = Integer.parseInt(editView.getText().toString());
                // Upper bound first, then lower: with range 0 to 10, 15 becomes 10 and -3 becomes
                // 0; if minValue exceeded maxValue, minValue would win.
                if (lastval > editView.maxValue) {
                    lastval = editView.maxValue;
                }
                if (lastval < editView.minValue) {
                    lastval = editView.minValue;
                }
                editView.setValue(lastval);
                if (!editView.getText().toString().equals("" + editView.currentValue)) {
                    editView.setText("" + editView.currentValue);
                }
            } catch (NumberFormatException e) {
                if (!editView.getText().toString().equals(StringUtils.newBuilder("").append(editView.currentValue).toString())) {
                    editView.setText(StringUtils.newBuilder("").append(editView.currentValue).toString());
                }
            }
        }
    }
}
