package api.internal;

import common.ConnectionResult;

/**
 * Reports a {@link ConnectionResult} with code 4 to the host's callbacks.
 */
public final class ErrorRunnable implements Runnable
{

    public final SignInConnectionHandler host;

    /**
     * Creates a new ErrorRunnable for the given host.
     *
     * @param host The host whose callbacks are notified
     */
    public ErrorRunnable(SignInConnectionHandler host)
    {
        this.host = host;
    }

    @Override
    public final void run()
    {
        // callbacks must be a GoogleApiManager.ConnectionHandler, or the cast below throws
        // ClassCastException.
        ClientCallbacks callbacks = host.callbacks;
        ConnectionResult connectionResult = new ConnectionResult(4);
        ((GoogleApiManager.ConnectionHandler) callbacks).onSignInFailed(connectionResult);


    }

}
