/*
 * Shows saved creations as a list of cards, each with a label and a thumbnail that Glide loads
 * from the file path in the item's value. The constructor stores the list, context and listener.
 * Binding reads the list by position and attaches a new CreationClickListener on every bind. That
 * listener reads the listener and list back from this adapter when the card is tapped, to start
 * playback.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;

import app.editor.LabeledItem;

import java.io.File;
import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; CreationClickListener casts a non-null listener to MyCreationActivity,
     * so callers must pass that activity here.
     */
    public interface CreationListener {

    }

    public Context context;

    public CreationAdapter(ArrayList<LabeledItem> items, Context context, CreationListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public CreationListener listener;
    /**
     * Read here at bind time and by CreationClickListener at tap time, so both see its current
     * contents by index.
     */
    public ArrayList<LabeledItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CreationHolder creationHolder = (CreationHolder) holder;

        LabeledItem model = items.get(position);
        creationHolder.nameText.setText(items.get(position).label);
        // Selected state is what lets a TextView with marquee ellipsizing scroll a long name.
        creationHolder.nameText.setSelected(true);

        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        // The item's value is treated as a local file path and turned into a file URI for Glide.
        Uri uri = Uri.fromFile(new File(model.value));
        // Throws if Glide returns no request manager for the context, before any load starts.
        if (requestManager == null) {
            throw new NullPointerException();
        }
        com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.as(Drawable.class);
        request = request.load(uri);
        request.into(creationHolder.thumbnail);
        // A listener is created on every bind and tied to this holder, so it reads the row's
        // position at tap time, not now.
        creationHolder.card.setOnClickListener(new CreationClickListener(this, creationHolder));
    }

    public class CreationHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public CardView card;
        public LinearLayout border;
        public TextView nameText;

        public CreationHolder(View v) {
            super(v);

            thumbnail = (ImageView) v.findViewById(R.id.video_list_thumb);
            card = (CardView) v.findViewById(R.id.cv_video_list);
            border = (LinearLayout) v.findViewById(R.id.change_border);
            nameText = (TextView) v.findViewById(R.id.dVideoName);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context and does not attach the row to the parent, since
        // RecyclerView adds it itself.
        return new CreationHolder(LayoutInflater.from(context).inflate(R.layout.creation_item, parent, false));
    }
}
