/*
 * Places one Lottie animation on the scene. parseJson reads its timing, position, scale and
 * rotation along with its ElementData and property layers, and load builds the composition and a
 * CallbackDrawable from data.elementJson. Property layers reach the drawable through
 * reloadProperties, which applies each layer and installs text, font and image delegates; it does
 * nothing until load has set composition. Positions are kept in design units and multiplied by
 * scaleX to get screen pixels, and getBounds, the handle methods and containsPoint all build on
 * that. Methods that read data.drawable need load to have run first.
 */
package app.design;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.ImageView;

import util.DimensionUtils;

import app.core.JsonUtils;
import app.render.CallbackDrawable;
import app.render.FontLoadTask;
import app.render.FontLoader;
import app.render.RenderSettings;

import layers.ImageLayer;
import layers.Layer;
import layers.TextLayer;

import java.util.HashMap;
import java.util.List;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;

import app.callback.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DesignElement {
    public ElementData data;

    public LottieComposition composition;
    public Layer[] properties;
    public float rotation = 0;
    /**
     * The rotation at the start of a rotate drag; the drag adds its angle to it.
     */
    public float startRotation = rotation;
    public float scale = 1;
    public float unitScaleDistance = 1;
    public int startClipOffset = 0; // Clip the element before rendering in frames
    public int endClipOffset = 0; // Clip the end of the element in frames
    /**
     * Scene frame at which the element's first animation frame plays; seekToFrame subtracts it.
     */
    public int startsAt;
    public float positionX;
    public float positionY;
    public float originX;
    public float originY;
    public int activeHandle;
    public int transparency = 100;
    public float rotateStartX;
    public float rotateStartY;

    public float scaleX = 1; // Scale used for making everything fit
    public float scaleY = 1;
    public float grabOffsetX;
    public float grabOffsetY;

    public boolean moving = false;
    public boolean rotating = false;
    public boolean resizing = false;

    public boolean selected = false;
    /**
     * The last result of getBounds; getCenter and getAnchorPoint refresh it before reading it.
     */
    public Rect bounds;

    /**
     * Keyed by ImageLayer key and rebuilt by updateImageProperties for its image delegate.
     */
    public HashMap<String, ImageLayer> imageProperties = new HashMap<>();
    /**
     * Keyed by TextLayer key and rebuilt by updateFonts for its font delegate.
     */
    public HashMap<String, TextLayer> textProperties = new HashMap<>();

    public DesignElement() {
    }

    /**
     * Stores the default layers; with no composition yet, reloadProperties returns at once, so
     * they reach a drawable only through load.
     */
    public DesignElement(ElementData data){
        this.data = data;
        this.setProperties(data.defaultProperties);
    }

    public boolean isVisibleAt(int frame){
        // Inclusive window from startsAt + startClipOffset to startsAt + frame count -
        // endClipOffset, e.g. startsAt 10, start clip 5, 60 frames and end clip 10 give frames 15
        // to 60.
        return startsAt + startClipOffset <= frame & (startsAt + getFrameCount() - endClipOffset) >= frame;
    }

    public int getFrameCount(){
        // Truncates the drawable's float maximum frame.
        return (int) data.drawable.getMaxFrame();
    }

    public void parseJson(JSONObject elementJson) {
        System.out.println("DD--->>>" + elementJson);

        try {

            long id = JsonUtils.getLong(elementJson, "id");
            startsAt = JsonUtils.getInt(elementJson, "starts_at");
            positionX = JsonUtils.getInt(elementJson, "x");
            positionY = JsonUtils.getInt(elementJson, "y");
            scale = (float) JsonUtils.getDouble(elementJson, "scale");
            rotation = (float) JsonUtils.getDouble(elementJson, "rotate");
            startClipOffset = JsonUtils.getInt(elementJson, "start_clip_offset");
            endClipOffset = JsonUtils.getInt(elementJson, "end_clip_offset");

            if (elementJson.has("transparency")){
                transparency = JsonUtils.getInt(elementJson, "transparency");
            }

            // A nested element replaces data and applies its default layers; properties, read
            // afterwards, override them when present.
            if (elementJson.has("element")) {
                data = new ElementData();
                data.parseJson(elementJson.getJSONObject("element"));
                setProperties(data.defaultProperties);
            }

            if (elementJson.has("properties")) {
                JSONArray properties = elementJson.getJSONArray("properties");
                try {
                    Layer[] layers = new Layer[properties.length()];
                    for (int i = 0; i < properties.length(); i++) {
                        layers[i] = Layer.fromJSON(properties.getJSONObject(i));
                    }
                    setProperties(layers);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void load(Context context){

        try {
            // Parses synchronously, with the element id as Lottie's cache key.
            composition = LottieCompositionFactory.fromJsonStringSync(data.elementJson, data.id+"").getValue();
            data.drawable = new CallbackDrawable(context);
            data.drawable.setComposition(composition);
            data.drawable.setImagesAssetsFolder("images/");
            // Applies the layers to the new drawable; reloadProperties also installs the font and
            // image delegates when properties is non-empty.
            reloadProperties();

            if (RenderSettings.debugEnabled) {
                // Logs every key path that the wildcard matches.
                List<KeyPath> keyPath = data.drawable.resolveKeyPath(new KeyPath("**"));
                for (int i = 0; i < keyPath.size(); i++) {
                    Log.v("paths",keyPath.get(i).toString());
                }
            }

            updateFonts();
            updateImageProperties();

        }catch (NullPointerException ee){
            Log.e("====", "loadLottie: " + ee.getLocalizedMessage());
        }

    }

    public boolean seekToFrame(int frame){
        if (!isVisibleAt(frame)){
            return false;
        }
        // Maps the scene frame to the animation's own frame, e.g. startsAt 24 and frame 30 give
        // frame 6; outside the window the drawable is left where it was.
        data.drawable.setFrame((frame - startsAt));
        return true;
    }

    public float getX(){
        // Converts design units to screen pixels; both axes use scaleX.
        return positionX * scaleX;
    }

    public float getY(){
        return positionY * scaleX;
    }

    public void setPosition(float x, float y){
        // Inverse of getX and getY, e.g. scaleX 0.5 and x 200 store 400.
        positionX = x / scaleX;
        positionY = y / scaleX;
    }

    public Rect getBounds(){
        // Keeps the drawable's width and height and moves its top-left corner to getX, getY.
        bounds = data.drawable.getBounds();
        bounds.offsetTo((int) getX(), (int) getY());
        return bounds;
    }

    public Point getCenter() {
        // Refreshes the bounds field, which the next line reads.
        getBounds();
        return new Point(bounds.centerX(), bounds.centerY());
    }

    public void reloadProperties() {
        if (composition == null) {
            return;
        }

        if (properties != null) {
            for (int i = 0; i < properties.length; i++) {
                // Each layer applies itself to the drawable first; the text, font and image steps
                // then read the same layers.
                properties[i].apply(data.drawable, composition);
            }
        }

        updateTextProperties();
        updateFonts();
        updateImageProperties();
    }

    /**
     * Final, so subclasses keep this step; load and reloadProperties both call it.
     */
    public final void updateFonts(){
        if (properties == null || properties.length <= 0) {
            return;
        }

        // Rebuilt on each call, so removed layers drop out and a later layer with a repeated key
        // wins.
        textProperties.clear();
        for (int i = 0; i < properties.length; i++) {
            if (properties[i] instanceof TextLayer) {
                textProperties.put(((TextLayer) properties[i]).key, (TextLayer) properties[i]);
            }
        }

        FontAssetDelegate fontAssetDelegate = new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String key) {
                // Keys with no TextLayer draw with the default typeface.
                if (!textProperties.containsKey(key)){
                    return Typeface.DEFAULT;
                }

                Log.e("=====", "fetchFont: "+ key);
                TextLayer layer = textProperties.get(key);
                Log.e("=====", "fetchFont:1 "+ layer.fontName);
                String fontName = layer.fontName;
                boolean isBold = layer.bold;
                boolean isItalic = layer.italic;
                Typeface typeface = null;
                // Cached by name plus the bold and italic flags. On a miss a load is posted and
                // DEFAULT is drawn, with another load posted on each request until the font is
                // cached.
                if (FontLoader.typefaceCache.containsKey(FontLoader.cacheKey(fontName, isBold, isItalic))) {
                    typeface = FontLoader.typefaceCache.get(FontLoader.cacheKey(fontName, isBold, isItalic));
                }else {
                    // Load font
                    FontLoader.post(new FontLoadTask(fontName));
                }
                return typeface == null ? Typeface.DEFAULT : typeface;
            }
        };

        data.drawable.setFontAssetDelegate(fontAssetDelegate);
    }

    public final void updateImageProperties(){
        // Layer properties
        if (properties == null || properties.length <= 0) {
            return;
        }

        imageProperties.clear();
        for (int i = 0; i < properties.length; i++) {
            if (properties[i] instanceof ImageLayer) {
                imageProperties.put(((ImageLayer) properties[i]).key, (ImageLayer) properties[i]);
            }
        }

        // The delegate matches each Lottie image asset id against ImageLayer keys; an id with no
        // layer gets null.
        ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // The layer's processed bitmap, else its asset's or the default picture.
                ImageLayer layer = imageProperties.get(asset.getId());
                return layer == null ? null : layer.bitmap != null ? layer.bitmap : layer.getBitmap();
            }
        };

        data.drawable.setImageAssetDelegate(imageAssetDelegate);
    }

    /**
     * A null array is stored and accepted. Each TextLayer's callback is replaced so a font response
     * re-runs updateTextProperties; then everything is reloaded.
     */
    public void setProperties(Layer... layerProperties){
        this.properties = layerProperties;

        if (layerProperties == null) {
            return;
        }

        for (int i = 0; i < layerProperties.length; i++) {
            if (layerProperties[i] instanceof TextLayer) {
                ((TextLayer) layerProperties[i]).callback = new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {
                        updateTextProperties();
                    }
                };
            }
        }

        // Layers set before load stop here at the composition check and are applied when load
        // runs.
        reloadProperties();
    }

    public void setScale(float scale){
        this.scale = scale;
        LottieDrawable drawable = data.drawable;
        if (drawable != null) {
            // The drawable scale is the product of both canvas scales and the element scale, e.g.
            // 0.5 * 2 * 0.5 = 0.5; before load only the field changes.
            drawable.setScale(scaleX * scale * scaleY);
        }
    }

    public void setCanvasScale(float scaleX, float scaleY){
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        LottieDrawable drawable = data.drawable;
        if (drawable != null) {
            // Same product as setScale, so either call keeps all three factors in step.
            drawable.setScale(scaleX * scale * scaleY);
        }
    }

    /**
     * Handle positions 1 to 4 are the top-left, top-right, bottom-left and bottom-right corners;
     * the result is a square 2 * halfHandleSize wide around the rotated corner.
     */
    public Rect getHandleRect(int position) {
        int x = 0;
        int y = 0;
        int halfHandleSize = DimensionUtils.halfHandleSize;
        Rect bounds = getBounds();

        // Corner rotated around the center; unknown positions give a handle at the origin
        switch (position) {
            case 1: // top left
                x = (int) DimensionUtils.rotatedX(rotation, bounds.left, bounds.top, getCenter().x, getCenter().y);
                y = (int) DimensionUtils.rotatedY(rotation, bounds.left, bounds.top, getCenter().x, getCenter().y);
                break;
            case 3: // bottom left
                x = (int) DimensionUtils.rotatedX(rotation, bounds.left, bounds.bottom, getCenter().x, getCenter().y);
                y = (int) DimensionUtils.rotatedY(rotation, bounds.left, bounds.bottom, getCenter().x, getCenter().y);
                break;
            case 4: // bottom right
                x = (int) DimensionUtils.rotatedX(rotation, bounds.right, bounds.bottom, getCenter().x, getCenter().y);
                y = (int) DimensionUtils.rotatedY(rotation, bounds.right, bounds.bottom, getCenter().x, getCenter().y);
                break;
            case 2: // top right
                x = (int) DimensionUtils.rotatedX(rotation, bounds.right, bounds.top, getCenter().x, getCenter().y);
                y = (int) DimensionUtils.rotatedY(rotation, bounds.right, bounds.top, getCenter().x, getCenter().y);
                break;
        }

        return new Rect(x - halfHandleSize, y - halfHandleSize, x + halfHandleSize, y + halfHandleSize);
    }

    public void updateTextProperties() {
        if (properties == null || properties.length <= 0) {
            return;
        }

        // A new delegate replaces the previous one on each call, so it holds only the current
        // texts; layers with null text get no entry.
        TextDelegate textDelegate = new TextDelegate(this.data.drawable);
        for (int i = 0; i < properties.length; i++) {
            if (properties[i] instanceof TextLayer) {
                if (((TextLayer) properties[i]).text == null) {
                    continue;
                }

                Log.e("#####", "updateTextProperties textKey: " + ((TextLayer) this.properties[i]).key);

                textDelegate.setText(((TextLayer) properties[i]).key, ((TextLayer) properties[i]).text);
            }
        }

        this.data.drawable.setTextDelegate(textDelegate);
    }

    /**
     * Returns the unrotated corner diagonally opposite the getHandleRect handle of the same
     * number, e.g. handle 1, top left, anchors at bottom right; other values give (0, 0).
     */
    public final Point getAnchorPoint(int handle) {
        Point point = new Point();
        getBounds();

        switch (handle) {
            case 4: // top left
                point.x = bounds.left;
                point.y = bounds.top;
                break;
            case 3: // top right
                point.x = bounds.right;
                point.y = bounds.top;
                break;
            case 1: // bottom right
                point.x = bounds.right;
                point.y = bounds.bottom;
                break;
            case 2: // bottom left
                point.x = bounds.left;
                point.y = bounds.bottom;
                break;
        }

        return point;
    }

    /**
     * Undoes the rotation by turning the point through -rotation about the center, then tests the
     * unrotated bounds inclusively. E.g. with bounds 0,80 to 200,120 at 90 degrees, point (100,
     * 10) becomes (10, 100), which is inside.
     */
    public boolean containsPoint(int x, int y){
        Rect rect = getBounds();
        double radians = -1 * (rotation * Math.PI / 180);
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        float px = x;
        float py = y;
        float tx = px - rect.centerX();
        float ty = py - rect.centerY();
        PointF point = new PointF(tx, ty);
        px = (float) (point.x * cos - point.y * sin);
        py = (float) (point.y * cos + point.x * sin);
        px += rect.centerX();
        py += rect.centerY();
        point = new PointF(px, py);
        return (point.x >= rect.left && point.x <= rect.right) &&
                (point.y >= rect.top && point.y <= rect.bottom);
    }
}
