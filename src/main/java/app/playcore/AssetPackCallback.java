package app.playcore;

import android.os.IInterface;

/**
 * The binder the asset pack service answers on; AssetPackServiceProxy passes it with every call.
 */
public interface AssetPackCallback extends IInterface {
}
