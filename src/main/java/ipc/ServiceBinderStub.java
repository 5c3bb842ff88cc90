package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that checks the interface descriptor of incoming transactions
 * and hands them to {@link #dispatchTransaction}.
 */
public abstract class ServiceBinderStub extends Binder implements IInterface
{
    /**
     * Registers this object under interfaceDescriptor, so queryLocalInterface with the same
     * descriptor returns it and callers in the same process skip parceling.
     */
    public ServiceBinderStub(String interfaceDescriptor)
    {
        this.attachInterface(this, interfaceDescriptor);
    }

    public abstract boolean dispatchTransaction(int code,
                                                Parcel data,
                                                Parcel reply,
                                                int flags) throws RemoteException;

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code,
                              Parcel data,
                              Parcel reply,
                              int flags) throws RemoteException
    {
        boolean handled;

        // Codes above the last user transaction go to the system handler first.
        if(code > IBinder.LAST_CALL_TRANSACTION)
        {
            handled = super.onTransact(code, data, reply, flags);
        }
        else
        {
            // Codes up to 0xffffff must start with this descriptor; enforceInterface throws
            // SecurityException on a mismatch before dispatchTransaction sees the data.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }

        if(handled) { return true; }

        // System codes the superclass does not handle also reach here, without the descriptor
        // check.
        return dispatchTransaction(code, data, reply, flags);
    }
}
