package elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.design.DesignElement;
import app.editor3.ColorPickerTest;
import app.design.Scene;
import screens.SelectionScreen;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ElementsPanelTest {

    @Test
    public void anElementPickedFromTheBrowserIsAddedToTheScene() throws Exception {
        BackendServer.start();
        EditActivity activity = EditActivityTest.open(11);
        Scene scene = activity.viewModel.scene;
        activity.addFab.performClick();
        // the add menu's first entry lists the server's elements of category 0
        ((SelectionScreen) activity.editorLayout.getCurrentScreen()).itemsLayout.getChildAt(0).performClick();
        RecyclerView list = activity.elementsPanel.elementList;
        // The loop is capped at 500 settle steps, so a missing server reply ends in a failed
        // assertion rather than a hang.
        for (int i = 0; i < 500 && list.findViewHolderForAdapterPosition(0) == null; i++) ColorPickerTest.settle(1);
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        for (int i = 0; i < 500 && scene.elements.size() == 1; i++) ColorPickerTest.settle(1);
        // Index 1, because the wait above ends only once the scene has grown past the one element
        // it opened with.
        DesignElement added = scene.elements.get(1);
        assertEquals("Title box", added.data.name);
        assertNotNull(added.composition);
    }
}
