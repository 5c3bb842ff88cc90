/*
 * Robolectric tests of the scene renderer on scenes built from JSON. The draw helper renders a
 * scene at zoom 0.1 into a 108-pixel canvas and returns the fill colours and bitmaps in draw
 * order. The element helper wraps a Lottie JSON and its default properties into a design element
 * that starts at a given frame. One test checks that the background is drawn first and that an
 * element which has not started yet is skipped. The other replaces an image layer's bitmap and
 * expects that bitmap to be the only thing drawn.
 */
package app.render;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivityTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import app.design.Scene;
import layers.ImageLayer;

@RunWith(RobolectricTestRunner.class)
public class SceneRendererTest {
    /**
     * The Robolectric application context, used for resources and for loading scenes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** What a frame draws: each shape's fill colour and each bitmap, in order. */
    private List<Object> draw(Scene scene, int frame) {
        // A fresh renderer for each call, so no zoom or document carries over between draws.
        SceneRenderer renderer = new SceneRenderer(context);
        renderer.document = scene;
        renderer.zoom = 0.1f;
        renderer.updateZoom();
        // At zoom 0.1 a 1080-pixel scene renders 108 pixels wide; this checks the zoom before
        // drawing.
        assertEquals(108, renderer.renderBitmap(frame, 0.1f, false).getWidth());
        EditActivityTest.DrawnCanvas canvas = new EditActivityTest.DrawnCanvas(108, 108);
        renderer.drawScene(canvas, frame, false);
        return canvas.drawn;
    }

    /**
     * The inner element id is 7 plus the start frame, so elements starting at 0 and 30 get ids 7
     * and 37; each sits at 100,100 at scale 0.1.
     */
    private static JSONObject element(String lottie, String properties, int startsAt) throws Exception {
        return new JSONObject("{\"id\":1,\"starts_at\":" + startsAt + ",\"x\":100,\"y\":100,\"scale\":0.1,"
                + "\"element\":{\"id\":" + (7 + startsAt) + ",\"element\":" + lottie
                + ",\"default_properties\":" + properties + "}}");
    }

    @Test
    public void drawsParsedSceneWithBackgroundAndColouredElement() throws Exception {
        // The \A delimiter makes the scanner return the whole raw resource as one token.
        String solid = new Scanner(context.getResources().openRawResource(R.raw.background_solid)).useDelimiter("\\A").next();
        // A colour property addressed by the path of layer, shape and fill names, which turns that
        // fill red.
        String red = "[{\"type\":\"color\",\"key\":[\"Shape Layer 1\",\"Rectangle 1\",\"Fill 1\"],\"color\":\"#FF0000\"}]";
        JSONObject json = new JSONObject("{\"id\":3,\"size\":1,\"fps\":24,\"duration_sec\":2}");
        // The same element twice, starting at frames 0 and 30.
        json.put("design_elements", new org.json.JSONArray().put(element(solid, red, 0)).put(element(solid, red, 30)));
        json.put("background", new JSONObject("{\"scale\":1}").put("element",
                new JSONObject("{\"id\":4,\"default_properties\":[]}").put("element", new JSONObject(solid))));
        Scene scene = new Scene();
        scene.parseJson(json);
        // Parsing comes first, then load, which the drawing needs.
        scene.load(context);

        // 1080 x 1080 at zoom 0.1: the grey background, then the first element in red; the second one
        // starts at frame 30 and isn't drawn yet.
        assertEquals(Arrays.asList(Color.rgb(0xEE, 0xEE, 0xEE), Color.RED), draw(scene, 0));
    }

    @Test
    public void imageLayerBitmapReachesTheFrame() throws Exception {
        // A minimal Lottie animation with one 1000 by 1000 image layer that refers to asset
        // image_0.
        String image = "{\"v\":\"5.5.2\",\"fr\":24,\"ip\":0,\"op\":48,\"w\":1000,\"h\":1000,\"layers\":[{\"ty\":2,\"ind\":1,"
                + "\"nm\":\"Image\",\"refId\":\"image_0\",\"ip\":0,\"op\":48,\"st\":0,\"ks\":{\"o\":{\"a\":0,\"k\":100},"
                + "\"p\":{\"a\":0,\"k\":[0,0,0]},\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]},"
                + "\"r\":{\"a\":0,\"k\":0}}}],\"assets\":[{\"id\":\"image_0\",\"w\":1000,\"h\":1000,\"u\":\"images/\",\"p\":\"img_0.png\"}]}";
        // An image property keyed to the same asset id, which becomes the element's first
        // property.
        String layer = "[{\"type\":\"image\",\"key\":\"image_0\"}]";
        JSONObject json = new JSONObject("{\"id\":5,\"size\":1,\"fps\":24,\"duration_sec\":2}");
        json.put("design_elements", new org.json.JSONArray().put(element(image, layer, 0)));
        Scene scene = new Scene();
        scene.parseJson(json);
        scene.load(context);
        ImageLayer imageLayer = (ImageLayer) scene.elements.get(0).properties[0];
        // The replacement has the layer's own size, filled blue.
        Bitmap picked = Bitmap.createBitmap(imageLayer.bitmapWidth, imageLayer.bitmapHeight, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);

        imageLayer.setBitmap(picked);

        // No background is set, so the element's bitmap is the only item drawn.
        assertEquals(Arrays.asList(picked), draw(scene, 0));
    }
}
