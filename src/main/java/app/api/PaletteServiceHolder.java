package app.api;

import android.content.Context;

public class PaletteServiceHolder {
    public ApiClient apiClient;

    /**
     * @param context context used by the api client
     */
    public PaletteServiceHolder(Context context) {
        // Each holder creates its own ApiClient bound to the given context.
        apiClient = new ApiClient(context);
    }
}
