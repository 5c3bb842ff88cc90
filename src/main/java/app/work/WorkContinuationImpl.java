/*
 * Represents a group of work requests enqueued together, holding the ids of its requests and
 * optional parent continuations. Static helpers walk the parent graph. The constructor makes a
 * root continuation with no name, the KEEP policy and no parents, and fills ids and allIds with
 * each request's id in list order. hasCycles walks the parents depth-first, treating a shared
 * visited set as the current path.
 */
package app.work;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.work.core.ExistingWorkPolicy;
import app.work.core.Logger;
import app.work.core.Operation;
import app.work.core.WorkContinuation;
import app.work.core.WorkRequest;

public class WorkContinuationImpl extends WorkContinuation {

    public static final String TAG = Logger.tag("WorkContinuationImpl");

    public final WorkManager workManager;
    public final String name;
    public final ExistingWorkPolicy existingWorkPolicy;
    public final List<? extends WorkRequest> work;
    public final List<WorkContinuationImpl> parents;
    public final List<String> ids;
    public final List<String> allIds;

    public boolean enqueued;
    public Operation operation;

    public WorkContinuationImpl(WorkManager workManager, List<? extends WorkRequest> work) {
        this.workManager = workManager;
        this.name = null;
        this.existingWorkPolicy = ExistingWorkPolicy.KEEP;
        this.work = work;
        this.parents = null;

        // ids holds only this continuation's own requests; allIds starts as the same list.
        this.ids = new ArrayList<>(this.work.size());
        this.allIds = new ArrayList<>();
        for (int i = 0; i < work.size(); i++) {
            String id = work.get(i).getId();
            this.ids.add(id);
            this.allIds.add(id);
        }
    }

    /**
     * Returns true when any id on the current path is also an id of a direct parent. The path is
     * this continuation's ids plus those of the descendants that recursed here. Example: C holds
     * id x and its parent P also holds x, so visited and prerequisites both contain x and the
     * result is true. visited is restored only on the false path; after true it keeps the ids
     * added.
     */
    public static boolean hasCycles(WorkContinuationImpl continuation, Set<String> visited) {
        // Adding all prerequisite work's Ids to the current id set.
        visited.addAll(continuation.ids);
        // Checking for cycles
        Set<String> prerequisites = collectPrerequisiteIds(continuation);
        for (String id : visited) {
            if (prerequisites.contains(id)) {
                return true;
            }
        }
        // Recursing for each parent and its set of ids
        List<WorkContinuationImpl> parents = continuation.parents;
        if (parents != null && !parents.isEmpty()) {
            // Stops at the first parent branch that reports a cycle.
            for (WorkContinuationImpl parent : parents) {
                if (hasCycles(parent, visited)) {
                    return true;
                }
            }
        }

        // All is well.  Removing all the prerequisite Ids that we added
        visited.removeAll(continuation.ids);

        return false;
    }

    /**
     * Collects only the direct parents' ids, not the grandparents'. The set is empty when there
     * are no parents.
     */
    public static Set<String> collectPrerequisiteIds(WorkContinuationImpl continuation) {
        Set<String> ids = new HashSet<>();
        List<WorkContinuationImpl> parents = continuation.parents;
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuationImpl parent : parents) {
                ids.addAll(parent.ids);
            }
        }
        return ids;
    }

}
