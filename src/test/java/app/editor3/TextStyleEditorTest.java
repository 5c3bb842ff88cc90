package app.editor3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;
import com.google.android.gms.fonts.FontsProviderHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import layers.TextLayer;
import screens.EditorScreen;
import server.BackendServer;
import util.DimensionUtils;

@RunWith(RobolectricTestRunner.class)
public class TextStyleEditorTest {

    @Before
    public void setUp() {
        BackendServer.start();
        FontsProviderHost.install();
    }

    /** Selects element i in the layers panel, which opens its panel, and opens the panel of its layer j. */
    public static EditorScreen openLayer(EditActivity activity, int element, int layer) throws Exception {
        activity.layersFab.performClick();
        ColorPickerTest.settle(5);
        LayersEditor layers = (LayersEditor) activity.editorLayout.getCurrentScreen();
        // the panel shows one row at a time
        layers.layersList.scrollToPosition(element);
        ColorPickerTest.settle(1);
        layers.layersList.findViewHolderForAdapterPosition(element).itemView.performClick();
        ColorPickerTest.settle(2);
        ElementCommand panel = (ElementCommand) activity.editorLayout.getCurrentScreen();
        panel.layersLayout.getChildAt(layer).performClick();
        ColorPickerTest.settle(2);
        return activity.editorLayout.getCurrentScreen();
    }

    /** The text drawn on a frame (Lottie draws font text a character at a time). */
    static String drawnText(EditActivity activity) {
        EditActivityTest.DrawnCanvas canvas = new EditActivityTest.DrawnCanvas(540, 540);
        activity.viewModel.frameRenderer.drawScene(canvas, 10, false);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) text.append(shadowOf(canvas).getDrawnTextEvent(i).text);
        return text.toString();
    }

    @Test
    public void typingInTheTextPanelChangesTheLayerAndTheDrawnFrame() throws Exception {
        EditActivity activity = EditActivityTest.open(11);
        TextStyleEditor style = (TextStyleEditor) openLayer(activity, 0, 0);
        assertEquals("SALE", drawnText(activity));

        style.view.findViewById(R.id.textCard).performClick();
        TextInputEditor input = (TextInputEditor) activity.editorLayout.getCurrentScreen();
        input.inputField.setText("BIG SALE TODAY");
        ColorPickerTest.settle(1);

        TextLayer layer = style.style;
        assertEquals("BIG SALE TODAY", layer.text);
        assertEquals("BIG SALE TODAY", drawnText(activity));
    }

    @Test
    public void aFontAndABackgroundColourPickedInChildPanelsReachTheLayer() throws Exception {
        EditActivity activity = EditActivityTest.open(11);
        TextStyleEditor style = (TextStyleEditor) openLayer(activity, 0, 0);
        TextLayer layer = style.style;

        style.fontCard.performClick();
        ColorPickerTest.settle(2);
        FontPicker fonts = (FontPicker) activity.editorLayout.getCurrentScreen();
        fonts.fontList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.font).performClick();
        fonts.doneButton.performClick();
        ColorPickerTest.settle(2);
        assertEquals(fonts.fontAdapter.fontNames[1], layer.fontName);
        // the text panel is on top again and shows the new font
        assertEquals(layer.fontName, style.fontNameView.getText().toString());

        style.outlineButton.performClick();
        style.outlineColorButton.performClick();
        ColorPickerTest.settle(2);
        ColorPicker colors = (ColorPicker) activity.editorLayout.getCurrentScreen();
        colors.paletteAdapter.presetRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.circle).performClick();
        assertEquals(1, layer.background.type);
        assertEquals((int) DimensionUtils.paletteColors.get(1), layer.background.color);
    }
}
