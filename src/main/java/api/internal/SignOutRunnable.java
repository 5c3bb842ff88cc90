/*
 * Disconnects the adapter's client record when run, giving a reason made of the record's
 * descriptor class name and a fixed signed-out message.
 */
package api.internal;

public final class SignOutRunnable implements Runnable
{
    public final ConnectionListenerAdapter owner;

    public SignOutRunnable(ConnectionListenerAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        GoogleApiManager.ClientRecord record = this.owner.record;
        record.client.disconnect(record.descriptor.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
