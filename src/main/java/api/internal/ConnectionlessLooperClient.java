package api.internal;

import android.os.Looper;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import api.Api;
import api.ApiHandle;

/**
 * Client whose looper comes from the wrapped {@link ApiHandle}.
 */
public final class ConnectionlessLooperClient<O extends Api.Options> extends StubGoogleApiClient
{

    /**
     * The wrapped API handle
     */
    @NotOnlyInitialized
    public final ApiHandle<O> client;

    /**
     * Creates a new ConnectionlessLooperClient from the given handle
     *
     * @param client The handle
     */
    public ConnectionlessLooperClient(ApiHandle<O> client)
    {
        // The superclass constructor discards this message.
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }

    @Override
    public final Looper getLooper()
    {
        // Read from the handle on every call rather than copied at construction.
        return client.looper;
    }

}
