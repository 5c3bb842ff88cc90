package app.adapter;

import android.content.Intent;
import android.view.View;

public class QuoteShareClickListener implements View.OnClickListener {
    public final QuotesAdapter adapter;
    public final int position;

    public QuoteShareClickListener(QuotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Sends the quote at the position captured at bind time as plain text through the chooser.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, adapter.quotes.get(position));
        adapter.context.startActivity(Intent.createChooser(intent, "Share quote"));
    }
}
