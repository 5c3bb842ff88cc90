package app.editor3;

import static org.junit.Assert.assertEquals;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.design.DesignElement;
import layers.TextLayer;
import screens.EditorScreen;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStyleEditorTest {

    /** Selects element i in the layers panel, which opens its panel, and opens the panel of its layer j. */
    public static EditorScreen openLayer(EditActivity activity, int element, int layer) throws Exception {
        activity.layersFab.performClick();
        ColorPickerTest.settle(5);
        LayersEditor layers = (LayersEditor) activity.editorLayout.getCurrentScreen();
        layers.layersList.findViewHolderForAdapterPosition(element).itemView.performClick();
        ColorPickerTest.settle(2);
        ElementCommand panel = (ElementCommand) activity.editorLayout.getCurrentScreen();
        panel.layersLayout.getChildAt(layer).performClick();
        ColorPickerTest.settle(2);
        return activity.editorLayout.getCurrentScreen();
    }

    @Test
    public void typingInTheTextPanelChangesTheLayerAndWhatItsDrawableDraws() throws Exception {
        BackendServer.start();
        EditActivity activity = EditActivityTest.open(11);
        TextStyleEditor style = (TextStyleEditor) openLayer(activity, 0, 0);

        style.view.findViewById(R.id.textCard).performClick();
        TextInputEditor input = (TextInputEditor) activity.editorLayout.getCurrentScreen();
        input.inputField.setText("BIG SALE TODAY");
        ColorPickerTest.settle(1);

        TextLayer layer = style.style;
        assertEquals("BIG SALE TODAY", layer.text);
        // the element's drawable draws the layer's text through its text delegate
        DesignElement element = activity.viewModel.scene.elements.get(0);
        assertEquals("BIG SALE TODAY", element.data.drawable.getTextDelegate().getTextInternal(layer.key));
    }
}
