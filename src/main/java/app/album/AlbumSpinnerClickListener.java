/*
 * Opens the album popup on click after sizing it to the number of albums, capped at six rows, with
 * the album item height dimension used for each row.
 */
package app.album;

import android.view.View;
import android.view.ViewGroup;

import com.fentato.videobannerad.advideointromaker.R;

public class AlbumSpinnerClickListener implements View.OnClickListener {
    public final AlbumSpinner albumSpinner;

    public AlbumSpinnerClickListener(AlbumSpinner albumSpinner) {
        this.albumSpinner = albumSpinner;
    }

    public void onClick(View view) {
        // Example: with 10 albums and a 72 px row the popup is 432 px tall, with 3 albums it is
        // 216 px, and with none it is 0.
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.album_item_height);
        // The popup shows at most six rows
        if (this.albumSpinner.adapter.getCount() > 6) {
            dimensionPixelSize *= 6;
        } else {
            dimensionPixelSize *= this.albumSpinner.adapter.getCount();
        }
        // Rejects negative heights other than the WRAP_CONTENT and MATCH_PARENT constants.
        if (dimensionPixelSize < 0 && ViewGroup.LayoutParams.WRAP_CONTENT != dimensionPixelSize && ViewGroup.LayoutParams.MATCH_PARENT != dimensionPixelSize) {
            throw new IllegalArgumentException("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.");
        }
        this.albumSpinner.popup.setHeight(dimensionPixelSize);
        this.albumSpinner.popup.show();
    }
}
