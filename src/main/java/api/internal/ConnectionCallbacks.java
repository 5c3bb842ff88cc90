/*
 * Receives connection-established events and connection-suspended events, the latter with a cause
 * code.
 */
package api.internal;

import android.os.Bundle;

public interface ConnectionCallbacks
{

    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

}
