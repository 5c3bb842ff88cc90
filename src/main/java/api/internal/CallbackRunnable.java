package api.internal;

import android.util.Log;

import common.ConnectionResult;

/**
 * Completes a client connection once a connection result is available.
 */
public final class CallbackRunnable implements Runnable
{

    public final GoogleApiManager.ConnectionHandler listenerRef;
    public final ConnectionResult result;

    public CallbackRunnable(GoogleApiManager.ConnectionHandler listenerRef, ConnectionResult result)
    {
        this.listenerRef = listenerRef;
        this.result = result;
    }

    @Override
    public final void run()
    {
        GoogleApiManager.ConnectionHandler listenerRef = this.listenerRef;
        GoogleApiManager.ClientRecord record = (GoogleApiManager.ClientRecord) listenerRef.manager.records.get(listenerRef.apiKey);
        if (record == null) return;// No record to call back with

        ConnectionResult connectionResult;
        if (result.isSuccess())
        {
            // Set before the sign-in check because the sign-in branch below only proceeds when
            // this flag is true.
            listenerRef.connected = true;
            if (listenerRef.client.requiresSignIn())
            {
                GoogleApiManager.ConnectionHandler listenerRef2 = this.listenerRef;
                // With no account accessor yet, the service is not fetched. The method returns
                // without reporting a failure.
                if (listenerRef2.connected && listenerRef2.accountAccessor != null)
                {
                    listenerRef2.client.getRemoteService(listenerRef2.accountAccessor, listenerRef2.scopes);
                }
                return;
            }
            try
            {
                // Clients without sign-in fetch the service with no account and their own scopes.
                listenerRef.client.getRemoteService(null, listenerRef.client.getScopes());
                return;
            }
            catch (SecurityException e)
            {
                // The client is disconnected before the failure is passed to the record below.
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                listenerRef.client.disconnect("Failed to get service from broker.");
                connectionResult = new ConnectionResult(10);
            }
        }
        else
        {
            connectionResult = result;
        }
        // Reached only for a failed result or after a SecurityException; every success path
        // returns above.
        record.onConnectionFailed(connectionResult, null);
    }

}
