package app.editor3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;
import com.google.android.gms.fonts.FontsProviderHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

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

    /** What frame 20 draws. */
    static ShadowCanvas frame(EditActivity activity) {
        EditActivityTest.DrawnCanvas canvas = new EditActivityTest.DrawnCanvas(540, 540);
        activity.viewModel.frameRenderer.drawScene(canvas, 20, false);
        return shadowOf(canvas);
    }

    /** The text drawn on a frame (Lottie draws font text a character at a time). */
    static String drawnText(EditActivity activity) {
        ShadowCanvas canvas = frame(activity);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) text.append(canvas.getDrawnTextEvent(i).text);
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

    @Test
    public void aSmallerSizeAndABoxBackgroundAreDrawn() throws Exception {
        EditActivity activity = EditActivityTest.open(33);
        TextStyleEditor style = (TextStyleEditor) openLayer(activity, 1, 0);
        TextLayer layer = style.style;
        style.fontSizeButton.performClick();
        ((SliderEditor) activity.editorLayout.getCurrentScreen()).minusButton.performClick();
        style.outlineButton.performClick();
        style.outlineButton.performClick();
        style.outlineColorButton.performClick();
        ColorPickerTest.settle(2);
        ((ColorPicker) activity.editorLayout.getCurrentScreen()).paletteAdapter.presetRecycler
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.circle).performClick();

        // the caption (32 in the served design) is drawn at 31, over a rounded box in the picked colour
        ShadowCanvas frame = frame(activity);
        assertEquals(31, frame.getDrawnTextEvent(frame.getTextHistoryCount() - 1).paint.getTextSize(), 0.01);
        assertEquals(1, frame.getRoundRectPaintHistoryCount());
        assertEquals((int) DimensionUtils.paletteColors.get(2), frame.getDrawnRoundRect(0).paint.getColor());
        assertEquals(new RectF(layer.bounds), frame.getDrawnRoundRect(0).rect);

        // "None" draws no box
        style.outlineButton.performClick();
        assertEquals(0, frame(activity).getRoundRectPaintHistoryCount());
    }
}
