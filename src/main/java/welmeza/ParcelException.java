package welmeza;

import android.os.Parcel;

/** A {@link RuntimeException} whose message includes the {@link Parcel}'s position and size. */
public class ParcelException extends RuntimeException {

  public ParcelException(String message, Parcel parcel) {
    // For example, message "bad size" gives "bad size Parcel: pos=12 size=40".
    super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
  }
}
