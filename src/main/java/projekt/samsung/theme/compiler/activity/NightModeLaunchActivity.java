package projekt.samsung.theme.compiler.activity;

import android.content.Intent;
import android.os.Bundle;

import projekt.samsung.theme.compiler.R;
import projekt.samsung.theme.compiler.Synergy;

import androidx.appcompat.app.AlertDialog;

import welmeza.BaseActivity;
import welmeza.DialogActionListener;
import welmeza.SynergyThemeUtilsKt;
import welmeza.ThemeRepository;

/** Activity to launch when night-mode is accessed */
public final class NightModeLaunchActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use the system night theme settings when night mode is ready, otherwise launch the plugin
        ThemeRepository repository = Synergy.themeRepository;
        // On Android Q or later the system setting is used even if the repository is not ready.
        final boolean isNightModeReady = repository.isNightModeReady() || SynergyThemeUtilsKt.isAndroidQOrLater();
        if (isNightModeReady) {
            // Try to open the system night theme settings
            try {
                // An exception, for example when no activity handles this action, is ignored, and
                // the activity finishes either way.
                startActivity(new Intent("android.settings.NIGHT_THEME_SETTINGS"));
            } catch (Exception e) {
                // Ignore
            }
            finish();
            return;
        }

        // Try to launch the night-mode app plugin or else prompt to install it
        if (SynergyThemeUtilsKt.isPackageInstalled(this, "projekt.samsung.sato")
                && SynergyThemeUtilsKt.getVersionCode(this, "projekt.samsung.sato") >= 2) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setPackage("projekt.samsung.sato");
            // NEW_TASK starts the plugin in its own task rather than on top of this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            // Prompt user to install the needed app
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.night_plugin_install_title));
            builder.setMessage(getString(R.string.night_plugin_install_message));
            // This branch never calls finish(), so the activity stays open under the dialog.
            builder.setPositiveButton(android.R.string.ok, new DialogActionListener(3, NightModeLaunchActivity.this));
            builder.setNegativeButton(android.R.string.cancel, new DialogActionListener(4, NightModeLaunchActivity.this));
            builder.show();
        }
    }
}
