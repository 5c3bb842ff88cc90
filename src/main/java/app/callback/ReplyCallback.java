package app.callback;

/**
 * Receives one result, or the message of an error.
 */
public interface ReplyCallback<T> extends ResponseCallback<T> {
    void onError(String message);
}
