package api.internal;

/**
 * {@link Runnable} for retrying a method.
 */
public final class RetryRunnable implements Runnable
{

    /**
     * The client to retry
     */
    public final GoogleApiManager.ClientRecord record;

    /**
     * The code passed to the client
     */
    public final int errorCode;

    /**
     * Creates a new instance for the given client and errorCode
     *
     * @param record  the client to retry
     * @param errorCode the retry code
     */
    public RetryRunnable(GoogleApiManager.ClientRecord record, int errorCode)
    {
        this.record = record;
        this.errorCode = errorCode;
    }

    /**
     * Retries the client with the stored code
     */
    @Override
    public final void run()
    {
        // errorCode is fixed at construction, so one instance always retries with the same code.
        record.retry(errorCode);
    }

}
