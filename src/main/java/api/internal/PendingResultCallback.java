/*
 * Callback invoked with a pending result.
 */
package api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface PendingResultCallback
{
    void onResult(BasePendingResult<?> result);
}
