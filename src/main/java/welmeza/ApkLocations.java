/*
 * Holds five optional file locations and carries them across Android parcels. Any field may be
 * null, and equals, hashCode and toString treat null the same way for each of them. The fields are
 * written to a parcel in a fixed order, and the shared CREATOR rebuilds instances from parcels.
 */
package welmeza;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ApkLocations implements Parcelable {
    /**
     * Android looks up this static field by name when it recreates an ApkLocations from a parcel.
     */
    public static final Parcelable.Creator<ApkLocations> CREATOR = new ApkLocationsCreator();
    public File advanced;
    public File appIcon;
    public File home;
    public File normal;
    public File wallpaper;

    /**
     * Every location starts null; the fields are public and may be set later.
     */
    public ApkLocations() {
        this(null, null, null, null, null);
    }

    public ApkLocations(File advanced, File normal, File home, File appIcon, File wallpaper) {
        this.advanced = advanced;
        this.normal = normal;
        this.home = home;
        this.appIcon = appIcon;
        this.wallpaper = wallpaper;
    }

    // advanced and normal always start out null; the other locations are dropped when their mask bit is set
    public ApkLocations(File advanced, File normal, File home, File appIcon, File wallpaper, int i) {
        // For example, a mask of 4 drops home but keeps appIcon and wallpaper, and a mask of 24 (8
        // plus 16) drops appIcon and wallpaper; a mask of 0 keeps all three.
        this(null, null, (i & 4) == 0 ? home : null, (i & 8) != 0 ? null : appIcon, (i & 16) != 0 ? null : wallpaper);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Written in the order advanced, normal, home, appIcon, wallpaper, so whatever reads the
        // parcel must consume them in this same order; null files are allowed by
        // writeSerializable.
        parcel.writeSerializable(this.advanced);
        parcel.writeSerializable(this.normal);
        parcel.writeSerializable(this.home);
        parcel.writeSerializable(this.appIcon);
        parcel.writeSerializable(this.wallpaper);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApkLocations)) {
            return false;
        }
        ApkLocations apkLocations = (ApkLocations) obj;
        return Intrinsics.areEqual(this.advanced, apkLocations.advanced) && Intrinsics.areEqual(this.normal, apkLocations.normal) && Intrinsics.areEqual(this.home, apkLocations.home) && Intrinsics.areEqual(this.appIcon, apkLocations.appIcon) && Intrinsics.areEqual(this.wallpaper, apkLocations.wallpaper);
    }

    @Override
    public int hashCode() {
        File file = this.advanced;
        int i = 0;
        // Each field's hash, or 0 for null, is folded in as running total times 31 plus the next
        // field, so with all fields null the result is 0.
        int hashCode = (file == null ? 0 : file.hashCode()) * 31;
        File file2 = this.normal;
        int hashCode2 = (hashCode + (file2 == null ? 0 : file2.hashCode())) * 31;
        File file3 = this.home;
        int hashCode3 = (hashCode2 + (file3 == null ? 0 : file3.hashCode())) * 31;
        File file4 = this.appIcon;
        int hashCode4 = (hashCode3 + (file4 == null ? 0 : file4.hashCode())) * 31;
        File file5 = this.wallpaper;
        if (file5 != null) {
            i = file5.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        return new StringBuilder("ApkLocations(advanced=").append(this.advanced).append(", normal=").append(this.normal).append(", home=").append(this.home).append(", appIcon=").append(this.appIcon).append(", wallpaper=").append(this.wallpaper).append(")").toString();
    }
}
