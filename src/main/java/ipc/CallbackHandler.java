/*
 * A Handler bound to a given looper, optionally with a callback. dispatchMessage is final, so
 * subclasses cannot change how messages are delivered.
 */
package ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler
{
    public CallbackHandler(Looper looper)
    {
        super(looper);
    }

    public CallbackHandler(Looper looper, Callback callback)
    {
        super(looper, callback);
    }

    @Override
    public final void dispatchMessage(Message msg)
    {
        super.dispatchMessage(msg);
    }
}
