/*
 * Removes the registration stored under a listener holder from a client record and reports the
 * outcome on a Boolean task, using call id 4.
 */
package api.internal;

import android.os.RemoteException;

import common.Feature;
import tasks.TaskCompletionSource;

public final class RemoveListenerCall extends RemoteStatusCall<Boolean>
{
    public final ListenerHolder<?> listenerKey;

    public RemoveListenerCall(ListenerHolder<?> key, TaskCompletionSource<Boolean> taskSource)
    {
        super(4, taskSource);
        this.listenerKey = key;
    }

    @Override
    public final Feature[] getRequiredFeatures(GoogleApiManager.ClientRecord<?> record)
    {
        ListenerRegistration registration = (ListenerRegistration) record.registrations.get(listenerKey);
        if (registration != null)
        {
            throw null;
        } else
        {
            // With no registration under the key, no required features are reported.
            return null;
        }
    }

    @Override
    public final boolean areFeaturesAvailable(GoogleApiManager.ClientRecord<?> record)
    {
        ListenerRegistration registration = (ListenerRegistration) record.registrations.get(listenerKey);
        if (registration != null)
        {
            throw null;
        } else
        {
            return false;
        }
    }

    @Override
    public final void run(GoogleApiManager.ClientRecord<?> record) throws RemoteException
    {
        ListenerRegistration registration = (ListenerRegistration) record.registrations.remove(listenerKey);
        if (registration != null)
        {
            throw null;
        }
        // Reached only when nothing was removed for the key, so the task completes with false.
        taskSource.setResult(false);
    }

    /**
     * track does nothing, so these tasks are never entered into the registry and failAll cannot
     * reach them.
     */
    @Override
    public final void track(PendingResultRegistry registry, boolean isApiException)
    {

    }


}
