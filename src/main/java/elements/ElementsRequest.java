package elements;

import java.util.List;

import app.callback.ResponseCallback;
import app.design.ElementData;

/**
 * Receives a category's element list and shows it in the element browser.
 */
public class ElementsRequest implements ResponseCallback<List<ElementData>> {

    public final ElementsPanel panel;
    public final int category;

    public ElementsRequest(ElementsPanel panel, int category) {
        this.panel = panel;
        this.category = category;
    }

    @Override
    public void onResponse(List<ElementData> elements) {
        panel.showElements(elements);
    }
}
