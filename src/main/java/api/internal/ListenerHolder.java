/*
 * Wraps a listener; RemoveListenerCall uses holders as keys into a client record's registrations
 * map.
 */
package api.internal;

public final class ListenerHolder<L>
{

    public L listener;


    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ListenerHolder))
        {
            return false;
        }
        if (((ListenerHolder) obj).listener == null)
        {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        System.identityHashCode(null);
        throw null;
    }

}
