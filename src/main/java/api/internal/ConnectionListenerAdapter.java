/*
 * Sign-out listener that keeps the client record it belongs to; SignOutRunnable reads that record
 * to disconnect its client.
 */
package api.internal;

import client.BaseClient;

public final class ConnectionListenerAdapter implements BaseClient.SignOutListener
{

    public final GoogleApiManager.ClientRecord record;

    public ConnectionListenerAdapter(GoogleApiManager.ClientRecord record)
    {
        this.record = record;
    }

}
