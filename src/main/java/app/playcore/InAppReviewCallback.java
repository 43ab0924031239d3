package app.playcore;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Receives the review service's answer; InAppReviewCallbackStub calls it as the transaction arrives.
 */
public interface InAppReviewCallback extends IInterface {
  void onReviewFlowFinished(Bundle bundle);
}
