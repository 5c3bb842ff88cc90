/*
 * Receives the ConnectionResult describing why a connection attempt failed.
 */
package api.internal;

import common.ConnectionResult;

public interface ConnectionFailedListener
{
    void onConnectionFailed(ConnectionResult connectionResult);
}
