/*
 * Launches the app on the host as a user would and dumps what appears on screen. The activity
 * class comes from the launch intent that the package manager returns for the app's own package.
 * After setup the main looper is idled so posted startup work runs. The window's view tree is then
 * walked to print visible texts and rendered to PNG. A dialog is captured the same way only if the
 * latest one is still showing.
 */
package projekt.samsung.theme.compiler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start on a host machine: the launcher activity named by the manifest, started by Robolectric
 * with the app's own Application, as a user opens the app. Prints the texts on screen and saves PNG screenshots
 * of the window (and of a dialog in front of it) under target/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Synergy app = Synergy.instance;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent's component; setup takes the activity
        // through create, start and resume so it has a window to draw.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Runs messages posted during startup, such as a dialog shown after resume, before
        // anything is read.
        shadowOf(activity.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // FileOutputStream does not create missing folders, so the target directory must exist
        // under the working directory.
        save(root, new File("target/main-screen.png"));
        // Null when no dialog was ever shown; a dialog that has been dismissed is skipped by the
        // isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("== dialog ==");
            printTexts(dialogRoot);
            save(dialogRoot, new File("target/main-screen-dialog.png"));
        }
    }

    private static void printTexts(View view) {
        // Skipping a view that is not VISIBLE also skips its whole subtree, so texts under a GONE
        // parent never print.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Depth-first in child order, so texts print top to bottom as laid out in the tree.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void save(View view, File file) throws IOException {
        // Bitmap.createBitmap rejects a zero width or height, so a view that never got a size is
        // saved as a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
