/*
 * Implements a one-argument Kotlin function that writes XML attributes and child elements into the
 * XmlSerializer passed to invoke, with the output shape fixed by the kind given at construction.
 * The payload supplies the values: a target package or name string, manifest settings, or an
 * overlay context whose donor files are listed. Within each branch every attribute is written
 * before any meta-data or overlay element, which XmlSerializer requires because attributes must
 * directly follow the start tag.
 */
package welmeza;

import java.io.File;

import org.xmlpull.v1.XmlSerializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import projekt.samsung.theme.compiler.R;

public final class ManifestEntryWriter extends Lambda implements Function1 {
   /**
    * Branch selector; any value outside 0 to 4 makes invoke throw NullPointerException.
    */
   public final int kind;
   /**
    * Held untyped so one class serves all five kinds; it is only cast inside invoke, so a wrong
    * type surfaces on the first call rather than in the constructor.
    */
   public final Object payload;

   /**
    * kind selects both the attributes written and the payload's type: 0 OverlayManifestWriter, 1 String
    * target package, 2 ThemeManifestWriter, 3 String name, 4 OverlayContext. A mismatched payload fails
    * with ClassCastException. Every branch returns Unit.INSTANCE.
    */
   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      // Loop index for the donor-file loop of kind 4, declared here and starting at zero.
      int i = 0;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               if (kind != 3) {
                  if (kind != 4) {
                     // Any kind other than 0 to 4 lands here, and throwing null raises
                     // NullPointerException.
                     throw null;
                  } else {
                     XmlSerializer serializer = (XmlSerializer)value;
                     Intrinsics.checkNotNullParameter(serializer, "$receiver");
                     // The version attribute is written before the loop, so it precedes every
                     // overlay element.
                     SynergyThemeUtilsKt.attribute2(serializer, "version", "1");
                     File[] files = SynergyThemeUtilsKt.getDonorsFile(((OverlayContext)this.payload).context).listFiles();
                     // File.listFiles returns null when the donors path is not a readable
                     // directory, and then only the version attribute is written.
                     if (files != null) {
                        int length = files.length;
   
                        for (; i < length; i++) {
                           File file = files[i];
                           Intrinsics.checkNotNullExpressionValue(file, "file");
                           // Each donor file is parsed into overlay info; a null result stops the
                           // write with an exception at the check below, and elements already
                           // written stay in the output.
                           OverlayFile overlayFile = OverlayValidator.getOverlayInfo(file, ((OverlayContext)this.payload).context);
                           Intrinsics.checkNotNull(overlayFile);
                           String name = file.getName();
                           // Each file becomes one overlay element built from its parsed info and
                           // its bare file name, in the order listFiles returns them, which is not
                           // sorted.
                           SynergyThemeUtilsKt.element(serializer, "overlay", new OverlayEntry(overlayFile, name));
                        }
                     }
   
                     return unit;
                  }
               } else {
                  XmlSerializer serializer = (XmlSerializer)value;
                  Intrinsics.checkNotNullParameter(serializer, "$receiver");
                  SynergyThemeUtilsKt.attribute2(serializer, "android:name", (String)this.payload);
                  return unit;
               }
            } else {
               XmlSerializer serializer = (XmlSerializer)value;
               Intrinsics.checkNotNullParameter(serializer, "$receiver");
               ManifestInfo settings = ((ThemeManifestWriter)this.payload).info;
               String label;
               // A custom label takes priority; otherwise the localized default theme label is
               // read from resources.
               if (settings.hasCustomLabel) {
                  label = settings.label;
               } else {
                  label = settings.context.getString(R.string.theme_package_label);
                  Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.theme_package_label)");
               }
   
               SynergyThemeUtilsKt.attribute2(serializer, "android:label", label);
               SynergyThemeUtilsKt.attribute2(serializer, "android:allowBackup", "false");
               SynergyThemeUtilsKt.attribute2(serializer, "android:hasCode", "false");
               // The generated-flag meta-data is always written for kind 2, and the dummy
               // meta-data follows it only when the theme type is NORMAL_DUMMY.
               SynergyThemeUtilsKt.element(serializer, "meta-data", ManifestXmlLambda.generatedFlagMetaData);
               if (((ThemeManifestWriter)this.payload).info.themeType == ThemeType.NORMAL_DUMMY) {
                  SynergyThemeUtilsKt.element(serializer, "meta-data", ManifestXmlLambda.dummyMetaData);
               }
   
               return unit;
            }
         } else {
            XmlSerializer serializer = (XmlSerializer)value;
            Intrinsics.checkNotNullParameter(serializer, "$receiver");
            SynergyThemeUtilsKt.attribute2(serializer, "android:priority", "1");
            SynergyThemeUtilsKt.attribute2(serializer, "android:targetPackage", (String)this.payload);
            return unit;
         }
      } else {
         XmlSerializer serializer = (XmlSerializer)value;
         Intrinsics.checkNotNullParameter(serializer, "$receiver");
         SynergyThemeUtilsKt.attribute2(serializer, "android:allowBackup", "false");
         SynergyThemeUtilsKt.attribute2(serializer, "android:hasCode", "false");
         String key = ((OverlayManifestWriter)this.payload).manifest.overlayTarget;
         // Only targets starting with special_ get the placeholder meta-data; of those, only
         // special_home, special_appicon and special_wallpaper also get a label.
         if (key != null && key.startsWith("special_")) {
            String specialKey = ((OverlayManifestWriter)this.payload).manifest.overlayTarget;
            if (specialKey != null) {
               // The string hash picks a branch and equals confirms it, so a special_ target that
               // is none of the three names gets no label. For special_appicon, the label is the
               // placeholder string followed by " 2/3".
               int hashCode = specialKey.hashCode();
               StringBuilder builder;
               String suffix;
               if (hashCode != -1264912219) {
                  if (hashCode != -842802028) {
                     if (hashCode == 1176860156 && specialKey.equals("special_wallpaper")) {
                        builder = new StringBuilder();
                        builder.append(((OverlayManifestWriter)this.payload).manifest.context.getString(R.string.theme_package_label_placeholder));
                        suffix = " 3/3";
                        SynergyThemeUtilsKt.attribute2(serializer, "android:label", builder.append(suffix).toString());
                     }
                  } else if (specialKey.equals("special_appicon")) {
                     builder = new StringBuilder();
                     builder.append(((OverlayManifestWriter)this.payload).manifest.context.getString(R.string.theme_package_label_placeholder));
                     suffix = " 2/3";
                     SynergyThemeUtilsKt.attribute2(serializer, "android:label", builder.append(suffix).toString());
                  }
               } else if (specialKey.equals("special_home")) {
                  builder = new StringBuilder();
                  builder.append(((OverlayManifestWriter)this.payload).manifest.context.getString(R.string.theme_package_label_placeholder));
                  suffix = " 1/3";
                  SynergyThemeUtilsKt.attribute2(serializer, "android:label", builder.append(suffix).toString());
               }
            }
   
            SynergyThemeUtilsKt.element(serializer, "meta-data", ManifestXmlLambda.placeholderMetaData);
         }
   
         // Written on every kind 0 call, after any placeholder meta-data, whether or not the
         // target is special.
         SynergyThemeUtilsKt.element(serializer, "meta-data", ManifestXmlLambda.generatedMetaData);
         return unit;
      }
   }

   public ManifestEntryWriter(int kind, Object payload) {
      // An arity of 1 tells the Kotlin Lambda base that invoke takes one argument.
      super(1);
      this.kind = kind;
      this.payload = payload;
   }
}
