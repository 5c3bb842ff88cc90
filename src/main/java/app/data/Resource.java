package app.data;

/**
 * A loaded value with its status, and the error message when it failed.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }
}
