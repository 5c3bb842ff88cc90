/*
 * Keeps a two-way mapping between Priority constants and small integers. A static block fills the
 * forward EnumMap and derives the reverse SparseArray from it, so both start out consistent.
 * Lookups of unmapped entries throw rather than return a default.
 */
package priority;

import android.util.SparseArray;

import java.util.EnumMap;

import model.Priority;
import util.StringUtils;

/**
 * Maps {@link Priority} values to integers and back.
 */
public final class PriorityMapping
{
    public static EnumMap<Priority, Integer> valueByPriority =
            new EnumMap<>(Priority.class);

    public static SparseArray<Priority> priorityByValue =
            new SparseArray<>();

    static
    {
        valueByPriority.put(Priority.DEFAULT  , 0);
        valueByPriority.put(Priority.VERY_LOW , 1);
        valueByPriority.put(Priority.HIGHEST  , 2);

        for (Priority priority : valueByPriority.keySet())
        {
            // EnumMap iterates in declaration order, which need not be ascending by value;
            // SparseArray.append then falls back to a normal insert.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(Priority priority)
    {
        Integer value = valueByPriority.get(priority);
        if (value == null)
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        return value;
    }

    public static Priority fromValue(int value)
    {
        // For example, 1 gives VERY_LOW, while 7 has no entry and throws IllegalArgumentException.
        Priority priority = priorityByValue.get(value);
        if (priority == null)
            throw new IllegalArgumentException(StringUtils.concat("Unknown Priority for value ", value));
        return priority;
    }

}
