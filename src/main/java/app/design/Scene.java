/*
 * One scene at one canvas size. parseJson reads the dimensions from a size preset or custom
 * fields, then fps and duration, the design elements, an optional background and an asset map
 * keyed by uuid. bindAssets then links image layers to assets by uuid, load builds each element's
 * drawable and can stop early on cancelled, and setScale pushes the fit scales to the elements,
 * canvasSize and background. Timing is in frames, with totalFrames equal to fps times durationSec.
 */
package app.design;

import android.content.Context;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.JsonUtils;
import app.render.RenderSettings;

import layers.ImageLayer;
import layers.Layer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scene {
    public long id;
    public String previewUrl;

    public boolean cancelled = false; // Should the loading process be cancelled

    public HashMap<String, Asset> assets = new HashMap<>();
    public CanvasSize canvasSize = new CanvasSize();


    public int width = 1080;
    public int height = 1080;
    public int durationSec = 4;
    public int fps = 24;

    /**
     * Matches the defaults, 24 fps times 4 seconds; setDurationSec keeps it in step.
     */
    public int totalFrames = 96;
    public ArrayList<DesignElement> elements = new ArrayList<>();
    public boolean loaded = false;
    public int sizePreset = 1;

    /**
     * Zero until setScale runs, so the scaled sizes are zero before then.
     */
    public float scaleX;
    public float scaleY;

    public Scene() {
    }

    public void parseJson(JSONObject sceneJson){
        try {
            this.id = JsonUtils.getLong(sceneJson, "id");
            String name = JsonUtils.getString(sceneJson, "name");
            previewUrl = JsonUtils.getString(sceneJson, "preview_img_url");
            sizePreset = JsonUtils.getInt(sceneJson, "size");
            boolean premium = JsonUtils.getBoolean(sceneJson, "premium");

            // Preset 0 means custom width and height; any other preset indexes the preset tables.
            if (sizePreset == 0) {
                width = JsonUtils.getInt(sceneJson, "custom_width");
                height = JsonUtils.getInt(sceneJson, "custom_height");
            }else {
                Point size = this.getPresetSize(sizePreset);
                width = size.x;
                height = size.y;
            }

            fps = JsonUtils.getInt(sceneJson, "fps");
            // Runs after fps is read, so totalFrames uses the parsed value, e.g. 30 fps and 5
            // seconds give 150.
            setDurationSec(JsonUtils.getInt(sceneJson, "duration_sec"));
            String shareUrl = JsonUtils.getString(sceneJson, "share_url");

            if (sceneJson.has("design_elements")) {
                JSONArray designElements = (JSONArray) sceneJson.get("design_elements");
                for (int i = 0; i < designElements.length(); i++) {
                    DesignElement element = new DesignElement();
                    element.parseJson(designElements.getJSONObject(i));
                    elements.add(element);
                }
            }

            if (sceneJson.has("background")) {
                BackgroundElement backgroundElement = new BackgroundElement();
                backgroundElement.parseJson(sceneJson.getJSONObject("background"));
                canvasSize.background = backgroundElement;
            }

            if (sceneJson.has("assets")){
                JSONArray jsonArray = (JSONArray) sceneJson.get("assets");
                for (int i = 0; i < jsonArray.length(); i++) {
                    Asset asset = new Asset();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    try {
                        long assetId = JsonUtils.getLong(obj, "id");
                        asset.url = JsonUtils.getString(obj, "url");
                        asset.uuid = JsonUtils.getString(obj, "uuid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stored even if a read threw, under the uuid it had at that point, which is
                    // null if that read was not reached; a repeated uuid replaces the earlier
                    // asset.
                    assets.put(asset.uuid, asset);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void load(Context context){
        for (int i = 0; i < elements.size(); i++) {
            // Checked between elements; cancelling skips the remaining elements, the background
            // and the setting of loaded.
            if (cancelled){ // Cancel processing
                return;
            }
            elements.get(i).load(context);
        }
        // hasBackground only checks canvasSize, so the background itself can still be null.
        if (hasBackground() && canvasSize.background != null){
            canvasSize.background.load(context);
        }
        loaded = true;
    }

    public void bindAssets(){
        HashMap<String, Asset> assetMap = this.assets;

        for (int i = 0; i < elements.size(); i++) {
            DesignElement element = elements.get(i);
            if (element.properties == null){
                continue;
            }

            for (int j = 0; j < element.properties.length; j++) {
                Layer property = element.properties[j];
                if (property instanceof ImageLayer){
                    ImageLayer imageLayer = (ImageLayer) property;
                    // Layers with no uuid or an unknown one are left untouched.
                    if (imageLayer.assetUuid != null && assetMap.containsKey(imageLayer.assetUuid)){
                        imageLayer.setAsset(assetMap.get(imageLayer.assetUuid));
                    }
                }
            }

        }
    }

    public Point getPresetSize(int position) {
        if (position == 0) {
            return null;
        } else {
            // Position 1 reads index 0 of both tables.
            return new Point(
                    RenderSettings.PRESET_WIDTHS[position - 1],
                    RenderSettings.PRESET_HEIGHTS[position - 1]
            );
        }
    }

    public int getDurationMs(){
        // E.g. 96 frames at 24 fps give 4000 ms.
        return (int) ((this.totalFrames * 1000f) / this.fps);
    }

    public int msToFrames(int ms) {
        // Truncates, e.g. 1010 ms at 24 fps gives 24.24, so frame 24.
        return (int) ((ms / 1000f) * (float) fps);
    }

    public float getScaledHeight(){
        // Both scaled sizes use scaleX.
        return height * scaleX;
    }

    public float getScaledWidth(){
        return width * scaleX;
    }

    public boolean hasBackground(){
        return canvasSize != null;
    }

    public boolean hasPremiumElement(){
        for (int i = 0; i < elements.size(); i++) {
            // Reads data on each element, so every element needs its element JSON parsed.
            if (elements.get(i).data.premium){
                return true;
            }
        }
        return false;
    }

    public void setDurationSec(int durationSec){
        this.durationSec = durationSec;
        totalFrames = fps * durationSec;
    }

    /**
     * The timeline's maximum in milliseconds: the scene's frames at its fps.
     */
    public int getMaxProgress(){
        // Long arithmetic keeps totalFrames * 1000 from overflowing int; 150 frames at 30 fps give
        // 5000.
        return (int) (totalFrames * 1000L / fps);
    }

    /**
     * Elements get the new scales first; then canvasSize and the background take the scene's width
     * and height and rescale to them.
     */
    public void setScale(float scaleX, float scaleY){
        this.scaleX = scaleX;
        this.scaleY = scaleY;

        if (elements != null){
            for (int i = 0; i < elements.size(); i++) {
                elements.get(i).setCanvasScale(scaleX, scaleY);
            }
        }

        if (hasBackground()){
            canvasSize.width = width;
            canvasSize.height = height;
            canvasSize.scaleX = scaleX;
            canvasSize.scaleY = scaleY;
            if (canvasSize.background != null){
                canvasSize.background.updateCanvasSize(scaleX, scaleY, width, height);
            }
        }
    }

}
