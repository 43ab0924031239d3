/*
 * Shared plumbing for client proxies: holds the remote binder and descriptor, builds request
 * parcels and sends them.
 */
package app.playcore;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceBase implements IInterface {

  private final IBinder binder;

  private final String descriptor;

  protected RemoteServiceBase(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  protected final Parcel createRequestParcel() {
    Parcel parcel = Parcel.obtain();
    // The token must come first, because the receiving stub's enforceInterface checks it before
    // any argument is read.
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  protected final void transactAndRecycle(int code, Parcel parcel) throws RemoteException {
    try {
      // Flag 1 is FLAG_ONEWAY with no reply parcel, so the call doesn't wait. The finally block
      // recycles the parcel even if transact throws, so callers must not reuse it.
      binder.transact(code, parcel, null, 1);
    } finally {
      parcel.recycle();
    }
  }
}
