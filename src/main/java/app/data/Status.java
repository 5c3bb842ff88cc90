/*
 * Load states a Resource carries alongside its data and message.
 */
package app.data;

public enum Status {
    LOADING, SUCCESS, ERROR
}
