/*
 * Bottom-sheet callback for MainActivity that runs deferred menu actions once the sheet is hidden
 * and animates a scrim while it slides. Its pending-action flags and tap counter are Ref objects
 * shared with the code that built it, so flags set there are read and cleared here. On a hide it
 * resets the counter and runs each set action in a fixed order: base theme selection, night mode
 * launch, the advanced-mode warning, FAQ loading, the about dialog and the magic-word sheet.
 * onSlide ties the overlay's alpha, visibility and the status bar colour to the slide offset.
 */
package welmeza;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Arrays;
import java.util.Calendar;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.Synergy;
import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity;
import projekt.samsung.theme.compiler.activity.DismissListener;
import projekt.samsung.theme.compiler.activity.MainActivity;
import projekt.samsung.theme.compiler.activity.NightModeLaunchActivity;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
  public final MainActivity activity;
  /**
   * Shared counter that is reset to zero on every hide.
   */
  public final Ref.IntRef headerTapCount;
  /**
   * Each BooleanRef is a pending-action flag. It is cleared before its action runs so that a later
   * hide does not repeat the action; several set flags all run in one hide.
   */
  public final Ref.BooleanRef launchBaseFlag;
  public final Ref.BooleanRef nightModeFlag;
  public final Ref.BooleanRef advancedModeFlag;
  public final Ref.BooleanRef faqFlag;
  public final Ref.BooleanRef aboutFlag;
  public final Ref.BooleanRef magicWordFlag;

  // Runs the action picked in the sheet once the sheet is hidden
  @Override
  public void onStateChanged(View bottomSheet, int newState) {
    // Every pending action runs only after the sheet has fully hidden.
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
      this.headerTapCount.element = 0;
      if (this.launchBaseFlag.element) {
        this.launchBaseFlag.element = false;
        this.activity.startActivity(new Intent(this.activity, BaseThemeSelectionActivity.class));
      }

      if (this.nightModeFlag.element) {
        this.nightModeFlag.element = false;
        this.activity.startActivity(new Intent(this.activity, NightModeLaunchActivity.class));
      }

      if (this.advancedModeFlag.element) {
        this.advancedModeFlag.element = false;
        ThemeRepository settings = Synergy.themeRepository;
        MaterialAlertDialogBuilder builder;
        DialogInterface.OnClickListener cancelListener;
        // Title, message and positive listener follow the current mode: the enable warning while
        // it is off, the disable warning while it is on. The cancel listener is the same in both
        // branches.
        if (!settings.isAdvancedMode()) {
          builder = new MaterialAlertDialogBuilder(this.activity);
          builder.setTitle(R.string.advanced_mode_enable_warning_title);
          builder.setMessage(R.string.advanced_mode_enable_warning_message);
          builder.setPositiveButton(R.string.ok,
              new PrefsDialogListener(4, settings, this.activity));
          cancelListener = DismissListener.INSTANCE;
        } else {
          builder = new MaterialAlertDialogBuilder(this.activity);
          builder.setTitle(R.string.advanced_mode_disable_warning_title);
          builder.setMessage(R.string.advanced_mode_disable_warning_message);
          builder.setPositiveButton(R.string.ok,
              new PrefsActionDialogListener(1, settings, this.activity, builder));
          cancelListener = DismissListener.INSTANCE;
        }
        builder.setNegativeButton(R.string.cancel, cancelListener);
        builder.show();
      }

      if (this.faqFlag.element) {
        this.faqFlag.element = false;
        // The string arrays and the inflated sheet are prepared here and handed to FaqLoadTask.
        // The task runs on the default dispatcher in the activity's lifecycle scope, so it is
        // cancelled together with the activity.
        String[] questions = this.activity.getResources().getStringArray(R.array.faq_questions);
        String[] answers = this.activity.getResources().getStringArray(R.array.faq_answers);
        View view = View.inflate(this.activity, R.layout.faq_sheet, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.faq_container);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity),
            Dispatchers.getDefault(), CoroutineStart.DEFAULT,
            new FaqLoadTask(this.activity, questions, answers, container, view, null));
      }

      if (this.aboutFlag.element) {
        this.aboutFlag.element = false;
        View view = View.inflate(this.activity, R.layout.dialog_about, null);
        TextView versionText = (TextView) view.findViewById(R.id.version);
        String versionFormat = this.activity.getString(R.string.version);
        String version = String.format(versionFormat, "0.8.0");
        versionText.setText(version);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (year > 2019) {
          TextView copyright = (TextView) view.findViewById(R.id.copyright);
          copyright.setText(this.activity.getString(R.string.copyright, "2019\u2013" + year));
        } else {
          TextView copyright = (TextView) view.findViewById(R.id.copyright);
          copyright.setText(this.activity.getString(R.string.copyright, String.valueOf(2019)));
        }
        AlertDialog.Builder aboutBuilder = new MaterialAlertDialogBuilder(this.activity);
        aboutBuilder.setView(view);
        aboutBuilder.show();
      }

      if (this.magicWordFlag.element) {
        this.magicWordFlag.element = false;
        float elevation = this.activity.getResources().getDimension(R.dimen.bottom_sheet_elevation);
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(this.activity,
            R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(this.activity, R.attr.elevationOverlayColor, 0);
        int surfaceColor = MaterialColors.getColor(this.activity, R.attr.colorSurface, 0);
        float density = this.activity.getResources().getDisplayMetrics().density;
        // Tint an opaque surface with the elevation overlay
        if (overlayEnabled && ColorUtils.setAlphaComponent(surfaceColor, 255) == surfaceColor) {
          // Overlay fraction = min((4.5·ln(1 + elevation/density) + 2)/100, 1). Example: elevation
          // 16 px at density 2 gives ln(9) ≈ 2.197, times 4.5 ≈ 9.89, plus 2 = 11.89, so about
          // 11.9% overlay. A non-positive density or elevation gives 0.
          float fraction = !(density <= 0.0F) && !(elevation <= 0.0F)
              ? Math.min(((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F) : 0.0F;
          // The overlay is layered over a fully opaque copy of the surface, and the original alpha
          // is then restored.
          int alpha = Color.alpha(surfaceColor);
          surfaceColor = ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(surfaceColor, 255),
              overlayColor, fraction), alpha);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this.activity);
        View view = View.inflate(this.activity, R.layout.magic_word_dialog, null);
        view.setBackgroundColor(surfaceColor);
        TextInputEditText magicInput = (TextInputEditText) view.findViewById(R.id.magic_input);
        // Focuses the input as soon as the sheet opens.
        magicInput.requestFocus();
        InputFilter[] filters = magicInput.getFilters();
        InputFilter.AllCaps caps = new InputFilter.AllCaps();
        int length = filters.length;
        // Appends AllCaps to the existing filters instead of replacing them, so input is
        // upper-cased and the earlier filters stay in effect.
        InputFilter[] newFilters = Arrays.copyOf(filters, length + 1);
        newFilters[length] = caps;
        magicInput.setFilters(newFilters);
        ((MaterialButton) view.findViewById(R.id.done_button))
            .setOnClickListener(new MagicWordClickListener(this.activity, dialog, magicInput));
        dialog.setContentView(view);
        // The window can be null. When it exists, the sheet container and the navigation bar get
        // the same tinted surface colour as the view background.
        Window window = dialog.getWindow();
        if (window != null) {
          window.findViewById(R.id.design_bottom_sheet).setBackgroundColor(surfaceColor);
          window.setNavigationBarColor(surfaceColor);
        }
        // Touches outside do not cancel this sheet; it closes with an animation when dismissed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDismissWithAnimation(true);
        dialog.show();
      }
    }

  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {
    // Overlay alpha follows the offset directly, and the overlay is GONE at offsets of 0 or below.
    // Example: at 0.05 it is visible at alpha 0.05 while the status bar keeps its normal colour;
    // at 0.5 the status bar is transparent.
    View overlay = this.activity.findCachedViewById(R.id.sheet_overlay);
    overlay.setAlpha(slideOffset);
    overlay = this.activity.findCachedViewById(R.id.sheet_overlay);
    overlay.setVisibility(slideOffset > 0 ? View.VISIBLE : View.GONE);
    // Below an offset of 0.1 the normal status bar colour comes back. From 0.1 up it is
    // transparent so the overlay shows through.
    if (!((double) slideOffset >= 0.1D)) {
      Window window = this.activity.getWindow();
      window.setStatusBarColor(this.activity.getColor(R.color.status_bar));
    } else {
      Window window = this.activity.getWindow();
      window.setStatusBarColor(Color.TRANSPARENT);
    }

  }

  /**
   * Stores the given Ref objects without copying them, so writes by the caller and resets made
   * here are seen on both sides.
   */
  public SheetStateCallback(MainActivity activity, Ref.IntRef headerTapCount, Ref.BooleanRef launchBaseFlag, Ref.BooleanRef nightModeFlag, Ref.BooleanRef advancedModeFlag, Ref.BooleanRef faqFlag, Ref.BooleanRef aboutFlag, Ref.BooleanRef magicWordFlag) {
    super();
    this.activity = activity;
    this.headerTapCount = headerTapCount;
    this.launchBaseFlag = launchBaseFlag;
    this.nightModeFlag = nightModeFlag;
    this.advancedModeFlag = advancedModeFlag;
    this.faqFlag = faqFlag;
    this.aboutFlag = aboutFlag;
    this.magicWordFlag = magicWordFlag;
  }
}
