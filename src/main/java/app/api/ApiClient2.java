package app.api;

import android.content.Context;

public class ApiClient2 {
    public Context context;
    public ApiClient api;

    /**
     * Keeps the context and builds its own ApiClient from it.
     */
    public ApiClient2(Context c) {
        context = c;

        api = new ApiClient(c);
    }
}
