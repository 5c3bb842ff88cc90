package app.callback;

/**
 * Receives one result.
 */
public interface ResponseCallback<T> {
    void onResponse(T data);
}
