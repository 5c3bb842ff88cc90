package api.internal;

import client.BaseClient;

/**
 * Holds the client record that SignOutRunnable disconnects after sign-out.
 */
public final class ConnectionListenerAdapter implements BaseClient.SignOutListener
{

    public final GoogleApiManager.ClientRecord callbacks;

    public ConnectionListenerAdapter(GoogleApiManager.ClientRecord callbacks)
    {
        this.callbacks = callbacks;
    }

}
