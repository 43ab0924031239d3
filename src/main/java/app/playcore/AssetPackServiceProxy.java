/*
 * Client-side proxy for a remote asset module service reached through a Binder. Each method gets a
 * parcel from RemoteServiceBase, which writes the interface descriptor first. It then writes the
 * package name, the request's extra data and the callback in a fixed order, and sends the parcel
 * one-way with a code unique to that method. The call returns before the remote side acts, and
 * results come back only through the AssetPackCallback. The write order and the codes must match
 * what the remote service reads, or the request is rejected or misread.
 */
package app.playcore;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class AssetPackServiceProxy extends RemoteServiceBase implements AssetPackService {

    /**
     * Package-private, so instances are built here with the binder of a bound service. The
     * descriptor string becomes the token the receiving side checks.
     */
    AssetPackServiceProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
    }

    @Override
    public final void getSessionStates(String packageName, Bundle bundle, Bundle bundle2, AssetPackCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(packageName);
        ParcelHelper.writeBundle(parcel, bundle);
        ParcelHelper.writeBundle(parcel, bundle2);
        ParcelHelper.writeCallback(parcel, callback);
        transactAndRecycle(9, parcel);
    }

    @Override
    public final void cancelDownload(String packageName, Bundle bundle, AssetPackCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(packageName);
        ParcelHelper.writeBundle(parcel, bundle);
        ParcelHelper.writeCallback(parcel, callback);
        transactAndRecycle(10, parcel);
    }

    @Override
    public final void requestDownloadInfo(String packageName, Bundle bundle, Bundle bundle2, AssetPackCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(packageName);
        ParcelHelper.writeBundle(parcel, bundle);
        ParcelHelper.writeBundle(parcel, bundle2);
        ParcelHelper.writeCallback(parcel, callback);
        transactAndRecycle(11, parcel);
    }

    @Override
    public final void requestPackStates(String packageName, Bundle bundle, Bundle bundle2, AssetPackCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(packageName);
        ParcelHelper.writeBundle(parcel, bundle);
        ParcelHelper.writeBundle(parcel, bundle2);
        ParcelHelper.writeCallback(parcel, callback);
        transactAndRecycle(7, parcel);
    }

    @Override
    public final void startDownload(String packageName, Bundle bundle, Bundle bundle2, AssetPackCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(packageName);
        ParcelHelper.writeBundle(parcel, bundle);
        ParcelHelper.writeBundle(parcel, bundle2);
        ParcelHelper.writeCallback(parcel, callback);
        transactAndRecycle(6, parcel);
    }

    @Override
    public final void notifyModuleState(String packageName, List moduleNames, Bundle bundle, AssetPackCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(packageName);
        parcel.writeTypedList(moduleNames);
        ParcelHelper.writeBundle(parcel, bundle);
        ParcelHelper.writeCallback(parcel, callback);
        transactAndRecycle(14, parcel);
    }

    @Override
    public final void removePack(String packageName, Bundle bundle, AssetPackCallback callback) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(packageName);
        ParcelHelper.writeBundle(parcel, bundle);
        ParcelHelper.writeCallback(parcel, callback);
        transactAndRecycle(5, parcel);
    }
}
