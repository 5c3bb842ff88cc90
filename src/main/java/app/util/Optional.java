package app.util;

import java.util.NoSuchElementException;

/**
 * Holds a value or nothing. The empty state is a null value field.
 */
public final class Optional<T> {

    /**
     * Common instance for an empty {@code Optional}.
     */
    public static final Optional<?> EMPTY = new Optional<>();

    /**
     * Returns an {@code Optional} describing the given value, if non-null,
     * otherwise returns an empty {@code Optional}.
     *
     * @param <T> the class of the value
     * @param value the value to describe
     * @return an {@code Optional} with a present value if the specified value
     * is non-null, otherwise an empty {@code Optional}
     */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> ofNullable(T value) {
        // Every empty result is the one shared EMPTY instance.
        return value == null ? (Optional<T>) EMPTY : new Optional<>(value);
    }

    /**
     * The held value, or {@code null} if empty.
     */
    public final T value;

    /**
     * Constructs an empty instance.
     */
    public Optional() {
        this.value = null;
    }

    /**
     * Constructs an instance with the described value.
     */
    public Optional(T value) {
        // Null is rejected here, so an empty instance can only come from the no-arg constructor or
        // ofNullable.
        if(value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    /**
     * If a value is present in this {@code Optional}, returns the value,
     * otherwise throws {@code NoSuchElementException}.
     *
     * @return the non-null value held by this {@code Optional}
     */
    public T get() {
        // Callers should check isPresent first, because an empty instance throws here.
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    /**
     * Return {@code true} if there is a value present, otherwise {@code false}.
     *
     * @return {@code true} if there is a value present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }

}
