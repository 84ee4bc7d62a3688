package welmeza;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.Date;
import java.util.Locale;

public final class OverlayDetailsDialog extends ArityLambdaBase implements BinaryFunction {
    public final OverlayListCallbacks owner;

    /**
     * The receiver is the clicked item's view holder. The position is unboxed but does not affect
     * the dialog.
     */
    @Override
    public Object invoke(Object receiver, Object position) {
        ItemViewHolder viewHolder = (ItemViewHolder) receiver;
        ((Number) position).intValue();
        NullChecks.checkParameterNotNull(viewHolder, "$receiver");
        SheetDialog dialog = new SheetDialog(this.owner.owner.owner.requireContext());
        View contentView = View.inflate(this.owner.owner.owner.requireContext(), projekt.samsung.theme.compiler.R.layout.overlay_details_dialog, null);
        dialog.setContentView(contentView);
        View findViewById = contentView.findViewById(projekt.samsung.theme.compiler.R.id.overlay_package_name);
        NullChecks.checkExpressionNotNull(findViewById, "content.findViewById<Tex….id.overlay_package_name)");
        ((TextView) findViewById).setText(((OverlayInfo) viewHolder.getItem()).packageName);
        View findViewById2 = contentView.findViewById(projekt.samsung.theme.compiler.R.id.overlay_version);
        NullChecks.checkExpressionNotNull(findViewById2, "content.findViewById<Tex…ew>(R.id.overlay_version)");
        ((TextView) findViewById2).setText(((OverlayInfo) viewHolder.getItem()).version);
        View findViewById3 = contentView.findViewById(projekt.samsung.theme.compiler.R.id.overlay_target_package);
        NullChecks.checkExpressionNotNull(findViewById3, "content.findViewById<Tex…d.overlay_target_package)");
        ((TextView) findViewById3).setText(((OverlayInfo) viewHolder.getItem()).targetPackage);
        // The skeleton follows the device clock setting: "Hm" gives 24-hour time, "hm" gives
        // 12-hour time with AM/PM. The date is the overlay file's last-modified time.
        String importedDate = android.icu.text.DateFormat.getInstanceForSkeleton("MMMM d, yyyy " + (DateFormat.is24HourFormat(dialog.getContext()) ? "Hm" : "hm"), Locale.getDefault())
                .format(new Date(((OverlayInfo) viewHolder.getItem()).file.lastModified()));
        NullChecks.checkExpressionNotNull(importedDate, "DateFormat.getInstanceFo…tem.file.lastModified()))");
        View findViewById4 = contentView.findViewById(projekt.samsung.theme.compiler.R.id.overlay_imported_date);
        NullChecks.checkExpressionNotNull(findViewById4, "content.findViewById<Tex…id.overlay_imported_date)");
        ((TextView) findViewById4).setText(importedDate);
        ((MaterialButton) contentView.findViewById(projekt.samsung.theme.compiler.R.id.done_button)).setOnClickListener(new ClickDispatcher(7, dialog));
        float elevation = this.owner.owner.owner.getResources().getDimension(projekt.samsung.theme.compiler.R.dimen.bottom_sheet_elevation);
        Context context = this.owner.owner.owner.requireContext();
        boolean overlayEnabled = ThemeAttributes.resolveBoolean(context, projekt.samsung.theme.compiler.R.attr.elevationOverlayEnabled, false);
        int overlayColor = ThemeAttributes.resolveColor(context, projekt.samsung.theme.compiler.R.attr.elevationOverlayColor, 0);
        int colorSurface = ThemeAttributes.resolveColor(context, projekt.samsung.theme.compiler.R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        // Tint an opaque surface color with the elevation overlay, keeping its original alpha.
        if (overlayEnabled && ColorAlpha.withAlpha(colorSurface, 255) == colorSurface) {
            // Overlay alpha is (4.5·ln(1+elevation/density)+2)/100, capped at 1, or 0 when either
            // is non-positive. For example, 16px at density 2 gives 8dp, so 4.5·ln 9 ≈ 9.89, plus
            // 2, gives about 0.119.
            colorSurface = ColorAlpha.withAlpha(ThemeAttributes.blendColors(ColorAlpha.withAlpha(colorSurface, 255), overlayColor, (density <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p((double) (elevation / density))) * 4.5f) + 2.0f) / 100.0f, 1.0f)), Color.alpha(colorSurface));
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The sheet and the navigation bar get the same color, so they match. Nothing is
            // tinted if the dialog has no window yet.
            window.findViewById(projekt.samsung.theme.compiler.R.id.design_bottom_sheet).setBackgroundColor(colorSurface);
            window.setNavigationBarColor(colorSurface);
        }
        dialog.dismissWithAnimation = true;
        dialog.show();
        return VoidResult.INSTANCE;
    }

    public OverlayDetailsDialog(OverlayListCallbacks owner) {
        this.owner = owner;
        super(2);
    }
}
