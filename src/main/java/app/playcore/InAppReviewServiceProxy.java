/*
 * Sends launchReviewFlow across a Binder, writing the package name, bundle and callback in that
 * order. The parcel goes out one-way with code 2, so the call returns at once and the outcome
 * arrives only through the callback.
 */
package app.playcore;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy extends RemoteServiceBase implements InAppReviewService {

  InAppReviewServiceProxy(IBinder binder) {
    super(binder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
  }

  @Override
  public final void launchReviewFlow(String packageName, Bundle bundle, InAppReviewCallback callback) throws RemoteException {
    Parcel parcel = createRequestParcel();
    parcel.writeString(packageName);
    ParcelHelper.writeBundle(parcel, bundle);
    ParcelHelper.writeCallback(parcel, callback);
    transactAndRecycle(2, parcel);
  }
}
