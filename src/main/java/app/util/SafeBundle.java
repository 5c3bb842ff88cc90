/*
 * Keeps its own clone of a Bundle, so keys added or removed in the caller's Bundle afterwards are
 * not seen. Key lookups treat a null key as absent instead of passing it to the Bundle.
 */
package app.util;

import android.os.Bundle;

import app.logging.Logger;

/**
 * Bundle wrapper class enforcing null safe contract.
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public final class SafeBundle {

    public static final Logger log = Logger.getInstance();

    public final Bundle bundle;

    public SafeBundle() {
        Bundle initial = new Bundle();
        this.bundle = (Bundle) initial.clone();
    }

    public SafeBundle(Bundle initial) {
        // The initial Bundle must be non-null, since clone is called on it directly.
        this.bundle = (Bundle) initial.clone();
    }

    public boolean containsKey(String key) {
        return (key != null) && bundle.containsKey(key);
    }

}
