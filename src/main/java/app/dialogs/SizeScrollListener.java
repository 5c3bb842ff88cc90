/*
 * Holds the SettingsBottomSheet passed in and serves as the size list's scroll-position listener;
 * it declares no methods of its own.
 */
package app.dialogs;

import app.core.ScrollPositionNotifier;

public class SizeScrollListener implements ScrollPositionNotifier.PositionListener {
    public final SettingsBottomSheet settings;

    public SizeScrollListener(SettingsBottomSheet settings) {
        this.settings=settings;
    }

}
