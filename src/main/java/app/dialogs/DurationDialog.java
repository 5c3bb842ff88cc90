/*
 * Shows a plain Dialog with a plus/minus counter for the scene length in seconds, bounded from 1
 * to RenderSettings.MAX_DURATION. Pressing done writes the value into the edit activity's scene,
 * which is reached by casting the callback to EditActivity.DurationListener. It then recomputes
 * the frame count and resizes the timeline seek bar. The close button only dismisses. When the
 * context is null nothing is created and every field stays null.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.helpers.PlusMinusEditview;

import app.design.Scene;
import app.editor.EditorViewModel;
import app.render.RenderSettings;

public class DurationDialog {
    public Dialog dialog;
    public TextView titleView;
    public Button closeButton;
    public Button doneButton;
    public PlusMinusEditview durationView;
    public ImageView minusView;
    public ImageView plusView;

    public DurationDialog(final Context context, final DurationDialog.DurationCallback callback){

        if(context!=null){
            dialog = new Dialog(context,R.style.WideDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_duration);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            durationView = dialog.findViewById(R.id.duration);
            minusView = dialog.findViewById(R.id.minus);
            plusView = dialog.findViewById(R.id.plus);
            durationView.setPlus(plusView);
            durationView.setMinus(minusView);
            durationView.minValue = 1;
            durationView.maxValue = RenderSettings.MAX_DURATION;
            // The value-change hook is empty, so the scene is only touched when done is pressed.
            durationView.setOnValueChanged(new PlusMinusEditview.OnValueChangedListener() {
                @Override
                public void onValueChanged(int value) {
                }
            });

            doneButton = dialog.findViewById(R.id.done_btn);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value is read on click, so the latest counter value is used; the
                    // constructor sets no starting value itself.
                    int duration=durationView.getValue();
                    // Store the new duration in the scene and resize the timeline
                    EditActivity activity = ((EditActivity.DurationListener) callback).editActivity;
                    EditorViewModel editor = activity.viewModel;
                    Scene scene = editor.scene;
                    scene.durationSec = duration;
                    // Frames are seconds times fps, for example 10 s at 30 fps gives 300 frames.
                    // This line must run together with the durationSec update so the two never
                    // disagree.
                    scene.totalFrames = duration * scene.fps;
                    editor.showPreview = false;
                    // The seek bar maximum is taken from the scene after both fields are written,
                    // so this call must stay after them.
                    activity.timelineSeekBar.setMaxValue(scene.getMaxProgress());
                    dialog.dismiss();

                }
            });
            closeButton = dialog.findViewById(R.id.close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            titleView = dialog.findViewById(R.id.title);

        }
    }

    public interface DurationCallback{
    }
}
