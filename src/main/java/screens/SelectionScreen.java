/*
 * An add-menu panel laid out horizontally. createView inflates the selection layout and adds one
 * button per string of R.array.editor_menu, and each button reports its index to the selected
 * listener. EditorScreen rebuilds the view each time the panel comes on top, so the buttons are
 * made afresh each time.
 */
package screens;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fentato.videobannerad.advideointromaker.R;

import app.editor3.EditorMenu;

/**
 * The add menu: one button per entry of R.array.editor_menu (the element categories, then the
 * background); a tap reports the entry's index.
 */
public class SelectionScreen extends EditorScreen {

    public EditorMenu.OnSelectedListener selectedListener;
    public LinearLayout itemsLayout;

    public SelectionScreen(EditorMenu.OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
        this.horizontal = true;
    }

    @Override
    public View createView() {
        // Needs activity, which attach sets before getView calls this.
        View view = LayoutInflater.from(activity).inflate(R.layout.editor_selection, null);
        itemsLayout = view.findViewById(R.id.items);
        String[] items = activity.getResources().getStringArray(R.array.editor_menu);
        for (int i = 0; i < items.length; i++) {
            // attachToRoot false gives the button itemsLayout's layout params without adding it;
            // addView below adds it.
            Button button = (Button) LayoutInflater.from(activity).inflate(R.layout.editor_element_item, itemsLayout, false);
            button.setText(items[i]);
            // A final copy of i for the click listener; index 0 is the first array entry.
            final int item = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedListener.onSelected(item);
                }
            });
            itemsLayout.addView(button);
        }
        return view;
    }
}
