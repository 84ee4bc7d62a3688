/*
 * Builds and shows a bottom-sheet dialog with one overlay item's details when invoked as a
 * two-argument Kotlin function with an item holder and a position. It fills text views with the
 * item's package name, version, target package and the file's last-modified time as the imported
 * date. It then tints the sheet background and navigation bar with an elevation-aware surface
 * color before showing the dialog.
 */
package welmeza;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OverlayDetailsDialog extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final OverlayBlock owner;

    @Override
    public Object invoke(Object receiver, Object position) {
        // The result depends only on the receiver's item; the position is unboxed and not
        // otherwise read.
        ItemScope<?> viewHolder = (ItemScope<?>) receiver;
        ((Number) position).intValue();
        Intrinsics.checkNotNullParameter(viewHolder, "$receiver");
        // The object three owner links up supplies the context here and the resources used for the
        // elevation dimension below.
        BottomSheetDialog dialog = new BottomSheetDialog(this.owner.owner.owner.requireContext());
        View contentView = View.inflate(this.owner.owner.owner.requireContext(), projekt.samsung.theme.compiler.R.layout.overlay_details_dialog, null);
        dialog.setContentView(contentView);
        View packageNameView = contentView.findViewById(projekt.samsung.theme.compiler.R.id.overlay_package_name);
        Intrinsics.checkNotNullExpressionValue(packageNameView, "content.findViewById<Tex….id.overlay_package_name)");
        ((TextView) packageNameView).setText(((OverlayItem) viewHolder.getItem()).packageName);
        View versionView = contentView.findViewById(projekt.samsung.theme.compiler.R.id.overlay_version);
        Intrinsics.checkNotNullExpressionValue(versionView, "content.findViewById<Tex…ew>(R.id.overlay_version)");
        ((TextView) versionView).setText(((OverlayItem) viewHolder.getItem()).version);
        View targetPackageView = contentView.findViewById(projekt.samsung.theme.compiler.R.id.overlay_target_package);
        Intrinsics.checkNotNullExpressionValue(targetPackageView, "content.findViewById<Tex…d.overlay_target_package)");
        ((TextView) targetPackageView).setText(((OverlayItem) viewHolder.getItem()).targetPackage);
        // The skeleton follows the device clock setting, e.g. "MMMM d, yyyy Hm" when 24-hour time
        // is on. The default locale decides field order and month names.
        String importedDate = android.icu.text.DateFormat.getInstanceForSkeleton("MMMM d, yyyy " + (DateFormat.is24HourFormat(dialog.getContext()) ? "Hm" : "hm"), Locale.getDefault())
                .format(new Date(((OverlayItem) viewHolder.getItem()).file.lastModified()));
        Intrinsics.checkNotNullExpressionValue(importedDate, "DateFormat.getInstanceFo…tem.file.lastModified()))");
        View importedDateView = contentView.findViewById(projekt.samsung.theme.compiler.R.id.overlay_imported_date);
        Intrinsics.checkNotNullExpressionValue(importedDateView, "content.findViewById<Tex…id.overlay_imported_date)");
        ((TextView) importedDateView).setText(importedDate);
        ((MaterialButton) contentView.findViewById(projekt.samsung.theme.compiler.R.id.done_button)).setOnClickListener(new ClickDispatcher(7, dialog));
        // Elevation comes in pixels; dividing by density below converts it to dp for the overlay
        // formula.
        float elevation = this.owner.owner.owner.getResources().getDimension(projekt.samsung.theme.compiler.R.dimen.bottom_sheet_elevation);
        Context context = this.owner.owner.owner.requireContext();
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(context, projekt.samsung.theme.compiler.R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(context, projekt.samsung.theme.compiler.R.attr.elevationOverlayColor, 0);
        int colorSurface = MaterialColors.getColor(context, projekt.samsung.theme.compiler.R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        // Tint an opaque surface color with the elevation overlay, keeping its original alpha.
        if (overlayEnabled && ColorUtils.setAlphaComponent(colorSurface, 255) == colorSurface) {
            // Overlay strength is (4.5·ln(1+dp)+2)/100, capped at 1. For example, 16px at density
            // 2 gives 8dp, and ln 9≈2.197 makes 4.5·2.197+2≈11.89, so about 0.119 of the overlay
            // color is layered over the surface. A zero density or elevation gives no tint.
            colorSurface = ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(colorSurface, 255), overlayColor, (density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p((double) (elevation / density))) * 4.5f) + 2.0f) / 100.0f, 1.0f)), Color.alpha(colorSurface));
        }
        Window window = dialog.getWindow();
        // The window can be null, so the background and navigation bar colors are set only when it
        // exists.
        if (window != null) {
            window.findViewById(projekt.samsung.theme.compiler.R.id.design_bottom_sheet).setBackgroundColor(colorSurface);
            window.setNavigationBarColor(colorSurface);
        }
        dialog.setDismissWithAnimation(true);
        dialog.show();
        // A Function2 must return a value, so Unit stands for no result.
        return Unit.INSTANCE;
    }

    public OverlayDetailsDialog(OverlayBlock owner) {
        super(2);
        this.owner = owner;
    }
}
