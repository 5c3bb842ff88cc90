/*
 * Wraps an API method object so the manager can run it on a client, report failures into it, and
 * track it as a pending result until it completes. The method object must also be a
 * BasePendingResult, because track casts it.
 */
package api.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.Api;
import api.Result;
import checks.Checks;
import util.StringUtils;

public final class MethodCall<A extends ApiMethod<? extends Result, Api.Client>> extends ApiCall
{

    public final A method;

    public MethodCall(int callId, A method)
    {
        super(callId);
        Checks.checkNotNull(method, "Null methods are not runnable.");
        this.method = method;
    }

    @Override
    public final void setStatus(Status status)
    {
        method.setFailedResult(status);
    }

    @Override
    public final void track(PendingResultRegistry registry, boolean isApiException)
    {
        BasePendingResult pendingResult = (BasePendingResult) method;
        // The flag stored here decides whether failAll with apiException false still fails this
        // result.
        registry.pendingResults.put(pendingResult, Boolean.valueOf(isApiException));

        // The callback removes the entry again once a status arrives, so completed results stop
        // being failed.
        RemovePendingResultCallback removeOnceCompleted = new RemovePendingResultCallback(registry, pendingResult);
        if (pendingResult == null)
        {
            throw null;
        }
        Checks.checkArgument(true, "Callback cannot be null.");
        // Run the callback now if the result is ready, otherwise queue it
        synchronized (pendingResult.a)
        {
            if (pendingResult.c())
            {
                removeOnceCompleted.onStatus(pendingResult.h);
            }
            else
            {
                pendingResult.d.add(removeOnceCompleted);
            }
        }
    }

    @Override
    public final void execute(GoogleApiManager.ClientRecord<?> record) throws DeadObjectException
    {
        try
        {
            // Only RuntimeExceptions are caught; checked exceptions that execute declares
            // propagate to the manager.
            method.run(record.client);
        } catch (RuntimeException e)
        {
            fail(e);
        }
    }

    @Override
    public final void fail(Exception exception)
    {
        String className = exception.getClass().getSimpleName();
        String exceptionMessage = exception.getLocalizedMessage();
        // For an IllegalStateException with message "bad", the text becomes
        // "IllegalStateException: bad".
        String errorMessage = StringUtils.join(StringUtils.estimateLength(exceptionMessage, className.length() + 2), className, ": ", exceptionMessage);

        // The failure is delivered as a DEVELOPER_ERROR status on the method itself.
        method.setFailedResult(new Status(CommonStatusCodes.DEVELOPER_ERROR, errorMessage));
    }

}
