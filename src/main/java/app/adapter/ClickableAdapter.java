/*
 * Shows one image per template, loaded with Glide from its first scene's previewUrl with the
 * loading drawable as thumbnail, and passes taps to clickListener with the position and template.
 * A template without a first scene shows no image and ignores taps. The list is kept as passed,
 * not copied, so changes to it show only after a notify call on this adapter.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fentato.videobannerad.advideointromaker.R;

import app.design.Template;

import java.util.List;

/**
 * A grid of template thumbnails (each template's first scene preview) that reports taps to
 * clickListener.
 */
public class ClickableAdapter extends RecyclerView.Adapter<ClickableAdapter.TemplateHolder> {
    public interface OnTemplateClickListener {
        void onTemplateClick(View view, int position, Template template);
    }

    public final Activity activity;
    public final List<Template> templates;
    /**
     * Optional; while null, taps do nothing.
     */
    public OnTemplateClickListener clickListener;

    public ClickableAdapter(Activity activity, List<Template> templates) {
        this.activity = activity;
        this.templates = templates;
    }

    @Override
    public TemplateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateHolder(LayoutInflater.from(activity).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(TemplateHolder holder, int position) {
        Template template = templates.get(position);
        if (template.getFirstScene() != null) {
            Glide.with(activity).load(template.getFirstScene().previewUrl)
                    .thumbnail(Glide.with(activity).load(R.drawable.loading)).into(holder.image);
        } else {
            // Cancels any pending load and blanks the image this recycled holder showed for its
            // previous template.
            Glide.with(activity).clear(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public class TemplateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;

        public TemplateHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            // The whole item takes the tap, not only the image.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while the adapter is being updated; such a tap is dropped by
            // the check below.
            int position = getAdapterPosition();
            // opening needs the template's first scene
            if (clickListener != null && position != RecyclerView.NO_POSITION
                    && templates.get(position).getFirstScene() != null) {
                clickListener.onTemplateClick(view, position, templates.get(position));
            }
        }
    }
}
