package welmeza;

import org.xmlpull.v1.XmlSerializer;

public final class ManifestWriter2 extends ArityLambdaBase implements SingleArgFunction {
    public final ManifestSpec manifest;

    /**
     * Writes the manifest root's attributes and then its child elements in call order. It always
     * returns UnitValue.INSTANCE.
     */
    @Override
    public Object invoke(Object receiver) {
        XmlSerializer $receiver = (XmlSerializer) receiver;
        ParameterChecks.checkNotNullParameter($receiver, "$receiver");
        XmlDslKt.attribute2($receiver, "xmlns:android", "http://schemas.android.com/apk/res/android");
        XmlDslKt.attribute2($receiver, "package", this.manifest.packageName);
        // versionCode is written as its decimal string.
        XmlDslKt.attribute2($receiver, "android:versionCode", String.valueOf(this.manifest.versionInfo.versionCode));
        XmlDslKt.attribute2($receiver, "android:versionName", this.manifest.versionInfo.versionName);
        XmlDslKt.element($receiver, "application", new ManifestEntryWriter(0, this));
        XmlDslKt.element($receiver, "uses-permission", ManifestXmlLambda.USES_PERMISSION);
        String overlayTarget = this.manifest.overlayTarget;
        // An overlay element is added only when a target is set and that target does not begin
        // with "special_".
        if (overlayTarget != null && !StringSplitHelper.startsWith(overlayTarget, "special_", false, 2)) {
            XmlDslKt.element($receiver, "overlay", new ManifestEntryWriter(1, overlayTarget));
        }

        return UnitValue.INSTANCE;
    }

    public ManifestWriter2(ManifestSpec manifest) {
        super(1);
        this.manifest = manifest;
    }
}
