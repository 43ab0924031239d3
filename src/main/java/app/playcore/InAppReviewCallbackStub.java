/*
 * Receiving end of the in-app review callback: Binder delivers incoming calls here after
 * RemoteStubBase checks the interface token.
 */
package app.playcore;

import android.os.Bundle;
import android.os.Parcel;

public abstract class InAppReviewCallbackStub extends RemoteStubBase implements InAppReviewCallback {

    public InAppReviewCallbackStub() {
        super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only code 2 is handled, unpacking one Bundle for onReviewFlowFinished; any other code
        // returns false as unhandled.
        if (code != 2) {
            return false;
        }
        onReviewFlowFinished((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
    }
}
