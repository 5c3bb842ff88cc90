/*
 * Robolectric tests of the text layer panel and its child panels, run against the local backend
 * with a fonts provider installed. openLayer is shared with the image tests: it goes from the
 * layers button to an element's panel and then to one of its layer panels, settling after each
 * click. Three helpers render a frame and return its output. frame gives the shadow canvas
 * history. shown lists visible path and box colours and text pieces in order. drawnText joins the
 * text pieces. pickBox cycles the box type and then picks a preset colour. The tests cover typing
 * new text, choosing a font and box colour, a smaller size with a rounded box, turning the box
 * off, and where a title's box is drawn.
 */
package app.editor3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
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

import java.util.Arrays;
import java.util.List;

import layers.TextLayer;
import screens.EditorScreen;
import server.BackendServer;
import util.DimensionUtils;

@RunWith(RobolectricTestRunner.class)
public class TextStyleEditorTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // Installs the fonts provider host so the font list has fonts to show.
        FontsProviderHost.install();
    }

    /** Selects element i in the layers panel, which opens its panel, and opens the panel of its layer j. */
    public static EditorScreen openLayer(EditActivity activity, int element, int layer) throws Exception {
        // Each click is followed by settle so the next panel is current before it is cast.
        activity.layersFab.performClick();
        ColorPickerTest.settle(5);
        LayersEditor layers = (LayersEditor) activity.editorLayout.getCurrentScreen();
        // the panel shows one row at a time
        layers.layersList.scrollToPosition(element);
        ColorPickerTest.settle(1);
        // Clicking the row opens that element's panel in place of the layers list.
        layers.layersList.findViewHolderForAdapterPosition(element).itemView.performClick();
        ColorPickerTest.settle(2);
        ElementCommand panel = (ElementCommand) activity.editorLayout.getCurrentScreen();
        // Child j of the element panel is the button for layer j.
        panel.layersLayout.getChildAt(layer).performClick();
        ColorPickerTest.settle(2);
        return activity.editorLayout.getCurrentScreen();
    }

    /** What frame 20 draws. */
    static ShadowCanvas frame(EditActivity activity) {
        // A 540 by 540 recording canvas; frame 20 is used because, in design 31, the element that
        // starts at frame 15 has begun by then.
        EditActivityTest.DrawnCanvas canvas = new EditActivityTest.DrawnCanvas(540, 540);
        activity.viewModel.frameRenderer.drawScene(canvas, 20, false);
        // The shadow keeps the text and round-rect draw history that the size and box checks read.
        return shadowOf(canvas);
    }

    /** What frame 20 shows, in order: path fill and box colours and the characters (Lottie draws font text a character at a time). */
    static List<Object> shown(EditActivity activity) {
        EditActivityTest.DrawnCanvas canvas = new EditActivityTest.DrawnCanvas(540, 540) {
            // Paths drawn with alpha 0 are dropped, so only visible fills are recorded.
            @Override public void drawPath(Path path, Paint paint) { if (paint.getAlpha() > 0) super.drawPath(path, paint); }
            // A rounded box is recorded by its paint colour instead of being drawn.
            @Override public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) { drawn.add(paint.getColor()); }
            @Override public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                // Only visible text is recorded, as the substring from start to end.
                if (paint.getAlpha() > 0) drawn.add(text.substring(start, end));
            }
        };
        activity.viewModel.frameRenderer.drawScene(canvas, 20, false);
        return canvas.drawn;
    }

    /** The text shown on a frame. */
    static String drawnText(EditActivity activity) {
        StringBuilder text = new StringBuilder();
        // Keeps only the String entries and drops the colour integers.
        for (Object drawn : shown(activity)) if (drawn instanceof String) text.append(drawn);
        return text.toString();
    }

    @Test
    public void typingInTheTextPanelChangesTheLayerAndTheDrawnFrame() throws Exception {
        EditActivity activity = EditActivityTest.open(11);
        TextStyleEditor style = (TextStyleEditor) openLayer(activity, 0, 0);
        // The title of design 11 starts as SALE.
        assertEquals("SALE", drawnText(activity));

        // The text card opens a TextInputEditor on top of the style panel.
        style.view.findViewById(R.id.textCard).performClick();
        TextInputEditor input = (TextInputEditor) activity.editorLayout.getCurrentScreen();
        input.inputField.setText("BIG SALE TODAY");
        // One settle round lets the typed text reach the layer and the renderer.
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
        // Picks the font at list position 1; the assert compares it with fontNames[1].
        fonts.fontList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.font).performClick();
        fonts.doneButton.performClick();
        ColorPickerTest.settle(2);
        // The chosen font is applied only after Done.
        assertEquals(fonts.fontAdapter.fontNames[1], layer.fontName);
        // the text panel is on top again and shows the new font
        assertEquals(layer.fontName, style.fontNameView.getText().toString());

        pickBox(activity, style, 1, 1);
        // Type 1 is a plain box, in preset colour 1.
        assertEquals(1, layer.background.type);
        assertEquals((int) DimensionUtils.paletteColors.get(1), layer.background.color);
    }

    /** Picks box type (1 box, 2 rounded) in preset colour i for the text layer in the panel. */
    static void pickBox(EditActivity activity, TextStyleEditor style, int type, int i) throws Exception {
        // Each click moves the box type on by one from none; a third click returns it to none, as
        // the size test shows.
        for (int k = 0; k < type; k++) style.outlineButton.performClick();
        style.outlineColorButton.performClick();
        // In the colour panel, preset i sits at adapter position i + 1 because row 0 is the
        // custom-colour header.
        ColorPickerTest.settle(2);
        ((ColorPicker) activity.editorLayout.getCurrentScreen()).paletteAdapter.presetRecycler
                .findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.circle).performClick();
    }

    @Test
    public void aSmallerSizeAndABoxBackgroundAreDrawn() throws Exception {
        EditActivity activity = EditActivityTest.open(33);
        TextStyleEditor style = (TextStyleEditor) openLayer(activity, 1, 0);
        TextLayer layer = style.style;
        // The size button opens a SliderEditor, and its minus button lowers the size by one step.
        style.fontSizeButton.performClick();
        ((SliderEditor) activity.editorLayout.getCurrentScreen()).minusButton.performClick();
        pickBox(activity, style, 2, 2);

        // the caption (32 in the served design) is drawn at 31, over a rounded box in the picked colour
        ShadowCanvas frame = frame(activity);
        // The caption is the last text drawn, so its paint carries the new size.
        assertEquals(31, frame.getDrawnTextEvent(frame.getTextHistoryCount() - 1).paint.getTextSize(), 0.01);
        assertEquals(1, frame.getRoundRectPaintHistoryCount());
        // Preset 2 is the colour given to pickBox, with box type 2, the rounded one.
        assertEquals((int) DimensionUtils.paletteColors.get(2), frame.getDrawnRoundRect(0).paint.getColor());
        // The box covers exactly the layer's bounds.
        assertEquals(new RectF(layer.bounds), frame.getDrawnRoundRect(0).rect);

        // "None" draws no box
        style.outlineButton.performClick();
        // Two clicks earlier plus this one cycle the type back to none.
        assertEquals(0, frame(activity).getRoundRectPaintHistoryCount());

        // on a title the box lies over the element's shape and under its text, and around the text
        activity = EditActivityTest.open(11);
        style = (TextStyleEditor) openLayer(activity, 0, 0);
        pickBox(activity, style, 1, 0);
        // Two shape fills come first, then the box in preset 0, then the four characters; this
        // order puts the box above the shape and below the text.
        assertEquals(Arrays.asList(0xFFF5F5F5, 0xFFCC3333, DimensionUtils.paletteColors.get(0), "S", "A", "L", "E"), shown(activity));
        Rect element = activity.viewModel.scene.elements.get(0).getBounds();
        // The box bounds must fit inside the element and be less than half its height, so the box
        // hugs the text.
        assertTrue(element.contains(style.style.bounds) && style.style.bounds.height() < element.height() / 2);
    }
}
