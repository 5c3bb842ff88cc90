/*
 * Pending result whose result type is the Status itself: a returns the given status unchanged, so
 * a failure status doubles as the result.
 */
package api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.ApiClient;
import api.Result;

public class StatusPendingResult extends BasePendingResult
{

    public StatusPendingResult(ApiClient client)
    {
        super(client);
    }

    @Override
    public Result a(Status status)
    {
        return status;
    }

}
