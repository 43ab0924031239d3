/*
 * Base for objects that receive Binder calls: each call is verified, then forwarded to the
 * subclass's dispatchTransaction.
 */
package app.playcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStubBase extends Binder implements IInterface {

  protected RemoteStubBase(String descriptor) {
    // Registering under the descriptor lets queryLocalInterface return this object to callers in
    // the same process.
    attachInterface(this, descriptor);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes above 0xFFFFFF are system transactions handled by Binder itself
    if (code > 16777215) {
      // Even when Binder's own handling declines the call, it still reaches dispatchTransaction.
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Checks the interface token written by the caller; a mismatch throws before any argument is
      // read.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(code, data, reply, flags);
  }

  protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

  @Override
  public final IBinder asBinder() {
    return this;
  }
}
