/*
 * Adapts a RemoteCall to the manager's call interface. execute invokes it against the record's
 * client with a task source, failures complete that source exceptionally, and track registers the
 * source with the registry until its task finishes. Status failures go through the supplied
 * exception mapper, while runtime exceptions are set unchanged.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.Executor;

import api.Api;
import common.Feature;
import tasks.CompletionListenerEntry;
import tasks.ExecutorSupport;
import tasks.ListenerQueue;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.TaskImpl;

public final class ServiceTaskCall<ResultT> extends FeatureAwareCall
{

    public final TaskCompletionSource<ResultT> taskSource;
    public final RemoteCall<Api.Client, ResultT> method;
    public final ExceptionMapper exceptionMapper;


    public ServiceTaskCall(int id, RemoteCall<Api.Client, ResultT> method, TaskCompletionSource<ResultT> taskSource, ExceptionMapper exceptionMapper)
    {
        super(id);
        // Call id 2 rejects methods whose autoResolve flag is set, throwing
        // IllegalArgumentException before any field is assigned.
        if (id == 2 && method.autoResolve)
        {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
        this.taskSource = taskSource;
        this.method = method;
        this.exceptionMapper = exceptionMapper;
    }

    @Override
    public final Feature[] getRequiredFeatures(GoogleApiManager.ClientRecord<?> record)
    {
        return method.features;
    }

    @Override
    public final boolean areFeaturesAvailable(GoogleApiManager.ClientRecord<?> record)
    {
        // Returns the method's autoResolve flag rather than checking the record.
        return method.autoResolve;
    }

    @Override
    public final void track(PendingResultRegistry registry, boolean isApiException)
    {
        // The boolean decides whether failAll with apiException false still fails this task.
        registry.pendingTasks.put(this.taskSource, isApiException);

        TaskImpl<ResultT> taskImpl = this.taskSource.task;
        RemoveTaskCallback removeOnceCompleted = new RemoveTaskCallback(registry, this.taskSource);

        if (taskImpl == null)
        {
            throw null;
        }
        Executor executor = TaskExecutors.defaultExecutor;
        ListenerQueue<ResultT> listenerQueue = taskImpl.listenerQueue;
        ExecutorSupport.prepare(executor);
        // The removal callback runs on the default executor once the task completes.
        listenerQueue.add(new CompletionListenerEntry<>(executor, removeOnceCompleted));
        // Dispatching now covers a task that finished before the listener was added, so its entry
        // is still removed.
        taskImpl.dispatchIfComplete();
    }

    @Override
    public final void fail(Exception e)
    {
        this.taskSource.setException(e);
    }


    @Override
    public final void setStatus(Status status)
    {
        if (exceptionMapper == null)
        {
            throw null;
        }
        // The call's mapper turns the status into the task's exception
        taskSource.setException(exceptionMapper.getException(status));
    }


    /**
     * Runs the remote call against the record's client.
     *
     * @param record the client record
     * @throws DeadObjectException if the remote service died
     */
    @Override
    public final void execute(GoogleApiManager.ClientRecord<?> record) throws DeadObjectException
    {

        try
        {
            method.invoke(record.client, taskSource);
        }
        catch (DeadObjectException exception)
        {
            // A dead remote object is rethrown without completing the task, unlike
            // RemoteStatusCall, so the caller decides what happens to it.
            throw exception;
        }
        catch (RemoteException exception)
        {
            // Other remote errors become a code 19 status, which setStatus maps to an exception.
            setStatus(ApiCall.toStatus(exception));
        }
        catch (RuntimeException e)
        {
            taskSource.setException(e);
        }

    }


}
