/*
 * Callback interface for split install events. Most methods take a Bundle of event data, some with
 * a leading int such as status, error code or session ID, and one takes a List.
 */
package app.playcore;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface SplitInstallCallback extends IInterface {
  void onInstallStatus(int status, Bundle bundle);

  void onDownloadComplete(Bundle bundle);

  void onInstallError(int installErrorCode, Bundle bundle);

  void onUninstall(Bundle bundle);

  void onDeferredInstall(Bundle bundle);

  void onDownloadStart(Bundle bundle);

  void onInstallComplete(Bundle bundle);

  void onModuleList(List list);

  void onStartInstall(int sessionId, Bundle bundle);

  void onCancel(Bundle bundle);

  void onModuleStatus(int status, Bundle bundle);

  void onDownloadProgress(Bundle bundle);
}
