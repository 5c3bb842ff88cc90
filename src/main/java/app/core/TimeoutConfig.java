/*
 * Stores a context and a timeout of one RenderSettings.TIMEOUT_UNIT, converted to milliseconds.
 */
package app.core;

import android.content.Context;

import app.render.RenderSettings;

public class TimeoutConfig {
    public Context context;

    public final long timeoutMillis;

    public TimeoutConfig(Context context) {
        this.context = context;
        timeoutMillis = RenderSettings.TIMEOUT_UNIT.toMillis(1L);
    }
}
