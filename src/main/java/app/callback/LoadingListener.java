package app.callback;

/**
 * Follows a load: started (refresh or not) and finished, whether it succeeded or failed.
 */
public interface LoadingListener {
    void onLoadingStarted(boolean refresh);

    void onLoadingFinished();

    void onRefreshStarted();
}
