/*
 * Shows templates as preview thumbnails, each loaded by Glide from its first scene's preview URL,
 * with a loading image shown until it arrives. Each holder sizes its thumbnail once, when it is
 * created, and binding only swaps images. Taps go through the listener, cast to
 * TemplateListenerWrapper, to reach its host's owner fragment. A click opens the editor on the
 * first scene's id, and a long press opens a menu dialog handled by ShareMenuListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import util.DimensionUtils;

import com.fentato.videobannerad.advideointromaker.R;

import app.design.Template;
import app.render.RenderSettings;
import app.template.ShareMenuListener;
import app.template.TemplateListFragment;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * Lists templates, each previewed by its first scene. sizeIndex selects one size preset that
 * applies to every thumbnail.
 */
public class TemplateAdapter extends RecyclerView.Adapter {
    /**
     * Declares nothing; TemplateHolder casts a non-null listener to TemplateListenerWrapper.
     */
    public interface TemplateListener {

    }

    public LayoutInflater inflater;

    public Context context;

    public TemplateListener listener;

    /**
     * Read by position both at bind time and at tap time.
     */
    public List<Template> templates;

    /**
     * sizeIndex indexes RenderSettings.PRESET_HEIGHTS and PRESET_WIDTHS, so it must be a valid index
     * there. It is read when holders are created, so later changes only reach new holders.
     */
    public int sizeIndex = 0;

    public TemplateAdapter(Context context, List<Template> templates, int sizeIndex) {
        inflater = LayoutInflater.from(context);
        this.templates = templates;
        this.context = context;
        this.sizeIndex = sizeIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateHolder templateHolder = (TemplateHolder) holder;

        // A template without a first scene gets no preview request, and a recycled row's old
        // preview is cleared.
        if (templates.get(position).getFirstScene() != null) {

            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> req = com.bumptech.glide.Glide.with(context).asDrawable();
            // The loading drawable is shown as a thumbnail request until the preview itself
            // arrives.
            req = req.thumbnail(com.bumptech.glide.Glide.with(context).asDrawable()
                    .load(R.drawable.loading));

            req = req.load(templates.get(position).getFirstScene().previewUrl);
            // Skipping the memory cache makes each bind load the preview again instead of reusing
            // an image held in memory.
            req.apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true)).into(templateHolder.thumbnail);
        } else {
            // Clearing cancels any pending load on the recycled view and removes its old image.
            com.bumptech.glide.Glide.with(context).clear(templateHolder.thumbnail);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateHolder(inflater.inflate(R.layout.item_template, parent, false));
    }

    public class TemplateHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbnail;
        public ConstraintLayout container;

        public TemplateHolder(View v) {
            super(v);

            thumbnail = v.findViewById(R.id.image);
            container = (ConstraintLayout) v.findViewById(R.id.back);
            // Adding him as a listener to the item view
            v.setOnClickListener(this);
            // Adding him as a long click listener to the item view
            v.setOnLongClickListener(this);
            // Size the thumbnail from the preset at sizeIndex
            androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
            // Cloning copies the container's current constraints, so applying them later changes
            // only the thumbnail's size.
            constraintSet.clone(container);
            // Set height and width for the image
            if(sizeIndex == 4) {
                int h = RenderSettings.PRESET_HEIGHTS[4];
                int w = RenderSettings.PRESET_WIDTHS[4];

                constraintSet.constrainHeight(thumbnail.getId(),
                        (int)(DimensionUtils.dpToPx(h, context) / 8.0f));
                constraintSet.constrainWidth(thumbnail.getId(),
                        (int)(DimensionUtils.dpToPx(w, context) / 8.0f));
            }
            else if(sizeIndex == 3) {
                int h = RenderSettings.PRESET_HEIGHTS[3];
                int w = RenderSettings.PRESET_WIDTHS[3];

                constraintSet.constrainHeight(thumbnail.getId(),
                        (int)(DimensionUtils.dpToPx(h, context) / 8.0f));
                constraintSet.constrainWidth(thumbnail.getId(),
                        (int)(DimensionUtils.dpToPx(w, context) / 8.0f));
            }

            else if(sizeIndex == 2) {
                int h = RenderSettings.PRESET_HEIGHTS[2];
                int w = RenderSettings.PRESET_WIDTHS[2];

                constraintSet.constrainHeight(thumbnail.getId(),
                        (int)(DimensionUtils.dpToPx(h, context) / 7.0f));
                constraintSet.constrainWidth(thumbnail.getId(),
                        (int)(DimensionUtils.dpToPx(w, context) / 7.0f));
            }
            else  {
                // Any other index, including 0 and 1, indexes the arrays directly, so an index
                // outside them throws here.
                int h = RenderSettings.PRESET_HEIGHTS[sizeIndex];
                int w = RenderSettings.PRESET_WIDTHS[sizeIndex];

                constraintSet.constrainHeight(thumbnail.getId(),
                        (int)(DimensionUtils.dpToPx(h, context) / 6.8f));
                constraintSet.constrainWidth(thumbnail.getId(),
                        (int)(DimensionUtils.dpToPx(w, context) / 6.8f));
            }

            // Applying writes the new sizes back to the container; without this step the cloned
            // changes have no effect.
            constraintSet.applyTo(container);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                Template template = templates.get(getAdapterPosition());
                // A template with no first scene has nothing to open, so the tap is ignored.
                if (template.getFirstScene() == null) {
                    return;
                }

                TemplateListenerWrapper wrapper = (TemplateListenerWrapper) listener;

                // The editor opens on the first scene's id, through the fragment held by the
                // wrapper's host owner.
                wrapper.host.owner.getFragment()
                        .openEditor(template.getFirstScene().id);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                Template template = templates.get(getAdapterPosition());

                TemplateListenerWrapper wrapper = (TemplateListenerWrapper) listener;

                TemplateListFragment fragment = wrapper.host.owner.getFragment();

                // Nothing is shown when fragment.getActivity() returns null.
                if (fragment.getActivity() != null) {
                    // The dialog is built on the fragment's activity; its entries come from the
                    // template_menu array, and ShareMenuListener acts on the chosen entry for this
                    // template.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.getActivity());

                    builder.titleColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
                    builder.title(template.name);

                    builder.items(R.array.template_menu);

                    builder.itemsCallback(new ShareMenuListener(fragment, template));

                    builder.show();
                }
            }

            // Returning true consumes the long press, so no click follows when the finger lifts.
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }
}
