/*
 * Writes and reads the parts of a binder transaction: a bundle that may be null behind an int
 * marker, a callback as its binder, and a parcelable read back by the same marker rule.
 */
package app.playcore;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

final class ParcelHelper {
  private ParcelHelper() {
  }

  /**
   * A bundle is written after a presence marker (0 for null, 1 otherwise), as readParcelable expects.
   */
  static void writeBundle(Parcel parcel, Bundle bundle) {
    if (bundle == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      bundle.writeToParcel(parcel, 0);
    }
  }

  static void writeCallback(Parcel parcel, IInterface callback) {
    // A null callback is written as a null binder.
    parcel.writeStrongBinder(callback == null ? null : callback.asBinder());
  }

  static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    // The marker is read first, and a 0 yields null without calling the creator.
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
