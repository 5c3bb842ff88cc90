/*
 * Robolectric tests of the image layer panel, opened on design 31's second element through
 * TextStyleEditorTest.openLayer. One test drags the panel's slider to its left end and expects the
 * layer scale to stop at 0.01. The other answers the image picker's request with a local green PNG
 * and waits until the layer's bitmap shows green in its centre.
 */
package app.editor3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import layers.ImageLayer;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {

    /** Design 31's second element is a caption (layer 0) over an image (layer 1). */
    static ImageEditor openImagePanel(EditActivity activity) throws Exception {
        // The second argument selects the element row and the third selects the layer button
        // within that element's panel.
        return (ImageEditor) TextStyleEditorTest.openLayer(activity, 1, 1);
    }

    @Test
    public void theScaleSliderDraggedToItsStartKeepsTheMinimumScale() throws Exception {
        BackendServer.start();
        EditActivity activity = EditActivityTest.open(31);
        ImageEditor editor = openImagePanel(activity);
        // Edit item 1 opens a SliderEditor, which the cast below relies on.
        editor.editItems[1].performClick();
        ColorPickerTest.settle(2);
        SeekBar slider = ((SliderEditor) activity.editorLayout.getCurrentScreen()).slider;
        long t = SystemClock.uptimeMillis();
        // The press starts halfway along the slider, five pixels from the top, and all three
        // events share this down time.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 5, 0));
        // Moving to x = 0 drags the thumb to the start of the track, 20 ms after the press.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 0, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 0, 5, 0));
        assertEquals(0, slider.getProgress());
        // fine mode's lower half starts at the minimum (1 %), so the image never shrinks to nothing
        assertEquals(0.01f, editor.state.scale, 0.0001f);
    }

    /** The picker's local-image result (ImageLayerEditTest takes the Unsplash one). */
    @Test
    public void aPickedImageReplacesTheLayersBitmap() throws Exception {
        BackendServer.start();
        EditActivity activity = EditActivityTest.open(31);
        ImageEditor editor = openImagePanel(activity);
        ImageLayer layer = editor.state;
        editor.editItems[0].performClick();
        // Edit item 0 starts the picker for a result; the recorded intent is needed to deliver the
        // answer.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;

        // of the layer's size: the default graphics mode keeps no pixels through a scaling
        Bitmap green = Bitmap.createBitmap(layer.bitmapWidth, layer.bitmapHeight, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is passed, though PNG compression is lossless either way.
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(file));
        // The picked URIs are returned as a parcelable list under the picker's selection key, with
        // RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        // Polls up to 500 settle rounds because loading the picked file happens after the result
        // arrives; the centre pixel turning green shows the bitmap was replaced.
        for (int i = 0; i < 500 && layer.getBitmap().getPixel(layer.bitmapWidth / 2, layer.bitmapHeight / 2) != Color.GREEN; i++) {
            ColorPickerTest.settle(1);
        }
        assertEquals(Color.GREEN, layer.getBitmap().getPixel(layer.bitmapWidth / 2, layer.bitmapHeight / 2));
    }
}
