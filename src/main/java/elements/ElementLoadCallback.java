/*
 * Turns fetched element data into a DesignElement, loads it with the panel's context and scales it
 * to the current scene. It then appends the element, turns the preview off and closes the panel.
 */
package elements;

import app.callback.ResponseCallback;
import app.design.DesignElement;
import app.design.ElementData;
import app.design.Scene;

/**
 * Receives a fetched element and adds it to the scene.
 */
public class ElementLoadCallback implements ResponseCallback<ElementData> {

    public final ElementsPanel panel;

    public ElementLoadCallback(ElementsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(ElementData data) {
        Scene scene = panel.viewModel.scene;
        // Without a scene the element is dropped and the panel stays open.
        if (scene == null) return;
        DesignElement element = new DesignElement(data);
        element.load(panel.context);
        element.setCanvasScale(scene.scaleX, scene.scaleY);
        scene.elements.add(element);
        panel.viewModel.showPreview = false;
        panel.close();
    }
}
