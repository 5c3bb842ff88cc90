/*
 * A number field whose plus and minus image buttons step the value by one, kept within
 * minValue..maxValue. getValue reads the typed text but keeps currentValue when the text is not a
 * number or is out of range. setValue clamps the value, rewrites the text and notifies the
 * listener. Focus changes go to a PlusMinusFocusListener built on this view.
 */
package com.fentato.videobannerad.advideointromaker.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.PlusMinusFocusListener;

/**
 * Numeric field with a plus and a minus button, kept within minValue..maxValue.
 */
public class PlusMinusEditview extends AppCompatEditText {

    public int minValue = 0;
    public int maxValue = 100;
    public int currentValue = 0;
    public OnValueChangedListener listener;

    public PlusMinusEditview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener(new PlusMinusFocusListener(this));
    }

    public void setPlus(ImageView plus) {
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, at maxValue 100, plus calls setValue(101), which clamps back to 100
                // and still notifies the listener.
                setValue(getValue() + 1);
            }
        });
    }

    public void setMinus(ImageView minus) {
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValue(getValue() - 1);
            }
        });
    }

    /** The typed text when it is a number within range, else the last value. */
    public int getValue() {
        try {
            int typed = Integer.parseInt(getText().toString());
            // Typed text out of range, such as 150 with a max of 100, leaves currentValue as it
            // was and is not clamped, while the field still shows 150.
            if (typed >= minValue && typed <= maxValue) currentValue = typed;
        } catch (NumberFormatException e) {
            // keeps currentValue
        }
        return currentValue;
    }

    public void setValue(int value) {
        currentValue = Math.max(minValue, Math.min(maxValue, value));
        // The text is rewritten with the clamped number on every call, which also replaces
        // out-of-range typing.
        setText("" + currentValue);
        if (listener != null) listener.onValueChanged(currentValue);
    }

    public void setOnValueChanged(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }
}
