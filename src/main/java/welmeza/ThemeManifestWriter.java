/*
 * Fills the manifest element of a theme APK from a ManifestInfo when invoked as a Kotlin function
 * of one XmlSerializer: first the root attributes, then uses-sdk, the application element, the
 * overlay-theme permission and one uses-feature per required feature. Each child's content is
 * written by the lambda or ManifestEntryWriter passed to element, which runs between that child's
 * start and end tags.
 */
package welmeza;

import org.xmlpull.v1.XmlSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThemeManifestWriter extends Lambda implements Function1 {
   public final ManifestInfo info;

    public ThemeManifestWriter(ManifestInfo info) {
        // Arity 1 tells Kotlin's Lambda base class that this is a one-argument function.
        super(1);
        this.info = info;
    }

    @Override
    public Object invoke(Object obj) {
        XmlSerializer xmlSerializer = (XmlSerializer) obj;
        // Throws when the serializer passed in is null, before anything is written.
        Intrinsics.checkParameterIsNotNull(xmlSerializer, "$receiver");
        // All attributes must come before the first child element, since XmlSerializer accepts
        // attributes only directly after a start tag.
        SynergyThemeUtilsKt.attribute2(xmlSerializer, "xmlns:android", "http://schemas.android.com/apk/res/android");
        SynergyThemeUtilsKt.attribute2(xmlSerializer, "package", this.info.packageName);
        // The integer versionCode is written as its decimal text.
        SynergyThemeUtilsKt.attribute2(xmlSerializer, "android:versionCode", String.valueOf(this.info.version.versionCode));
        SynergyThemeUtilsKt.attribute2(xmlSerializer, "android:versionName", this.info.version.versionName);
        SynergyThemeUtilsKt.element(xmlSerializer, "uses-sdk", ManifestXmlLambda.sdkVersions);
        SynergyThemeUtilsKt.element(xmlSerializer, "application", new ManifestEntryWriter(2, this));
        SynergyThemeUtilsKt.element(xmlSerializer, "uses-permission", ManifestXmlLambda.overlayThemePermission);
      // One uses-feature element is written per required feature, in list order.
      for (String feature : ManifestFeatures.requiredFeatures) {
         SynergyThemeUtilsKt.element(xmlSerializer, "uses-feature", new ManifestEntryWriter(3, feature));
      }
      return Unit.INSTANCE;
   }
}
