/*
 * Handles the confirm button of a bottom-sheet prompt. It closes the sheet, reads the typed word,
 * and for either of two recognized words opens a confirmation dialog. That dialog's OK button gets
 * a PrefsDialogListener built from a numeric action code, the theme repository and the activity.
 * For each word, the current state of a repository setting picks both the dialog message and the
 * action code. Any other text only shows a short toast.
 */
package welmeza;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.Synergy;
import projekt.samsung.theme.compiler.activity.DismissListener;
import projekt.samsung.theme.compiler.activity.MainActivity;

public final class MagicWordClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final BottomSheetDialog dialog;
   public final TextInputEditText input;

   public MagicWordClickListener(MainActivity activity, BottomSheetDialog dialog, TextInputEditText input) {
      this.activity = activity;
      this.dialog = dialog;
      this.input = input;
   }

   @Override
   public final void onClick(View view) {
      // The sheet is dismissed before the word is checked, so it closes even when the word is
      // rejected.
      this.dialog.dismiss();
      String word = String.valueOf(this.input.getText());
      ThemeRepository themeRepository;
      AlertDialog.Builder builder;
      DialogInterface.OnClickListener choice;
      // Switching on hashCode narrows the input to one candidate; the equals check in each case
      // catches other strings with the same hash, and they get the same toast as unknown words.
      switch(word.hashCode()) {
      case 427422560:
         if(!word.equals("UMPAHUMPAH")) {
            SynergyThemeUtilsKt.toast(this.activity, ":/");
            return;
         }

         themeRepository = Synergy.themeRepository;
         // When the setting is on, the revert message and action code 2 are used; otherwise the
         // plain message and code 3.
         if(themeRepository.isUmpahEnabled()) {
            builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.magic_word_umpahumpah_revert);
            builder.setPositiveButton(R.string.ok, new PrefsDialogListener(2, themeRepository, this.activity));
            choice = DismissListener.INSTANCE;
         } else {
            builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.magic_word_umpahumpah);
            builder.setPositiveButton(R.string.ok, new PrefsDialogListener(3, themeRepository, this.activity));
            choice = DismissListener.INSTANCE;
         }

         // The cancel handler only dismisses, whichever branch was chosen.
         builder.setNegativeButton(R.string.cancel, choice);
         builder.show();
         return;
      case 1949910988:
         if(!word.equals("ZIMZALABIM")) {
            SynergyThemeUtilsKt.toast(this.activity, ":/");
            return;
         }

         themeRepository = Synergy.themeRepository;
         // This preference defaults to true when its key is absent, and here true selects the
         // plain message with code 0 while false selects the revert message with code 1, the
         // opposite sense from the other word.
         if(themeRepository.preferences.getBoolean(themeRepository.zimzalabimKey, true)) {
            builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.magic_word_zimzalabim);
            builder.setPositiveButton(R.string.ok, new PrefsDialogListener(0, themeRepository, this.activity));
            choice = DismissListener.INSTANCE;
         } else {
            builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(R.string.magic_word_zimzalabim_revert);
            builder.setPositiveButton(R.string.ok, new PrefsDialogListener(1, themeRepository, this.activity));
            choice = DismissListener.INSTANCE;
         }

         builder.setNegativeButton(R.string.cancel, choice);
         builder.show();
         return;
      // Any word whose hash matches neither case ends here.
      default:
         SynergyThemeUtilsKt.toast(this.activity, ":/");
      }
   }
}
