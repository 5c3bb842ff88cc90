/*
 * A c.a_2.a_3 subclass that creates, at construction, a Handler bound to the main thread's Looper.
 */
package service;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerConnection extends c.a_2.a_3 {

    public Handler handler = new Handler(Looper.getMainLooper());
    public final ConnectionCallback connection;

    public MainHandlerConnection(ConnectionHolder connectionHolder) {
        connection = null;
    }
}
