/*
 * Shows a list of other apps, each with a name and an icon that Glide loads from the item's image
 * URL. The activity passed in scopes the Glide loads and is checked for null before each load.
 * Each bind installs a MoreAppClickListener holding the row's index, which goes through the
 * listener to open that app's link.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.StartActivity;

import app.editor.MoreAppItem;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter {
    /**
     * Supplies the activity from which MoreAppClickListener starts the link intent.
     */
    public interface MoreAppListener {
        StartActivity getActivity();
    }

    public MoreAppAdapter(StartActivity activity, ArrayList<MoreAppItem> items, MoreAppListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    public MoreAppListener listener;

    public StartActivity activity;

    public ArrayList<MoreAppItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoreAppHolder appHolder = (MoreAppHolder) holder;
        // The label shows the item's name and the icon request uses its image URL.
        appHolder.name.setText(items.get(position).name);

        appHolder.name.setSelected(true);
        // Center-crops the icon and shows the launcher icon both while loading and on failure; ALL
        // caches the source and the transformed image on disk.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // Fails fast with this message if the activity is null, before Glide is asked for a
        // request manager.
        com.bumptech.glide.util.Preconditions.checkNotNull(activity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");

        // The request manager comes from the activity, so loads are tied to that activity's
        // lifecycle.
        com.bumptech.glide.Glide.get(activity).getRequestManagerRetriever().get(activity).load(items.get(position).image).apply(options).into(appHolder.icon);

        // The click listener gets the shown index, so a tap opens the app on the row; it is replaced on
        // every bind.
        appHolder.itemView.setOnClickListener(new MoreAppClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the parent's context, not the stored activity, and not attached to the
        // parent here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.moreapp_adapter, parent, false);
        MoreAppHolder holder = new MoreAppHolder(v);

        return holder;
    }


    public class MoreAppHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public MoreAppHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.imgIcon);
            name = v.findViewById(R.id.txtName);

        }
    }
}
