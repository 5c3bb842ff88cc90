/*
 * Runs a subclass's remote step and turns every failure into an exception on its task source,
 * whether the failure comes through execute, setStatus or fail.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import tasks.TaskCompletionSource;

public abstract class RemoteStatusCall<T> extends FeatureAwareCall
{

    public final TaskCompletionSource<T> taskSource;

    public RemoteStatusCall(int callId, TaskCompletionSource<T> taskSource)
    {
        super(callId);
        this.taskSource = taskSource;
    }

    public abstract void run(GoogleApiManager.ClientRecord<?> record) throws RemoteException;

    @Override
    public void setStatus(Status status)
    {
        taskSource.setException(new ApiException(status));
    }

    @Override
    public final void execute(GoogleApiManager.ClientRecord<?> record) throws DeadObjectException
    {
        try
        {
            run(record);
        }
        catch (DeadObjectException exception)
        {
            Status status = ApiCall.toStatus(exception);
            taskSource.setException(new ApiException(status));
            throw exception;
        }
        catch (RemoteException exception)
        {
            // Other remote errors become an ApiException carrying the status from
            // ApiCall.toStatus, with code 19 and "ClassName: message".
            Status status = ApiCall.toStatus(exception);
            taskSource.setException(new ApiException(status));
        }
        catch (RuntimeException exception)
        {
            taskSource.setException(exception);
        }
    }

    @Override
    public void fail(Exception exception)
    {
        taskSource.setException(exception);
    }

}
