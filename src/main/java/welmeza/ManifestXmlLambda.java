/*
 * Kotlin Function1 singletons that each write one fixed manifest fragment onto an XmlSerializer.
 * invoke casts its argument, checks it is not null and switches on kind to write a meta-data name
 * with value true, the overlay theme permission name, or minSdkVersion. Some fields are aliases
 * that point at the same instance.
 */
package welmeza;

import org.xmlpull.v1.XmlSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fixed manifest pieces: the meta-data flags the app reads back (Synergy_Generated, Synergy_Dummy,
 * Synergy_Placeholder), the Samsung overlay theme permission and uses-sdk.
 */
public final class ManifestXmlLambda extends Lambda implements Function1 {
    public static final ManifestXmlLambda generatedFlagMetaData = new ManifestXmlLambda(0);
    /**
     * Same instance as generatedFlagMetaData, so both names write Synergy_Generated.
     */
    public static final ManifestXmlLambda generatedMetaData = generatedFlagMetaData;
    public static final ManifestXmlLambda dummyMetaData = new ManifestXmlLambda(1);
    public static final ManifestXmlLambda placeholderMetaData = new ManifestXmlLambda(2);
    public static final ManifestXmlLambda overlayThemePermission = new ManifestXmlLambda(3);
    /**
     * Same instance as overlayThemePermission.
     */
    public static final ManifestXmlLambda USES_PERMISSION = overlayThemePermission;
    public static final ManifestXmlLambda sdkVersions = new ManifestXmlLambda(4);

    public final int kind;

    private ManifestXmlLambda(int kind) {
        // Arity 1 for the Lambda base, matching Function1.
        super(1);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument of another type throws ClassCastException here, before the null check.
        XmlSerializer serializer = (XmlSerializer) obj;
        Intrinsics.checkNotNullParameter(serializer, "$receiver");
        switch (this.kind) {
            case 0:
                metaData(serializer, "Synergy_Generated");
                break;
            case 1:
                metaData(serializer, "Synergy_Dummy");
                break;
            case 2:
                metaData(serializer, "Synergy_Placeholder");
                break;
            case 3:
                SynergyThemeUtilsKt.attribute2(serializer, "android:name", "com.samsung.android.permission.SAMSUNG_OVERLAY_THEME");
                break;
            // Any kind other than 0 to 3 lands here, not only 4, and writes minSdkVersion 28.
            default:
                SynergyThemeUtilsKt.attribute2(serializer, "android:minSdkVersion", "28");
                break;
        }
        // Always returns Unit; the effect is the attributes written to the serializer.
        return Unit.INSTANCE;
    }

    private static void metaData(XmlSerializer serializer, String name) {
        SynergyThemeUtilsKt.attribute2(serializer, "android:name", name);
        // Every flag gets the string value "true", so kind 1 writes name Synergy_Dummy with value
        // true.
        SynergyThemeUtilsKt.attribute2(serializer, "android:value", "true");
    }
}
