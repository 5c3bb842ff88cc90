/*
 * Keeps a c.a_2 connection and its ComponentName together in final fields.
 */
package service;

import android.content.ComponentName;

public final class ConnectionInfo {

    public final c.a_2 connection;
    public final ComponentName componentName;

    public ConnectionInfo(c.b service, c.a_2 connection, ComponentName componentName) {
        this.connection = connection;
        this.componentName = componentName;
    }

}
