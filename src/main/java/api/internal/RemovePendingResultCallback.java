/*
 * Removes a pending result from the registry's pendingResults map when its status arrives, so
 * later failAll calls skip it; the status value itself is ignored.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.PendingOperation;

public final class RemovePendingResultCallback implements PendingOperation.StatusListener
{
    public final PendingResultRegistry registry;
    public final BasePendingResult result;

    public RemovePendingResultCallback(PendingResultRegistry registry, BasePendingResult result)
    {
        this.registry = registry;
        this.result = result;
    }

    @Override
    public final void onStatus(Status status)
    {
        registry.pendingResults.remove(result);
    }

}
