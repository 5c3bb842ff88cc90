/*
 * Shows elements in a grid, each with an animated preview loaded by Glide and optional draft, new
 * and premium badges. The premium badge appears only when the element is premium and UserSession
 * says the current user is not. On a tap, the holder reads the panel from the listener, takes the
 * element service from the panel's view model, and sends a GET for that element's path with a 2500
 * timeout. The reply is handed to an ElementObjectCallback that wraps an ElementLoadCallback built
 * for the panel.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.api.ElementObjectCallback;
import app.api.ElementServiceHolder;
import app.api.UserSession;
import app.design.ElementData;
import app.editor.EditorViewModel;
import elements.ElementLoadCallback;
import elements.ElementsPanel;

import com.fentato.videobannerad.advideointromaker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

/**
 * Element grid with preview and badges. A click fetches the full element, which only works when
 * the listener is an ElementsPanel.ElementClickHandler.
 */
public class ElementAdapter extends RecyclerView.Adapter {

    public OnElementClickListener listener;
    public Context context;

    /**
     * Starts empty, so the grid shows no items until this list is filled and the adapter is
     * notified.
     */
    public List<ElementData> elements = new ArrayList<>();

    public ElementAdapter(Context context, OnElementClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_element, parent, false);
        return new ElementViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        ElementViewHolder elementViewHolder = (ElementViewHolder) holder;

        // The preview is loaded only when previewUrl is non-null and non-empty; otherwise a
        // recycled holder's image is cleared.
        if (elements.get(position).previewUrl != null && elements.get(position).previewUrl.length() > 0) {
            // asGif asks Glide to decode the preview as an animated GIF, so the preview URL is
            // expected to point to GIF data.
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif();
            requestBuilder.load(elements.get(position).previewUrl);
            requestBuilder.into(elementViewHolder.previewImage);
        } else {
            // Clearing also cancels any load still pending on this image view, so an earlier
            // element's preview cannot arrive late on a recycled holder.
            Glide.with(context).clear(elementViewHolder.previewImage);
        }

        if (elements.get(position).draft) {
            elementViewHolder.draftBadge.setVisibility(View.VISIBLE);
        } else {
            elementViewHolder.draftBadge.setVisibility(View.GONE);
        }

        if (elements.get(position).isNew) {
            elementViewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            elementViewHolder.newBadge.setVisibility(View.GONE);
        }

        // Both conditions are needed: a premium element shows no badge to a user whose session is
        // premium.
        if (elements.get(position).premium && !UserSession.isPremium(context)) {
            elementViewHolder.premiumBadge.setVisibility(View.VISIBLE);
        } else {
            elementViewHolder.premiumBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    public class ElementViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ImageView previewImage;
        public ImageView premiumBadge;
        public LinearLayout newBadge;
        public LinearLayout draftBadge;

        public ElementViewHolder(View view) {
            super(view);
            previewImage = view.findViewById(R.id.element_preview);
            // The whole item view takes the click, not just the preview image.
            view.setOnClickListener(this);
            premiumBadge = view.findViewById(R.id.premium);
            newBadge = view.findViewById(R.id.newItem);
            draftBadge = view.findViewById(R.id.draft);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();

            // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or
            // rebound, and this check skips the request in that case.
            if (position >= 0) {
                ElementData element = elements.get(position);
                //load the full element for the clicked item
                ElementsPanel fragment = ((ElementsPanel.ElementClickHandler) listener).panel;
                long elementId = element.id;
                EditorViewModel viewModel = fragment.viewModel;
                ElementLoadCallback callback = new ElementLoadCallback(fragment);
                ElementServiceHolder service = viewModel.elementService;
                // The path is built from the element id; id 42 gives "/elements/42". The reply is
                // handled by ElementObjectCallback, which is given the service and the panel's
                // load callback.
                service.apiClient.get(StringUtils.concat("/elements/", elementId), null, 2500, false,
                        new ElementObjectCallback(service, callback));
            }
        }
    }

    /**
     * Declares no methods; the click handler casts the listener to
     * ElementsPanel.ElementClickHandler to reach the panel.
     */
    public interface OnElementClickListener {
    }
}
