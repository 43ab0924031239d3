package stubs.playstore;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app store's in-app review service (a host): the binder the app reaches through
 * app.playcore.InAppReviewServiceStub.asInterface. It reads a launchReviewFlow call (code 2: package
 * name, request bundle, callback binder), keeps the request and answers on the callback (code 2, one
 * bundle). It shows no review page, so it answers as the store does when no review is shown.
 */
public final class InAppReviewServiceStandIn extends Binder {
    public final List<String> packageNames = new ArrayList<>();
    public final List<Bundle> requests = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        packageNames.add(data.readString());
        requests.add(data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data));
        IBinder callback = data.readStrongBinder();

        Bundle answer = new Bundle();
        answer.putBoolean("is_review_no_op", true);
        Parcel out = Parcel.obtain();
        try {
            out.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
            out.writeInt(1);
            answer.writeToParcel(out, 0);
            callback.transact(2, out, null, IBinder.FLAG_ONEWAY);
        } finally {
            out.recycle();
        }
        return true;
    }
}
