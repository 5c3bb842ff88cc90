package app.design;

import android.content.Context;
import android.view.View;

/**
 * Callback of an element's drawable: a View, so Lottie finds the Context it loads images and fonts
 * with.
 */
public class CallbackHost extends View {
    public CallbackHost(Context context) {
        super(context);
    }
}
