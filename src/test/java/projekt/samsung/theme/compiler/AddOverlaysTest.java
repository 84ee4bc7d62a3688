/*
 * Drives MainActivity's add-overlays menu item under Robolectric, from the menu click up to the
 * start of ImportActivity. Fake importer apps are registered with the package manager before the
 * activity starts and the sheet opens. The first test taps an importer row and then the file
 * explorer button; each must start an activity for a result and close the sheet. It then feeds a
 * two-file pick back as the result and expects a send-multiple intent aimed at this app. The
 * second test saves no base theme, so the item only toasts and opens the base-theme screen.
 */
package projekt.samsung.theme.compiler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity;
import projekt.samsung.theme.compiler.activity.ImportActivity;
import projekt.samsung.theme.compiler.activity.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The add-overlays menu item of MainActivity up to the start of ImportActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddOverlaysTest {
    /**
     * Action that the fake importers are registered to answer; the intent started from an importer
     * row must carry it.
     */
    private static final String IMPORT = "projekt.samsung.theme.compiler.IMPORT";
    private final Synergy app = Synergy.instance;

    /**
     * Installs pkg at version 1, makes it resolve for the IMPORT action with an activity named pkg
     * plus ".Import", and gives it a blank 48x48 icon for its sheet row to load.
     */
    private void importer(String pkg) {
        TestSupport.install(app, pkg, 1);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Import";
        // Each call adds one more resolver for the same action, so two calls give the sheet two
        // rows.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(IMPORT), info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg,
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
    }

    private MainActivity start() {
        // Marks the first launch as done in the repository's preferences before
        // MainScreenTest.start builds the activity.
        Synergy.themeRepository.preferences.edit().putBoolean(Synergy.themeRepository.firstLaunchKey, false).commit();
        return MainScreenTest.start().get();
    }

    private static Dialog openImportSheet(MainActivity a) {
        shadowOf(a).clickMenuItem(R.id.add_overlays);
        // Lets the work posted by the click run, so the sheet exists before the latest dialog is
        // read.
        MainScreenTest.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sheetListsImportersAndPickedFilesGoToImportActivity() {
        // A saved and loaded base theme is needed; without it the menu item takes the path checked
        // by the second test.
        SynergyStartTest.theme().saveToPrefs(app);
        app.loadSavedTheme();
        importer("com.example.importer.a");
        importer("com.example.importer.b");
        MainActivity a = start();
        ShadowActivity shadow = shadowOf(a);

        Dialog sheet = openImportSheet(a);
        LinearLayout list = sheet.findViewById(R.id.linearLayout);
        List<String> labels = new ArrayList<>();
        // Child 0 of the list is not an importer row; rows 1 and 2 are, and the expected order is
        // b before a, the reverse of registration.
        for (int i = 1; i <= 2; i++) labels.add(((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        assertEquals(List.of("com.example.importer.b", "com.example.importer.a"), labels);
        // Row 1 is importer b, so the started intent must be scoped to that package.
        list.getChildAt(1).findViewById(R.id.textView).performClick();
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertEquals(IMPORT, asked.intent.getAction());
        assertEquals("com.example.importer.b", asked.intent.getPackage());
        // The importer path and the file picker path both use request code 512.
        assertEquals(512, asked.requestCode);
        assertFalse(sheet.isShowing());

        sheet = openImportSheet(a);
        sheet.findViewById(R.id.file_explorer_button).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(512, picker.requestCode);
        assertEquals("application/vnd.android.package-archive", picker.intent.getType());
        // Multiple selection must be allowed, which is why the result below carries two files.
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        assertFalse(sheet.isShowing());

        Intent picked = new Intent();
        // Two URIs go in the ClipData, so the forwarded EXTRA_STREAM list must have size 2.
        ClipData clip = ClipData.newRawUri("apks", Uri.parse("content://files/one.apk"));
        clip.addItem(new ClipData.Item(Uri.parse("content://files/two.apk")));
        picked.setClipData(clip);
        // Robolectric matches the result to the picker intent and delivers it to the activity as
        // RESULT_OK.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, picked);
        Intent send = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class).size());
        // Resolving the send intent shows that it reaches ImportActivity and no outside app.
        assertEquals(ImportActivity.class.getName(),
                a.getPackageManager().resolveActivity(send, 0).activityInfo.name);
        assertEquals(a.getPackageName(), send.getPackage());
    }

    @Test
    public void withoutBaseThemeToastsAndOpensBaseThemeScreen() {
        // No theme is saved in this test, so no base theme is set.
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.add_overlays);
        assertEquals(a.getString(R.string.base_theme_unset), ShadowToast.getTextOfLatestToast());
        assertEquals(BaseThemeSelectionActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
