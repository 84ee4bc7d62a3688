package welmeza;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.Synergy;
import projekt.samsung.theme.compiler.activity.MainActivity;

public final class MagicWordClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final PromptDialog dialog;
   public final TextInputEditText input;

   public MagicWordClickListener(MainActivity activity, PromptDialog dialog, TextInputEditText input) {
      this.activity = activity;
      this.dialog = dialog;
      this.input = input;
   }

   @Override
   public final void onClick(View view) {
      // The prompt closes before the word is checked, so even a wrong word dismisses it.
      this.dialog.dismiss();
      String word = String.valueOf(this.input.getText());
      ThemeRepository themeRepository;
      DialogBuilder builder;
      MagicWordChoice choice;
      // The hash only picks a branch. Each case re-checks equals because other strings can share a
      // hash. Unmatched words get a ":/" toast.
      switch(word.hashCode()) {
      case 427422560:
         if(!word.equals("UMPAHUMPAH")) {
            SynergyThemeUtilsKt.toast(this.activity, ":/");
            return;
         }

         themeRepository = Synergy.themeRepository;
         // Each branch pairs its own message, confirm mode and cancel choice, so the dialog offers
         // the opposite of the current state.
         if(themeRepository.isUmpahEnabled()) {
            builder = new DialogBuilder(this.activity);
            builder.setMessage(R.string.magic_word_umpahumpah_revert);
            builder.setPositiveButton(R.string.ok, new MagicWordConfirmListener(2, themeRepository, this.activity));
            choice = MagicWordChoice.UMPAHUMPAH_OFF;
         } else {
            builder = new DialogBuilder(this.activity);
            builder.setMessage(R.string.magic_word_umpahumpah);
            builder.setPositiveButton(R.string.ok, new MagicWordConfirmListener(3, themeRepository, this.activity));
            choice = MagicWordChoice.UMPAHUMPAH_ON;
         }

         // The cancel handler is the MagicWordChoice value chosen for this branch.
         builder.setNegativeButton(R.string.cancel, choice);
         builder.show();
         return;
      case 1949910988:
         if(!word.equals("ZIMZALABIM")) {
            SynergyThemeUtilsKt.toast(this.activity, ":/");
            return;
         }

         themeRepository = Synergy.themeRepository;
         // A missing key reads as true, so with nothing stored the first branch is taken.
         if(themeRepository.prefs.getBoolean(themeRepository.key, true)) {
            builder = new DialogBuilder(this.activity);
            builder.setMessage(R.string.magic_word_zimzalabim);
            builder.setPositiveButton(R.string.ok, new MagicWordConfirmListener(0, themeRepository, this.activity));
            choice = MagicWordChoice.ZIMZALABIM_ON;
         } else {
            builder = new DialogBuilder(this.activity);
            builder.setMessage(R.string.magic_word_zimzalabim_revert);
            builder.setPositiveButton(R.string.ok, new MagicWordConfirmListener(1, themeRepository, this.activity));
            choice = MagicWordChoice.ZIMZALABIM_OFF;
         }

         builder.setNegativeButton(R.string.cancel, choice);
         builder.show();
         return;
      default:
         SynergyThemeUtilsKt.toast(this.activity, ":/");
      }
   }
}
