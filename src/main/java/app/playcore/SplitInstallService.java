/*
 * Binder interface for starting split installs, either by session ID or by a list of module names,
 * with results going to a SplitInstallCallback.
 */
package app.playcore;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface SplitInstallService extends IInterface {
  void startInstall(String packageName, int sessionId, Bundle params, SplitInstallCallback callback) throws RemoteException;

  void startInstallModules(String packageName, List moduleNames, Bundle params, SplitInstallCallback callback) throws RemoteException;
}
