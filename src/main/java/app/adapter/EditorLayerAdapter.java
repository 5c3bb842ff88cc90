/*
 * Lists the layers of a scene in the editor, each with a GIF preview, a title and a delete button.
 * The scene field is set from outside and drives the item count; with no scene or element list the
 * list is empty. Taps go through the listener, cast to LayersAdapterListener, to reach the editor
 * and, through its listener, the activity. A row tap selects the element on the animation surface.
 * Delete removes the element from the view model's scene, points this adapter back at the editor's
 * state and toggles the empty view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.LayerItemListener;

import app.design.DesignElement;
import app.design.Scene;
import app.editor3.LayersAdapterListener;
import app.editor3.LayersEditor;
import layers.TextLayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class EditorLayerAdapter extends RecyclerView.Adapter {

    /**
     * Declares nothing; both click paths cast a non-null listener to LayersAdapterListener.
     */
    public interface EditorLayerListener {

    }

    public LayoutInflater inflater;

    public Context context;

    public EditorLayerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public EditorLayerListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditorLayerHolder layerHolder = (EditorLayerHolder) holder;

        DesignElement element = scene.elements.get(position);

        RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
        request.load(element.data.previewUrl);
        request.into(layerHolder.thumbnail);

        // The data name is the default title; a TextLayer as the first property replaces it with
        // that layer's text.
        layerHolder.title.setText(element.data.name);
        // The length check keeps an element with no properties from reading past the end of the
        // array.
        if (element.properties.length > 0 && element.properties[0] instanceof TextLayer) {
            TextLayer text = (TextLayer)element.properties[0];
            layerHolder.title.setText(text.text);
        }
    }

    public class EditorLayerHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ImageView thumbnail, deleteButton;
        public TextView title;

        public EditorLayerHolder(View v) {
            super(v);

            thumbnail = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            v.setOnClickListener(this);
            deleteButton = (ImageView) v.findViewById(R.id.deleteBtn);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be a LayersAdapterListener whose editor callback is an
                    // LayerItemListener, or the casts below throw.
                    if(listener != null) {
                        // Read at tap time, so the removal targets the row currently shown.
                        int position = getAdapterPosition();
                        DesignElement element = getOuter().scene.elements.get(getAdapterPosition());
                        LayersAdapterListener layersListener = (LayersAdapterListener) listener;
                        LayerItemListener callback =
                                (LayerItemListener) layersListener.editor.listener;
                        // Remove the layer from the project and refresh the list
                        callback.clickListener.activity.viewModel.scene.elements.remove(position);
                        // Preview is switched off after a layer is removed.
                        callback.clickListener.activity.viewModel.showPreview = false;
                        LayersEditor editor = layersListener.editor;
                        EditorLayerAdapter adapter = editor.layersAdapter;
                        // The adapter is re-pointed at the editor's state before notifying, so the
                        // count and rows come from that scene; the removal went through the view
                        // model's scene, so the row only disappears if both refer to the same
                        // list.
                        adapter.scene = editor.state;
                        // Rebinding all rows also renumbers the positions that later taps read.
                        adapter.notifyDataSetChanged();
                        // Show the empty view when no layers are left
                        if (layersListener.editor.state.elements.size() == 0) {
                            layersListener.editor.noLayersGroup.setVisibility(View.VISIBLE);
                            layersListener.editor.layersList.setVisibility(View.GONE);
                        } else {
                            layersListener.editor.noLayersGroup.setVisibility(View.GONE);
                            layersListener.editor.layersList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                // The element is looked up at tap time from the scene the adapter currently holds.
                DesignElement element = getOuter().scene.elements.get(getAdapterPosition());
                ((LayerItemListener) ((LayersAdapterListener) listener).editor.listener)
                        .clickListener.activity.animationSurface.selectElement(element);
            }
        }

        /**
         * Lets the anonymous delete listener reach the adapter's current scene.
         */
        final EditorLayerAdapter getOuter() {
            return EditorLayerAdapter.this;
        }
    }

    /**
     * Set from outside; onBindViewHolder assumes it is non-null whenever getItemCount reports
     * rows.
     */
    public Scene scene;

    @Override
    public int getItemCount() {
        // A null scene or element list gives zero rows, so the adapter can exist before a scene is
        // set.
        return (scene != null && scene.elements != null) ?
                scene.elements.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditorLayerAdapter.EditorLayerHolder(
                inflater.inflate(R.layout.editor_layer_item, parent, false)
        );
    }
}
