package api.internal;

/**
 * Runs {@link GoogleApiManager.ClientRecord#handleConnected()} on the given record.
 */
public final class ConnectRunnable implements Runnable
{

    public final GoogleApiManager.ClientRecord record;

    /**
     * Creates a new ConnectRunnable for the given record.
     *
     * @param record the record to notify
     */
    public ConnectRunnable(GoogleApiManager.ClientRecord record)
    {

        this.record = record;

    }

    @Override
    public final void run()
    {

        // Runs on whichever thread executes this runnable; posting it moves the work to that
        // thread.
        record.handleConnected();

    }

}
