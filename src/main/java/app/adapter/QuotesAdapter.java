/*
 * Lists text quotes, each with copy and share buttons. Every bind installs new copy and share
 * listeners that hold this adapter and the bound position. When tapped, they read the quote and
 * context back from the adapter's fields.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;

import java.util.ArrayList;

public class QuotesAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> quotes;

    public QuotesAdapter(Context context, ArrayList<String> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuoteHolder quoteHolder = (QuoteHolder) holder;
        quoteHolder.quoteText.setText(quotes.get(position));

        // Listeners are replaced on every bind, so a recycled row never acts on the quote it
        // showed before.
        quoteHolder.copyButton.setOnClickListener(new QuoteCopyClickListener(this, position));
        quoteHolder.shareButton.setOnClickListener(new QuoteShareClickListener(this, position));

    }


    @Override
    public int getItemCount() {
        System.out.println("DD-QuotestList_size->" + quotes.size());
        return quotes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the stored context and not attached to the parent here, since RecyclerView
        // adds the row.
        return new QuoteHolder(LayoutInflater.from(context)
                .inflate(R.layout.quotes_item, parent, false));

    }


    public class QuoteHolder extends RecyclerView.ViewHolder {

        public TextView quoteText;
        public LinearLayout copyButton, shareButton;

        public QuoteHolder(View itemView) {
            super(itemView);
            quoteText = itemView.findViewById(R.id.dQuotesText);
            copyButton = itemView.findViewById(R.id.dCopyQuotes);
            shareButton = itemView.findViewById(R.id.dShareQuotes);
        }

    }
}
