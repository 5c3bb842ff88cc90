package elevation;

import android.content.Context;

import b7.p91;

import app.resources2.b;

/**
 * Configuration of the elevation overlay, read from the theme of a {@link Context}.
 */
public class ElevationOverlayConfig
{
    // The overlay color from the theme.
    public final int elevationOverlayColor;

    // The surface color from the theme.
    public final int colorSurface;

    // Whether the theme enables the elevation overlay.
    public final boolean elevationOverlayEnabled;

    // The display density of the device.
    public final float displayDensity;

    /** Construct a new {@link ElevationOverlayConfig} using the theme of the {@link Context}. */
    public ElevationOverlayConfig(Context context)
    {
        // Each value is read once here; later theme changes are not reflected in these final
        // fields.
        elevationOverlayEnabled =
                p91.h0(context, b.elevationOverlayEnabled, false);
        elevationOverlayColor = p91.J(context, b.elevationOverlayColor, 0);

        colorSurface = p91.J(context, b.colorSurface, 0);
        // Density is the dp-to-pixel factor, e.g. 2.0 on a 320 dpi screen, where 4dp is 8 pixels.
        displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
