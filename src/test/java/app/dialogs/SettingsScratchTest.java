package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.editor3.ColorPickerTest;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScratchTest {
    @Test
    public void settings() throws Exception {
        BackendServer.start();
        EditActivity activity = EditActivityTest.open(11);
        shadowOf(activity).clickMenuItem(R.id.settings);
        ColorPickerTest.settle(5);
        SettingsBottomSheet sheet = activity.settingsSheet;
        System.out.println("SCR state=" + sheet.bottomSheetBehavior.getState() + " dur=" + sheet.durationView.getValue() + " sel=" + sheet.adapter.selectedIndex);
        sheet.durationView.setValue(6);
        sheet.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        ColorPickerTest.settle(5);
        System.out.println("SCR sel=" + sheet.adapter.selectedIndex);
        sheet.closeView.performClick();
        ColorPickerTest.settle(5);
        System.out.println("SCR after state=" + sheet.bottomSheetBehavior.getState() + " dur=" + activity.viewModel.scene.durationSec + " frames=" + activity.viewModel.scene.totalFrames
            + " max=" + activity.timelineSeekBar.getMaxValue() + " size=" + activity.viewModel.scene.width + "x" + activity.viewModel.scene.height + " preset=" + activity.viewModel.scene.sizePreset);
        // font picker
        app.editor3.TextStyleEditor style = (app.editor3.TextStyleEditor) app.editor3.TextStyleEditorTest.openLayer(activity, 0, 0);
        style.fontCard.performClick();
        ColorPickerTest.settle(3);
        app.editor3.FontPicker fonts = (app.editor3.FontPicker) activity.editorLayout.getCurrentScreen();
        fonts.fontList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.font).performClick();
        System.out.println("SCR font=" + style.style.fontName);
        fonts.doneButton.performClick();
        ColorPickerTest.settle(3);
        System.out.println("SCR top=" + activity.editorLayout.getCurrentScreen() + " fontview=" + style.fontNameView.getText());
        style.outlineButton.performClick();
        style.outlineColorButton.performClick();
        ColorPickerTest.settle(3);
        app.editor3.ColorPicker cp = (app.editor3.ColorPicker) activity.editorLayout.getCurrentScreen();
        cp.paletteAdapter.presetRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.circle).performClick();
        System.out.println("SCR bg=" + Integer.toHexString(style.style.background.color) + " type=" + style.style.background.type);
        // custom colour dialog
        ColorPickerTest.settle(3);
        cp.paletteAdapter.presetRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.circle).performClick();
        ColorPickerTest.settle(3);
        com.afollestad.materialdialogs.MaterialDialog d = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.rarepebble.colorpicker.ColorPickerView v = (com.rarepebble.colorpicker.ColorPickerView) d.findViewById(R.id.colorPicker);
        v.setColor(0xff123456);
        d.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        System.out.println("SCR custom bg=" + Integer.toHexString(style.style.background.color));
    }
}
