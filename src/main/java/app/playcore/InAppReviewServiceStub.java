/*
 * Converts a raw binder into an InAppReviewService.
 */
package app.playcore;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppReviewServiceStub extends RemoteStubBase implements InAppReviewService {

  /**
   * A null binder gives null. A binder in this process that registered the same descriptor is
   * returned directly, skipping parcels. Anything else is wrapped in a proxy that sends
   * transactions.
   */
  public static InAppReviewService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface iLocalInterface = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    if (iLocalInterface instanceof InAppReviewService) {
      return (InAppReviewService) iLocalInterface;
    }
    return new InAppReviewServiceProxy(binder);
  }

  protected InAppReviewServiceStub() {
    super(null);
  }
}
