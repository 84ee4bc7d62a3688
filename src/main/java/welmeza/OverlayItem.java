/*
 * Holds one overlay package's details: its package name, the package it targets with that
 * package's display label, a version string, an icon and its file. All six fields are final and
 * set once by the constructor, so an instance never changes. Equality, hashing and the string form
 * all use the same six fields, which keeps them in step, so equal items hash alike and can serve
 * as set or map keys.
 */
package welmeza;

import android.graphics.drawable.Drawable;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayItem {
    public final File file;
    public final Drawable icon;
    public final String packageName;
    public final CharSequence targetPackageLabel;
    public final String targetPackage;
    public final String version;

    /**
     * Each argument is checked before any field is assigned, so a null throws naming that
     * parameter and no half-built item exists.
     */
    public OverlayItem(String packageName, String targetPackage, CharSequence targetPackageLabel, String version, Drawable icon, File file) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(targetPackage, "targetPackage");
        Intrinsics.checkNotNullParameter(targetPackageLabel, "targetPackageLabel");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(file, "file");
        this.packageName = packageName;
        this.targetPackage = targetPackage;
        this.targetPackageLabel = targetPackageLabel;
        this.version = version;
        this.icon = icon;
        this.file = file;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be an OverlayItem
        // whose six fields all match, and anything else, null included, gives false.
        if (this != other) {
            if (other instanceof OverlayItem) {
                OverlayItem item = (OverlayItem) other;
                // Intrinsics.areEqual is a null-tolerant equals, and the checks stop at the first
                // field that differs.
                if (Intrinsics.areEqual(this.packageName, item.packageName) && Intrinsics.areEqual(this.targetPackage, item.targetPackage) && Intrinsics.areEqual(this.targetPackageLabel, item.targetPackageLabel) && Intrinsics.areEqual(this.version, item.version) && Intrinsics.areEqual(this.icon, item.icon) && Intrinsics.areEqual(this.file, item.file)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.packageName;
        int fileHash = 0;
        int packageNameHash;
        if (value != null) {
            packageNameHash = value.hashCode();
        } else {
            packageNameHash = 0;
        }

        value = this.targetPackage;
        int targetPackageHash;
        if (value != null) {
            targetPackageHash = value.hashCode();
        } else {
            targetPackageHash = 0;
        }

        CharSequence label = this.targetPackageLabel;
        int labelHash;
        if (label != null) {
            labelHash = label.hashCode();
        } else {
            labelHash = 0;
        }

        value = this.version;
        int versionHash;
        if (value != null) {
            versionHash = value.hashCode();
        } else {
            versionHash = 0;
        }

        Drawable drawable = this.icon;
        int iconHash;
        if (drawable != null) {
            iconHash = drawable.hashCode();
        } else {
            iconHash = 0;
        }

        File itemFile = this.file;
        if (itemFile != null) {
            fileHash = itemFile.hashCode();
        }

        // Standard 31-multiplier fold in field order, with int overflow wrapping. Field hashes 1
        // to 6 give ((((1*31+2)*31+3)*31+4)*31+5)*31+6 = 30569571.
        return ((((((packageNameHash * 31 + targetPackageHash) * 31 + labelHash) * 31 + versionHash) * 31 + iconHash) * 31) + fileHash);
    }

    @Override
    public String toString() {
        // The label, icon and file appear through their own toString.
        return "OverlayItem(packageName=" + this.packageName + ", targetPackage=" + this.targetPackage + ", targetPackageLabel=" + this.targetPackageLabel + ", version=" + this.version + ", icon=" + this.icon + ", file=" + this.file + ")";
    }
}
