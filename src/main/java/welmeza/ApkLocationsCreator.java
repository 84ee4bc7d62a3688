/*
 * Rebuilds ApkLocations by reading five Serializable File values in sequence. The constructor's
 * argument order must match the write order exactly, or files land in the wrong slots.
 */
package welmeza;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/** Reads ApkLocations back in the order writeToParcel writes its five files. */
public final class ApkLocationsCreator implements Parcelable.Creator<ApkLocations> {
    @Override
    public ApkLocations createFromParcel(Parcel parcel) {
        return new ApkLocations((File) parcel.readSerializable(), (File) parcel.readSerializable(),
                (File) parcel.readSerializable(), (File) parcel.readSerializable(), (File) parcel.readSerializable());
    }

    @Override
    public ApkLocations[] newArray(int size) {
        return new ApkLocations[size];
    }
}
