/*
 * Robolectric tests of the background colour panel in the editor. Before each test, design 11 is
 * opened, the add menu's sixth entry is tapped and the resulting BackgroundScreen is kept. One
 * test taps a preset colour and checks both the colour layer and the first colour drawn for frame
 * 0. The other opens the "my palettes" tab, deletes the first palette through its options menu and
 * checks the reloaded list. The static settle helper is also used by the other editor tests to let
 * the main looper and background work make progress.
 */
package app.editor3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.PaletteSlidePagerAdapter;
import screens.BackgroundScreen;
import screens.SelectionScreen;
import server.BackendServer;
import util.DimensionUtils;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {
    /**
     * The editor activity that each test drives.
     */
    EditActivity activity;
    /**
     * The background screen that is current after the menu tap; both tests read its adapters and
     * views.
     */
    BackgroundScreen picker;

    /** Opens the background editor through the add menu's last entry. */
    @Before
    public void openBackgroundEditor() throws Exception {
        BackendServer.start();
        // Design 11 is the one both tests run on.
        activity = EditActivityTest.open(11);
        activity.addFab.performClick();
        SelectionScreen menu = (SelectionScreen) activity.editorLayout.getCurrentScreen();
        menu.itemsLayout.getChildAt(5).performClick();
        // Five settle rounds give the panel time to replace the menu before it is cast.
        settle(5);
        picker = (BackgroundScreen) activity.editorLayout.getCurrentScreen();
    }

    /** Runs the main looper ahead (layout passes, animations) while the server answers. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Moves the main looper's clock on by 50 ms and runs the tasks that fall due, so each
            // round advances layout and animations by that much.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep lets work on other threads, such as server replies, progress
            // between rounds.
            Thread.sleep(10);
        }
    }

    @Test
    public void aPresetColourRecoloursTheBackground() throws Exception {
        RecyclerView presets = picker.paletteAdapter.presetRecycler;
        // row 0 is the custom-colour header, row 3 the third preset
        presets.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.circle).performClick();
        // Adapter row 3 minus the header row is preset index 2.
        int color = DimensionUtils.paletteColors.get(2);
        assertEquals(color, picker.colorLayer.color);
        assertEquals(1, picker.pager.getCurrentItem());

        // the frame draws the background (first) in that colour
        EditActivityTest.DrawnCanvas canvas = new EditActivityTest.DrawnCanvas(400, 400);
        // Draws frame 0 into a recording canvas without the third flag; drawn then lists what was
        // painted, in order.
        activity.viewModel.frameRenderer.drawScene(canvas, 0, false);
        assertEquals(color, canvas.drawn.get(0));
    }

    @Test
    public void deletingOneOfMyPalettesRemovesIt() throws Exception {
        PaletteSlidePagerAdapter palettes = picker.paletteAdapter;
        // Tab 3 shows the user's own palettes, which load asynchronously.
        picker.tabs.getTabAt(3).select();
        RecyclerView mine = palettes.myPalettesRecycler;
        // Polls for up to 200 rounds until the first row is bound, because the list fills only
        // after the load returns.
        for (int i = 0; i < 200 && mine.findViewHolderForAdapterPosition(0) == null; i++) settle(1);
        int count = palettes.myPalettesAdapter.palettes.size();
        // The id is recorded before deleting so the test can later check that it is gone.
        long deleted = palettes.myPalettesAdapter.palettes.get(0).id;
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.options).performClick();

        // the palette's menu: item 1 deletes it on the server, then "my palettes" reloads
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = menu.getRecyclerView();
        // The dialog's list needs layout passes before its row 1 has a view holder to click.
        settle(10);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Polls until the size changes, up to 200 rounds, since the delete and the reload both go
        // through the server.
        for (int i = 0; i < 200 && palettes.myPalettesAdapter.palettes.size() == count; i++) settle(1);
        assertEquals(count - 1, palettes.myPalettesAdapter.palettes.size());
        // No remaining palette may carry the deleted id; comparing only the size would also pass
        // if a different palette were removed.
        for (int i = 0; i < count - 1; i++) assertNotEquals(deleted, palettes.myPalettesAdapter.palettes.get(i).id);
    }
}
