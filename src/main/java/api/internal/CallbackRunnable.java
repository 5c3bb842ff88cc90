/*
 * Looks up the client record for the handler's API key. On a successful result it marks the
 * handler connected and asks the client for its remote service. On a failed result, or when that
 * request throws SecurityException, it reports a failed connection to the record.
 */
package api.internal;

import android.util.Log;

import common.ConnectionResult;

/**
 * Completes a client connection once a connection result is available.
 */
public final class CallbackRunnable implements Runnable
{

    public final GoogleApiManager.ConnectionHandler connectionHandler;
    public final ConnectionResult result;

    public CallbackRunnable(GoogleApiManager.ConnectionHandler connectionHandler, ConnectionResult result)
    {
        this.connectionHandler = connectionHandler;
        this.result = result;
    }

    @Override
    public final void run()
    {
        GoogleApiManager.ClientRecord record = (GoogleApiManager.ClientRecord) connectionHandler.manager.records.get(connectionHandler.apiKey);
        if (record == null) return;// No record to call back with

        ConnectionResult connectionResult;
        if (result.isSuccess())
        {
            connectionHandler.connected = true;
            // A client needing sign-in fetches the service only once an account accessor exists,
            // using the handler's scopes; either way no failure is reported here.
            if (connectionHandler.client.requiresSignIn())
            {
                if (connectionHandler.connected && connectionHandler.accountAccessor != null)
                {
                    connectionHandler.client.getRemoteService(connectionHandler.accountAccessor, connectionHandler.scopes);
                }
                return;
            }
            try
            {
                connectionHandler.client.getRemoteService(null, connectionHandler.client.getScopes());
                return;
            }
            catch (SecurityException e)
            {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                connectionHandler.client.disconnect("Failed to get service from broker.");
                // After a SecurityException the client is disconnected and a result with code 10
                // replaces the successful one, so the record sees a failure.
                connectionResult = new ConnectionResult(10);
            }
        }
        else
        {
            connectionResult = result;
        }
        // Both the original failed result and the code 10 substitute reach the record with a null
        // second argument.
        record.onConnectionFailed(connectionResult, null);
    }

}
