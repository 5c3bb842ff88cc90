/*
 * Forwards state changes to the manager's handler as message 1 carrying the boolean. They are then
 * handled on that handler's thread instead of the caller's.
 */
package api.internal;

public final class HandlerCallbackForwarder implements StateMonitor.Listener
{

    public final GoogleApiManager manager;

    public HandlerCallbackForwarder(GoogleApiManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void onStateChanged(boolean value)
    {
        this.manager.handler.sendMessage(this.manager.handler.obtainMessage(1, value));
    }

}
