package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b7.p91;

import com.fentato.videobannerad.advideointromaker.R;

import app.design.Template;
import app.render.RenderSettings;
import app.template.ShareMenuListener;
import app.template.TemplateListFragment;
import app.template.TemplateListFragment$TemplateFragmentOwner;

import java.util.List;

/**
 * Lists templates, each previewed by its first scene. style selects one size preset that applies
 * to every thumbnail.
 */
public class TemplateAdapter extends RecyclerView.Adapter {
    public interface TemplateListener {

    }

    public LayoutInflater inflater;

    public Context context;

    public TemplateListener listener;

    public List<Template> templates;

    /**
     * style indexes RenderSettings.PRESET_HEIGHTS and PRESET_WIDTHS, so it must be a valid index
     * there. It is read when holders are created, so later changes only reach new holders.
     */
    public int style = 0;

    public TemplateAdapter(Context context, List<Template> templates, int style) {
        inflater = LayoutInflater.from(context);
        this.templates = templates;
        this.context = context;
        this.style = style;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        TemplateHolder h = (TemplateHolder) holder;

        // A template without a first scene gets no preview request.
        if (templates.get(p).getFirstScene() != null) {

            a3.h_2 req = a3.b.d(context).k();
            req.I = a3.b.d(context).k()
                    .F(R.drawable.loading);

            req.G(templates.get(p).getFirstScene().previewUrl);
            req.a(new w3.f_2().u(true)).E(h.thumbnail);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int vt) {
        TemplateHolder v = new TemplateHolder(inflater.inflate(R.layout.item_template, p, false));
        return v;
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
            // Size the thumbnail from the preset of the current style
            b0.d_2 dimen = new b0.d_2();
            dimen.e(container);
            // Taking Context to variable
            Context mContext = context;
            int pos = style;
            // Set height and width for the image
            if(pos == 5) {
                int h = RenderSettings.PRESET_HEIGHTS[5];
                int w = RenderSettings.PRESET_WIDTHS[5];

                dimen.g(thumbnail.getId(),
                        (int)(p91.s(h, mContext) / 8.0f));
                dimen.h(thumbnail.getId(),
                        (int)(p91.s(w, mContext) / 8.0f));
            }
            else if(pos == 4) {
                int h = RenderSettings.PRESET_HEIGHTS[4];
                int w = RenderSettings.PRESET_WIDTHS[4];

                dimen.g(thumbnail.getId(),
                        (int)(p91.s(h, mContext) / 8.0f));
                dimen.h(thumbnail.getId(),
                        (int)(p91.s(w, mContext) / 8.0f));
            }

            else if(pos == 3) {
                int h = RenderSettings.PRESET_HEIGHTS[3];
                int w = RenderSettings.PRESET_WIDTHS[3];

                dimen.g(thumbnail.getId(),
                        (int)(p91.s(h, mContext) / 7.0f));
                dimen.h(thumbnail.getId(),
                        (int)(p91.s(w, mContext) / 7.0f));
            }
            else  {
                int h = RenderSettings.PRESET_HEIGHTS[pos];
                int w = RenderSettings.PRESET_WIDTHS[pos];

                dimen.g(thumbnail.getId(),
                        (int)(p91.s(h, mContext) / 6.8f));
                dimen.h(thumbnail.getId(),
                        (int)(p91.s(w, mContext) / 6.8f));
            }

            dimen.b(container);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                // Opening needs a first scene, and its id is what the editor receives.
                Template m = templates.get(getAdapterPosition());

                TemplateListenerWrapper wrapper = (TemplateListenerWrapper) listener;

                ((TemplateListFragment$TemplateFragmentOwner) wrapper.host.owner).this$0
                        .openEditor(m.getFirstScene().id);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                int position = getAdapterPosition();
                Template template = templates.get(getAdapterPosition());

                TemplateListenerWrapper w = (TemplateListenerWrapper) listener;

                TemplateListFragment f = ((TemplateListFragment$TemplateFragmentOwner) w.host.owner).this$0;

                // Nothing is shown when f.g() returns null.
                if (f.g() != null) {
                    i2.g_2.a_2 b = new i2.g_2.a_2(f.g());

                    b.f0 = g0.a_2.b(f.k(), R.color.colorPrimary);
                    b.b_3 = template.name;

                    b.b(R.array.template_menu);

                    // Menu choices go to ShareMenuListener with this fragment and template.
                    b.D = new ShareMenuListener(f, template);

                    b.F = null;
                    b.G = null;

                    b.d();
                }
            }

            // Returning false leaves the long press unconsumed, so the view may still deliver a
            // click when the finger lifts.
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }
}
