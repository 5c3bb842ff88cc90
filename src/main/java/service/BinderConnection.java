/*
 * Wraps the connected binder, through c.b.a_2.b0, and its component name in a ConnectionHolder,
 * then passes it to f42's b.get() result when that is non-null. Instances must be f42, or the cast
 * throws ClassCastException.
 */
package service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import b7.e42;
import b7.f42;

public abstract class BinderConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        c.b connection = c.b.a_2.b0(iBinder);
        ConnectionHolder holder = new ConnectionHolder(connection, componentName) {};
        e42 client = ((f42) this).b.get();
        if (client != null) {
            client.a(holder);
        }
    }
}
