/*
 * Declares a deprecated contract with two calls, finish and invalidate.
 */
package app.actionmode;

@Deprecated
public interface ActionModeApi {
    void finish();

    void invalidate();
}
