/*
 * Pairs, in final fields, a c.b connection with the ComponentName it was connected under.
 */
package service;

import android.content.ComponentName;

public class ConnectionHolder {

    public final c.b connection;
    public final ComponentName componentName;

    public ConnectionHolder(c.b connection, ComponentName componentName) {
        this.connection = connection;
        this.componentName = componentName;
    }

}
