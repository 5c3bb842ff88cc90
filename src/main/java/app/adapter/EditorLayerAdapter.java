package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity$LayersAction$LayerCallback;

import app.design.DesignElement;
import app.design.Scene;
import app.editor3.LayersAdapterListener;
import app.editor3.LayersEditor;
import layers.TextLayer;

/**
 * Lists the elements of one scene, one row per element. Rows are read live from scene.elements, so
 * after that list changes the adapter must be given the scene again and notified.
 */
public class EditorLayerAdapter extends RecyclerView.Adapter {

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
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        EditorLayerHolder h = (EditorLayerHolder) holder;

        DesignElement e = scene.elements.get(position);

        a3.h_2<r3.c_2> request = a3.b.d(context).k();
        request.G(e.data.thumbnail);
        request.E(h.thumbnail);

        // The element's data name is the default title. A TextLayer in the first property slot
        // replaces it with its text; an empty properties array keeps the name.
        h.title.setText(e.data.name);
        if (e.properties.length > 0 && e.properties[0] instanceof TextLayer) {
            TextLayer text = (TextLayer)e.properties[0];
            h.title.setText(text.text);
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
                    // EditActivity$LayersAction$LayerCallback, or the casts below throw.
                    if(listener != null) {
                        int position = getAdapterPosition();
                        DesignElement m = getOuter().scene.elements.get(getAdapterPosition());
                        LayersAdapterListener l = (LayersAdapterListener) listener;
                        EditActivity$LayersAction$LayerCallback callback =
                                (EditActivity$LayersAction$LayerCallback) l.editor.callback;
                        // Remove the layer from the project and refresh the list
                        callback.this$1.this$0.project.scene.elements.remove(position);
                        // Any deletion leaves the project unsaved.
                        callback.this$1.this$0.project.saved = false;
                        LayersEditor editor = l.editor;
                        EditorLayerAdapter adapter = editor.adapter;
                        // Point the adapter at the editor's scene before notifying, so the new
                        // count comes from that list.
                        adapter.scene = editor.scene;
                        adapter.notifyDataSetChanged();
                        // Show the empty view when no layers are left
                        if (l.editor.scene.elements.size() == 0) {
                            l.editor.emptyView.setVisibility(View.VISIBLE);
                            l.editor.layersList.setVisibility(View.GONE);
                        } else {
                            l.editor.emptyView.setVisibility(View.GONE);
                            l.editor.layersList.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                DesignElement m = getOuter().scene.elements.get(getAdapterPosition());
                ((EditActivity$LayersAction$LayerCallback) ((LayersAdapterListener) listener).editor.callback)
                        .this$1.this$0.canvas.selectElement(m);
            }
        }

        final EditorLayerAdapter getOuter() {
            return EditorLayerAdapter.this;
        }
    }

    public Scene scene;

    @Override
    public int getItemCount() {
        // A missing scene or element list shows zero rows instead of failing.
        return (scene != null && scene.elements != null) ?
                scene.elements.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        return new EditorLayerAdapter.EditorLayerHolder(
                inflater.inflate(R.layout.editor_layer_item, p, false)
        );
    }
}
