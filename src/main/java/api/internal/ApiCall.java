package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Base class for calls run against a client.
 */
public abstract class ApiCall
{

    /**
     * Stored as passed by subclasses; for example, RemoveListenerCall passes 4.
     */
    public final int callId;

    /**
     * @param callId value stored in {@link #callId}.
     */
    public ApiCall(int callId)
    {
        this.callId = callId;
    }

    /**
     * Returns the Status from the given RemoteException.
     */
    public static Status toStatus(RemoteException exception)
    {
        // A DeadObjectException with message "x" becomes code 19 with "DeadObjectException: x". A
        // null message appears as "null".
        String errorName = exception.getClass().getSimpleName();
        String errorMessage = exception.getLocalizedMessage();
        return new Status(19, errorName + ": " + errorMessage);
    }

    /**
     * Tracks this call's result in the given registry.
     *
     * @param registry       pending result registry.
     * @param trackedFailure flag stored with the tracked result.
     */
    public abstract void track(PendingResultRegistry registry, boolean trackedFailure);

    /**
     * DeadObjectException is the only checked exception allowed out. Callers can tell a dead
     * service apart from other failures.
     */
    public abstract void execute(GoogleApiManager.ClientRecord<?> record) throws DeadObjectException;

    public abstract void fail(Exception exception);

    public abstract void setStatus(Status failureStatus);

}
