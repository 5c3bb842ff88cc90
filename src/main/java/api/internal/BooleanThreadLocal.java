package api.internal;

/**
 * ThreadLocal that assumes Boolean FALSE as initial value.
 */
public final class BooleanThreadLocal extends ThreadLocal
{

    /**
     * Returns Boolean.FALSE.
     */
    @Override
    public final Object initialValue()
    {
        // Each thread sees FALSE until it sets its own value. The class is raw, so get() returns
        // Object.
        return Boolean.FALSE;
    }

}
