/*
 * Tracks outstanding pending results and task sources, each with a flag, so they can be failed
 * together with one status. Both maps hold keys weakly, so entries whose owners are no longer
 * referenced vanish without explicit removal.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import api.ApiException;
import tasks.TaskCompletionSource;

public final class PendingResultRegistry
{
    public final Map<BasePendingResult<?>, Boolean>pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map<TaskCompletionSource<?>, Boolean>pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    // Fails every tracked entry when apiException is set, otherwise only those flagged true
    public final void failAll(boolean apiException, Status status)
    {
        Map<BasePendingResult<?>, Boolean> pendingResults;
        // Copying a synchronized map iterates it, which requires holding the map's lock.
        // Completing entries afterwards from the copy keeps that lock free while removal callbacks
        // edit the map.
        synchronized(this.pendingResults)
        {
            pendingResults = new HashMap<>(this.pendingResults);
        }
        Map<TaskCompletionSource<?>, Boolean> pendingTasks;
        synchronized(this.pendingTasks)
        {
            pendingTasks = new HashMap<>(this.pendingTasks);
        }

        for (Map.Entry<BasePendingResult<?>, Boolean> entry : pendingResults.entrySet())
        {
            // Example: failAll(false, s) with r1 flagged true and r2 flagged false reaches only
            // r1.
            if (!apiException && !entry.getValue())
            {
                continue;
            }
            entry.getKey().b(status);
        }

        for (Map.Entry<TaskCompletionSource<?>, Boolean> entry : pendingTasks.entrySet())
        {
            if (!apiException && !entry.getValue())
            {
                continue;
            }
            entry.getKey().setException(new ApiException(status));
        }
    }

}
