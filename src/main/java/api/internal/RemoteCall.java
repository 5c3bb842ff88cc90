/*
 * Base for a remote operation that runs against a client and completes the given task source;
 * ServiceTaskCall reads its features and autoResolve fields.
 */
package api.internal;

import android.os.RemoteException;

import api.Api;
import common.Feature;
import tasks.TaskCompletionSource;

public abstract class RemoteCall<A extends Api.Client, ResultT>
{

    public final Feature[] features;
    public final boolean autoResolve;

    @Deprecated
    public RemoteCall()
    {
        this.features = null;
        this.autoResolve = false;
    }

    public abstract void invoke(A client, TaskCompletionSource<ResultT> taskSource) throws RemoteException;

}
