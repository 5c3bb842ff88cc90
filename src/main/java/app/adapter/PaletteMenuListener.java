/*
 * Handles a choice from a dialog menu opened for one palette; only item 1, delete, does anything.
 * It POSTs an empty parameter map to the palette's delete path through the owner's palette
 * service, with a 10000 timeout. The reply goes through PaletteObjectCallback into a
 * PaletteReloadCallback, which refreshes the owner's user palettes.
 */
package app.adapter;

import android.view.View;

import app.api.PaletteObjectCallback;
import app.api.PaletteServiceHolder;
import app.design.Palette;

import java.util.HashMap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;

public class PaletteMenuListener implements MaterialDialog.ListCallback {
    public final PaletteSlidePagerAdapter owner;
    public final Palette palette;

    public PaletteMenuListener(PaletteSlidePagerAdapter owner, Palette palette) {
        this.owner = owner;
        this.palette = palette;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView,
                            int position, CharSequence text) {

        // Every other menu position is ignored.
        if (position == 1) {
            //delete
            long paletteId = palette.id;
            PaletteServiceHolder service = owner.paletteApi;
            PaletteReloadCallback callback = new PaletteReloadCallback(owner);
            HashMap params = new HashMap<>();
            service.apiClient.request("/user/palettes/" + paletteId + "/delete", Request.Method.POST, params,
                    new PaletteObjectCallback(service, callback), 10000);
        }
    }
}
