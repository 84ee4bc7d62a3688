/*
 * Serializer callback that adds five attributes to the element currently open in the
 * XmlSerializer. The values come from one OverlayFile plus the file name given at construction. It
 * is a Kotlin Function1, so the element helper can call it with the serializer as its argument. It
 * writes attributes only, never child elements, and returns Unit.
 */
package welmeza;

import org.xmlpull.v1.XmlSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Writes one donors-list overlay element: the attributes DonorListCacheLoader reads. */
public final class OverlayEntry extends Lambda implements Function1 {
    public final OverlayFile overlay;
    public final String fileName;

    public OverlayEntry(OverlayFile overlay, String fileName) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.overlay = overlay;
        this.fileName = fileName;
    }

    @Override
    public Object invoke(Object obj) {
        XmlSerializer serializer = (XmlSerializer) obj;
        // A null serializer throws here, before any attribute is written.
        Intrinsics.checkNotNullParameter(serializer, "$receiver");
        SynergyThemeUtilsKt.attribute2(serializer, "fileName", this.fileName);
        SynergyThemeUtilsKt.attribute2(serializer, "pkg", this.overlay.pkg);
        // When the OverlayFile came from OverlayValidator, a framework target shows up here as
        // "fwk".
        SynergyThemeUtilsKt.attribute2(serializer, "targetPkg", this.overlay.target);
        // versionCode is an Int, so it is written as decimal text; for example 42 becomes "42".
        SynergyThemeUtilsKt.attribute2(serializer, "versionCode", String.valueOf(this.overlay.versionCode));
        SynergyThemeUtilsKt.attribute2(serializer, "versionName", this.overlay.versionName);
        return Unit.INSTANCE;
    }
}
