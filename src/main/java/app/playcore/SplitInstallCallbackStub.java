/*
 * Turns incoming callback transactions into SplitInstallCallback calls. Each transaction code
 * selects one method, and the arguments are read in the order the sender wrote them.
 */
package app.playcore;

import android.os.Bundle;
import android.os.Parcel;

public abstract class SplitInstallCallbackStub extends RemoteStubBase implements SplitInstallCallback {

  public SplitInstallCallbackStub() {
    super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
  }

  @Override
  protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Codes 2 to 5 read an int before the Bundle, and the reads must follow the sender's order or
    // every later value shifts.
    switch (code) {
      case 2:
        onStartInstall(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 3:
        onInstallStatus(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 4:
        onInstallError(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 5:
        onModuleStatus(data.readInt(), (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 6:
        onInstallComplete((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 7:
        // Code 7 carries a typed list of Bundles instead of a single Bundle.
        onModuleList(data.createTypedArrayList(Bundle.CREATOR));
        return true;
      case 8:
        onDownloadProgress((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 9:
        onDownloadStart((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 10:
        onDownloadComplete((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 11:
        onCancel((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 12:
        onUninstall((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      case 13:
        onDeferredInstall((Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      default:
        // Unknown codes return false, so Binder treats the transaction as unhandled.
        return false;
    }
  }
}
