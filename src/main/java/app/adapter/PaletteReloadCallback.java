/*
 * After a successful reply, reloads the owner's user palettes with refresh set, so the cached list
 * is bypassed. An error reply leaves the list as it is.
 */
package app.adapter;

import app.callback.ReplyCallback;

public class PaletteReloadCallback implements ReplyCallback<Long> {

    public final PaletteSlidePagerAdapter owner;

    public PaletteReloadCallback(PaletteSlidePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Long id) {
        owner.loadMyPalettes(true);
    }

    @Override
    public void onError(String message) {

    }
}
