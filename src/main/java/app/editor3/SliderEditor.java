/*
 * Slider panel that edits one integer between minValue and maxValue, shown with a suffix, with
 * minus, plus and Done buttons. The seek bar runs from 0 to maxValue - minValue. currentValue and
 * setValue convert between progress and value, either as a plain offset or through the two-part
 * fine mapping. Every user change, from a drag or a button, goes to the ValueListener; setValue
 * alone never notifies it. createView must run before currentValue or setValue, since both use its
 * views.
 */
package app.editor3;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.helpers.DoubleTapSeekBar;

import screens.EditorScreen;

/**
 * Editor panel with a slider control to adjust some value.
 */
public class SliderEditor extends EditorScreen {

  public DoubleTapSeekBar slider;
  public TextView valueText;
  public Button minusButton;
  public Button addButton;
  public Button doneButton;

  public ValueListener listener;

  public int value;
  public int titleRes;
  public int minValue;
  public int maxValue;
  public int suffixRes;
  public int sliderScale;

  /**
   * Must be set before createView, so that the first setValue already uses the fine mapping.
   */
  public boolean fineMode;

  public SliderEditor(ValueListener listener, int value, int titleRes, int minValue, int maxValue, int suffixRes, int sliderScale) {
    super();
    this.listener = listener;
    this.value = value;
    this.titleRes = titleRes;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.suffixRes = suffixRes;
    this.sliderScale = sliderScale;
  }

  /**
   * Maps val from the range a..b onto a_prime..b_prime: linearMap(0, 250, 125, 0, 50) is 25. If a
   * equals b, the division gives infinity or NaN.
   */
  public static double linearMap(double a, double b, double val, double a_prime, double b_prime) {
    return a_prime + ((b_prime - a_prime) * ((val - a) / (b - a)));
  }

  @Override
  public View createView() {
    View view = LayoutInflater.from(activity).inflate(R.layout.editor_slider, null);

    valueText = (TextView) view.findViewById(R.id.value);

    slider = (DoubleTapSeekBar) view.findViewById(R.id.slider);
    slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from setValue arrive with fromUser false, so they never echo back to
        // the listener.
        if (fromUser) {
          if (listener != null) listener.onValueChanged(currentValue());
          valueText.setText(currentValue() + activity.getString(suffixRes));
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });

    slider.setDoubleTapEvent(new DoubleTapSeekBar.DoubleTapListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress) {
      }
    });

    // The maximum is set before setValue so that the first progress is mapped against the right
    // range. In plain mode with -100..100, the bar spans 200 and value 0 sits at progress 100.
    slider.setMax(maxValue - minValue);
    setValue(value);

    ((TextView) view.findViewById(R.id.title)).setText(titleRes);

    minusButton = (Button) view.findViewById(R.id.minusBtn);
    minusButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The step is 3 in fine mode and 1 otherwise. A step that would leave the range is
        // dropped, not clamped, so at 99 out of 100 a fine plus does nothing.
        int val = currentValue() - (fineMode ? 3 : 1);
        if (val >= minValue) {
          setValue(val);
          if (listener != null) listener.onValueChanged(val);
        }
      }
    });

    addButton = (Button) view.findViewById(R.id.addBtn);
    addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        int val = currentValue() + (fineMode ? 3 : 1);
        if (val <= maxValue) {
          setValue(val);
          if (listener != null) listener.onValueChanged(val);
        }
      }
    });

    doneButton = view.findViewById(R.id.doneBtn);
    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onDone();
      }
    });
    return view;
  }

  /**
   * Fine mode splits the bar. The lower half covers minValue to maxValue/10 and the upper half covers
   * maxValue/10 to maxValue. With range 0..500, progress 125 gives 25 and progress 375 gives 275.
   */
  public int currentValue() {
    if (!fineMode) return slider.getProgress() + minValue;
    else {
      if (slider.getProgress() < maxValue / 2) {
        return (int) linearMap(0, slider.getMax() / 2, slider.getProgress(), minValue, maxValue / 10);
      }
      else {
        return (int) linearMap(slider.getMax() / 2, (double) slider.getMax(), (double) slider.getProgress(), maxValue / 10, (double) maxValue);
      }
    }
  }

  /**
   * Inverse of currentValue: values at or above maxValue/10 go to the upper half of the bar. With
   * 0..500, 275 maps to progress 375. Integer truncation can shift a value on the round trip: with
   * 0..100 in fine mode, setValue(11) gives progress 50, which reads back as 10.
   */
  public void setValue(int val) {
    Log.e("====", "onProgressChanged: " + "suffixRes: " + activity.getString(suffixRes));
    valueText.setText(val + activity.getString(suffixRes));

    if (fineMode) {
      if (val >= maxValue / 10) {
        int progress = (int) linearMap(maxValue / 10, maxValue, val, slider.getMax() / 2, slider.getMax());
        slider.setProgress(progress);
      }
      else {
        slider.setProgress((int) linearMap(minValue, maxValue / 10, val, 0, slider.getMax() / 2));
      }
    }
    else {
      slider.setProgress(val - minValue);
    }
  }

  // region inner class
  public interface ValueListener {
    void onValueChanged(int val);
  }
  // endregion
}
