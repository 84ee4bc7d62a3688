/*
 * Parcels the checked flag as one int after the super state.
 */
package welmeza;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * Saved state of a checkable material button: the super state and the checked flag.
 */
public class MaterialButtonSavedState extends AbsSavedState {
    public boolean checked;

    public MaterialButtonSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Reads in the same order writeToParcel writes: super state first, then the int, where 1
        // means checked and any other value unchecked.
        checked = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(checked ? 1 : 0);
    }
}
