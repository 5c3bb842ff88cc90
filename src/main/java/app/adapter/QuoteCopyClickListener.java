/*
 * Copies the quote at a fixed index of the adapter's list to the clipboard as plain text when
 * tapped.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

public class QuoteCopyClickListener implements View.OnClickListener {
    public final QuotesAdapter adapter;
    public final int position;

    public QuoteCopyClickListener(QuotesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the position captured at bind time, so the list must not shift between bind and
        // tap.
        ClipData clip = ClipData.newPlainText("label", adapter.quotes.get(position));

        // Without a clipboard service the tap does nothing.
        if (clipboard == null || clip == null) return;

        clipboard.setPrimaryClip(clip);

    }
}
