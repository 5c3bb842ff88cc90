/*
 * Robolectric tests of the image layer panel, reached here by tapping the element on the animation
 * surface rather than through the layers list. The setup moves the timeline to frame 30 and taps
 * the centre of design 31's second element. In the element panel it clicks the button labelled
 * with the image string, then keeps the ImageEditor and its layer. One test goes through the
 * Matisse picker's photo tab, picks the first photo and waits until the layer's asset id and
 * bitmap change. The other applies filter thumbnail 3 and checks that the centre pixel changes.
 */
package app.editor3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.design.DesignElement;
import layers.ImageLayer;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLayerEditTest {
    /**
     * The editor activity, opened fresh for each test.
     */
    EditActivity activity;
    /**
     * The image layer being edited; both tests inspect its bitmap.
     */
    ImageLayer layer;
    /**
     * The image panel opened by the setup.
     */
    ImageEditor editor;

    /** Design 31's second element holds an image layer: select it and open that layer's panel. */
    @Before
    public void openImagePanel() throws Exception {
        BackendServer.start();
        activity = EditActivityTest.open(31);
        DesignElement element = activity.viewModel.scene.elements.get(1);
        // it starts at frame 15: the timeline is past it
        activity.animationSurface.setFrame(30);
        Rect bounds = element.getBounds();
        // The element's bounds are in scene coordinates; mapToImageInverse turns its centre into
        // the surface point that the tap needs.
        Point point = activity.animationSurface.mapToImageInverse(bounds.centerX(), bounds.centerY());
        EditActivityTest.tap(activity.animationSurface, point.x, point.y);
        ElementCommand panel = (ElementCommand) activity.editorLayout.getCurrentScreen();
        // Every button in the element panel whose label equals the image string is clicked; the
        // cast assumes all children are Buttons.
        for (int i = 0; i < panel.layersLayout.getChildCount(); i++) {
            Button button = (Button) panel.layersLayout.getChildAt(i);
            if (button.getText().toString().equals(activity.getString(com.fentato.videobannerad.advideointromaker.R.string.image))) {
                button.performClick();
            }
        }
        // Idles so the image panel replaces the element panel before it is cast.
        EditActivityTest.idle();
        editor = (ImageEditor) activity.editorLayout.getCurrentScreen();
        layer = editor.state;
    }

    @Test
    public void aPickedUnsplashPhotoReplacesTheLayersBitmap() throws Exception {
        // A reference to the old bitmap object, for the identity check at the end.
        Bitmap before = layer.bitmap;
        editor.editItems[0].performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), request.intent.getComponent().getClassName());
        // The request code is the layer's key hash code, so the returned result can be matched to
        // this layer.
        assertEquals(layer.getKeyHashCode(), request.requestCode);

        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, request.intent).setup().get();
        picker.tabs.getTabAt(1).select();
        // A 10-second wall-clock limit for the photos to arrive from the backend.
        long deadline = System.currentTimeMillis() + 10000;
        while (picker.photoAdapter.photos.isEmpty() && System.currentTimeMillis() < deadline) {
            EditActivityTest.idle();
        }
        RecyclerView photos = (RecyclerView) picker.unsplashPanel.getChildAt(1);
        // Without a parent the RecyclerView is never laid out; measuring and laying it out at 1080
        // by 1920 makes it bind its first rows so position 0 has a view holder.
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 1920);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a photo must finish the picker, which leaves its result code and intent on the
        // shadow.
        assertTrue(picker.isFinishing());

        // Hands the picker's own result back to the editor under the original request intent.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        deadline = System.currentTimeMillis() + 10000;
        // Waits, again for at most 10 seconds, while the asset id still holds the starting value;
        // the photo is fetched before the layer changes.
        while ("photo-3-1".equals(layer.assetUuid) && System.currentTimeMillis() < deadline) {
            EditActivityTest.idle();
        }
        assertNotEquals("photo-3-1", layer.assetUuid);
        assertNotSame(before, layer.bitmap);
        // The new bitmap must match the layer's stated size in both dimensions.
        assertEquals(layer.bitmapWidth, layer.bitmap.getWidth());
        assertEquals(layer.bitmapHeight, layer.bitmap.getHeight());
    }

    @Test
    public void aFilterPresetChangesTheLayersPixels() throws Exception {
        // The centre pixel before filtering, to compare against afterwards.
        int before = layer.bitmap.getPixel(layer.bitmap.getWidth() / 2, layer.bitmap.getHeight() / 2);
        // Tab 1 shows the filter thumbnails.
        editor.tabLayout.getTabAt(1).select();
        // thumbnail 3 is the "Old Man" preset: brightness, saturation, contrast, vignette, overlay
        editor.filtersLayout.getChildAt(3).findViewById(com.fentato.videobannerad.advideointromaker.R.id.icon).performClick();
        // The layer's filter index equals the thumbnail position that was clicked.
        assertEquals(3, layer.filter);
        assertNotEquals(before, layer.bitmap.getPixel(layer.bitmap.getWidth() / 2, layer.bitmap.getHeight() / 2));
    }
}
