/*
 * Removes a task source from the registry's pendingTasks map once its task completes, so failAll
 * no longer reaches it; the task passed in is not read.
 */
package api.internal;

import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class RemoveTaskCallback implements OnCompleteListener
{

    public final PendingResultRegistry registry;
    public final TaskCompletionSource task;

    public RemoveTaskCallback(PendingResultRegistry registry, TaskCompletionSource task)
    {
        this.registry = registry;
        this.task = task;
    }

    @Override
    public final void onComplete(Task taskImpl)
    {
        registry.pendingTasks.remove(task);
    }

}
