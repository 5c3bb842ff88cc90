/*
 * Builds the element browser inside a bottom sheet. The constructor makes the sheet hideable and
 * hidden, inflates the panel layout into it, and sets up a three-column grid with an
 * ElementAdapter. showElements swaps the adapter's list and expands the sheet; close hides it
 * again. Taps reach an ElementClickHandler, which exposes the outer panel.
 */
package elements;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import app.adapter.ElementAdapter;
import app.design.ElementData;
import app.editor.EditorViewModel;

/**
 * Element browser in the editor's bottom sheet: a grid of one category's elements; a tap adds
 * the element to the scene.
 */
public class ElementsPanel {

    public Context context;
    public EditorViewModel viewModel;
    public LinearLayout sheet;
    public ElementsCallback callback;
    public BottomSheetBehavior behavior;
    public RecyclerView elementList;
    public ElementAdapter adapter;

    public ElementsPanel(Context context, EditorViewModel viewModel, LinearLayout sheet, ElementsCallback callback) {
        this.context = context;
        this.viewModel = viewModel;
        this.sheet = sheet;
        this.callback = callback;
        behavior = BottomSheetBehavior.from(sheet);
        // setHideable comes first because a bottom sheet that isn't hideable can't take
        // STATE_HIDDEN.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // attachToRoot true puts the panel's views inside sheet, so the findViewById on sheet
        // below can find the list.
        LayoutInflater.from(sheet.getContext()).inflate(R.layout.panel_elements, sheet, true);
        elementList = sheet.findViewById(R.id.elements_list);
        elementList.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ElementAdapter(context, new ElementClickHandler());
        elementList.setAdapter(adapter);
    }

    /**
     * Shows the elements of a category.
     */
    public void showElements(List<ElementData> elements) {
        // The list is kept as given, and notifyDataSetChanged rebinds the whole grid.
        adapter.elements = elements;
        adapter.notifyDataSetChanged();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void close() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public class ElementClickHandler implements ElementAdapter.OnElementClickListener {
        /**
         * Gives click-handling code a reference to the panel that owns the adapter.
         */
        public final ElementsPanel panel = ElementsPanel.this;
    }

    public interface ElementsCallback {
    }
}
