/*
 * Parcelable creator that rebuilds MaterialButtonSavedState from a Parcel. The overload without a
 * class loader passes null, and newArray returns a typed array of the requested length.
 */
package welmeza;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.button.MaterialButton;

public final class ButtonStateCreator implements Parcelable.ClassLoaderCreator {
    public ButtonStateCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new MaterialButtonSavedState(parcel, classLoader);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new MaterialButtonSavedState(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new MaterialButtonSavedState[size];
    }
}
