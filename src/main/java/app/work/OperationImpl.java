/*
 * Tracks an operation's progress in two forms. An ObservableValue receives every state posted, and
 * a SettableFuture completes only on a terminal state. The operation starts PENDING. A Success
 * completes the future with that Success, and a Failure fails it with the failure's error.
 */
package app.work;

import app.concurrent.SettableFuture;
import app.observable.ObservableValue;
import app.work.core.Operation;

public class OperationImpl implements Operation {
    public final ObservableValue<Operation.State> state;
    public final SettableFuture<Operation.State.Success> operationEvents;

    public OperationImpl() {
        state = new ObservableValue<>();
        operationEvents = new SettableFuture<>();

        // Posting PENDING from the constructor means observers see a state before any work reports
        // one.
        setState(Operation.PENDING);
    }

    public void setState(Operation.State newState) {
        state.post(newState);
        if (newState instanceof Operation.State.Success) {
            operationEvents.set((Operation.State.Success) newState);
        } else if (newState instanceof Operation.State.Failure) {
            Operation.State.Failure failure = (Operation.State.Failure) newState;
            operationEvents.setException(failure.error);
        } //else intermediate states can be ignored
    }
}
