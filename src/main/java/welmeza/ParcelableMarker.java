/*
 * Marks a type as Android Parcelable without adding members.
 */
package welmeza;

public interface ParcelableMarker extends android.os.Parcelable {
}
