/*
 * Binder interface with one request that launches the review flow.
 */
package app.playcore;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppReviewService extends IInterface {
  void launchReviewFlow(String packageName, Bundle params, InAppReviewCallback callback) throws RemoteException;
}
