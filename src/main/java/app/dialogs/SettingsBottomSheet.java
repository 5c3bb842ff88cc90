/*
 * Drives the editor's settings bottom sheet, which holds a horizontal, snapping list of design
 * sizes and a duration counter. Tapping a size scrolls to it and marks it selected in the adapter,
 * and scroll positions go to SizeScrollListener. The close icon applies the selected size and the
 * duration to the editor's scene and hides the sheet. When a callback is set, it also resizes the
 * edit activity's animation surface and timeline.
 */
package app.dialogs;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.helpers.PlusMinusEditview;
import com.fentato.videobannerad.advideointromaker.helpers.SmoothLayoutManager;

import androidx.recyclerview.widget.LinearSnapHelper;
import app.adapter.DesignSizeAdapter;
import app.core.ScrollPositionNotifier;
import app.design.Scene;
import app.editor.EditorViewModel;
import app.render.RenderSettings;
import app.core.CenteredItemDecoration;

public class SettingsBottomSheet {
    public EditorViewModel editor;

    public RecyclerView recyclerView;
    public DesignSizeAdapter adapter;
    public SmoothLayoutManager layoutManager;
    public LinearSnapHelper snapHelper;
    public Activity activity;
    public BottomSheetBehavior bottomSheetBehavior;
    public ImageView closeView;
    /**
     * The constructor does not set this field, and closeSettings syncs the activity only after it
     * has been assigned.
     */
    public SettingsSheetCallback callback;
    public PlusMinusEditview durationView;

    public SettingsBottomSheet(Activity _context, EditorViewModel _editor, NestedScrollView settingsView){
        this.editor = _editor;
        bottomSheetBehavior = BottomSheetBehavior.from(settingsView);
        // Both hooks are empty, so sheet state changes and slides have no effect here.
        BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        };
        // Replaces all registered callbacks with this one
        Log.w("BottomSheetBehavior",
                "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
        bottomSheetBehavior.setBottomSheetCallback(sheetCallback);

        activity = _context;
        closeView = settingsView.findViewById(R.id.close_settings);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSettings();
            }
        });
        recyclerView = settingsView.findViewById(R.id.size_list);
        adapter = new DesignSizeAdapter(activity);
        // Clicks go to SizeItemClickListener, which updates adapter.selectedIndex, the value
        // closeSettings later reads.
        adapter.listener = new SizeItemClickListener(this);
        recyclerView.setAdapter(adapter);

        layoutManager = new SmoothLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        // scrollSpeed is static, so this assignment affects every SmoothLayoutManager, not only
        // this list.
        SmoothLayoutManager.scrollSpeed = 200;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CenteredItemDecoration(_context));
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // The notifier is built with the same snap helper attached just above.
        recyclerView.addOnScrollListener(new ScrollPositionNotifier(
                snapHelper, ScrollPositionNotifier.NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE, new SizeScrollListener(this)
        ));

        durationView=settingsView.findViewById(R.id.duration);
        durationView.setPlus((ImageView) settingsView.findViewById(R.id.plus_duration));
        durationView.setMinus((ImageView) settingsView.findViewById(R.id.minus_duration));
        // This is the same range of 1 to RenderSettings.MAX_DURATION that DurationDialog uses, so
        // both edit paths accept the same durations.
        durationView.minValue = 1;
        durationView.maxValue = RenderSettings.MAX_DURATION;

    }

    /**
     * Applies the sheet in a fixed order: selection, custom size, duration, hiding the sheet, then
     * the activity sync. The sync reads the updated scene, so it must stay last.
     */
    public void closeSettings(){
        // selectPosition runs for every index, including the custom entry at 0.
        this.editor.selectPosition(adapter.selectedIndex);
        // The first entry is the custom size
        if (adapter.selectedIndex == 0) {
            Scene scene = editor.scene;
            if (scene != null) {
                scene.sizePreset = 0;
                // The custom size comes from the adapter's designWidth and designHeight; for other
                // indexes this method writes no width or height itself.
                scene.height = adapter.designHeight;
                scene.width = adapter.designWidth;
                editor.showPreview = false;
            }
        }

        int duration = durationView.getValue();
        Scene scene = editor.scene;
        if (scene != null) {
            scene.durationSec = duration;
            // For example, 15 seconds at 24 fps gives 360 total frames.
            scene.totalFrames = duration * scene.fps;
            editor.showPreview = false;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (this.callback != null) {
            // The callback must be an EditActivity.SettingsListener. Other types throw
            // ClassCastException.
            EditActivity editActivity = ((EditActivity.SettingsListener) this.callback).editActivity;
            editActivity.animationSurface.syncSize();
            editActivity.timelineSeekBar.setMaxValue(editActivity.viewModel.scene.getMaxProgress());
        }
    }

    public static interface SettingsSheetCallback{
    }
}
