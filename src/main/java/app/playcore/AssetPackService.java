/*
 * Lists the calls the asset pack service accepts over binder. Each call takes the caller's package
 * name, one or two bundles and a callback binder, and may throw RemoteException when the remote
 * side fails. Every call returns void, so any answer can only come back through the callback.
 */
package app.playcore;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Client side of the asset pack service; AssetPackServiceProxy sends each call to the service.
 */
public interface AssetPackService extends IInterface {
  void getSessionStates(String packageName, Bundle bundle, Bundle bundle2, AssetPackCallback callback) throws RemoteException;

  void cancelDownload(String packageName, Bundle bundle, AssetPackCallback callback) throws RemoteException;

  void requestDownloadInfo(String packageName, Bundle bundle, Bundle bundle2, AssetPackCallback callback) throws RemoteException;

  void requestPackStates(String packageName, Bundle bundle, Bundle bundle2, AssetPackCallback callback) throws RemoteException;

  void startDownload(String packageName, Bundle bundle, Bundle bundle2, AssetPackCallback callback) throws RemoteException;

  /**
   * Unlike the other calls, this one passes a list of module names ahead of its single bundle.
   */
  void notifyModuleState(String packageName, List moduleNames, Bundle bundle, AssetPackCallback callback) throws RemoteException;

  void removePack(String packageName, Bundle bundle, AssetPackCallback callback) throws RemoteException;
}
