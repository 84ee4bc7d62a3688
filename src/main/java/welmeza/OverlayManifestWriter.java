/*
 * Serializer callback that fills in the root manifest element of an overlay APK from a
 * ManifestSpec. It first writes the android namespace, the package and the version attributes. It
 * then nests an application element, a uses-permission element and, for some targets, an overlay
 * element, each written by another callback handed to the element helper. ManifestEntryWriter
 * takes a kind number and a payload: kind 0 gets this writer so it can read the same spec, and
 * kind 1 gets the target package name.
 */
package welmeza;

import org.xmlpull.v1.XmlSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OverlayManifestWriter extends Lambda implements Function1 {
    public final ManifestSpec manifest;

    /**
     * Writes the manifest root's attributes and then its child elements in call order. It always
     * returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object receiver) {
        XmlSerializer $receiver = (XmlSerializer) receiver;
        // A null serializer throws before anything is written.
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The namespace is declared as an ordinary attribute, which binds the android: prefix that
        // the attribute names below rely on.
        SynergyThemeUtilsKt.attribute2($receiver, "xmlns:android", "http://schemas.android.com/apk/res/android");
        SynergyThemeUtilsKt.attribute2($receiver, "package", this.manifest.packageName);
        // versionCode is written as its decimal string.
        SynergyThemeUtilsKt.attribute2($receiver, "android:versionCode", String.valueOf(this.manifest.versionInfo.versionCode));
        SynergyThemeUtilsKt.attribute2($receiver, "android:versionName", this.manifest.versionInfo.versionName);
        // XmlSerializer accepts attributes only before the first child of an element, so all the
        // attribute calls above must stay ahead of these element calls.
        SynergyThemeUtilsKt.element($receiver, "application", new ManifestEntryWriter(0, this));
        SynergyThemeUtilsKt.element($receiver, "uses-permission", ManifestXmlLambda.USES_PERMISSION);
        String overlayTarget = this.manifest.overlayTarget;
        // An overlay element is added only when a target is set and that target does not begin
        // with "special_".
        if (overlayTarget != null && !overlayTarget.startsWith("special_")) {
            // For example, target "com.example.app" adds an overlay element, while "special_foo"
            // or null adds none.
            SynergyThemeUtilsKt.element($receiver, "overlay", new ManifestEntryWriter(1, overlayTarget));
        }

        return Unit.INSTANCE;
    }

    public OverlayManifestWriter(ManifestSpec manifest) {
        // Arity 1: the function takes the serializer as its only argument.
        super(1);
        this.manifest = manifest;
    }
}
