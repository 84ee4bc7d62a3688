/*
 * Launches NightModeLaunchActivity at different SDK levels and follows each route to where it
 * ends: the system night theme settings, the plugin app, or an install prompt. Below Q, launch
 * rewrites Build.VERSION.SDK_INT through reflection. prompt launches with no plugin of version 2
 * or higher, checks the install message, presses a button, idles the looper and asserts the
 * activity is finishing. @After restores SDK_INT. The package that CustomTabsPackageHelper holds
 * statically is cleared both before and after each test, so a browser chosen in one test never
 * carries into another.
 */
package projekt.samsung.theme.compiler;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import projekt.samsung.theme.compiler.activity.NightModeLaunchActivity;
import saschpe.android.customtabs.WebViewActivity;
import welmeza.CustomTabsPackageHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** NightModeLaunchActivity and its install prompt (DialogActionListener kinds 3 and 4). */
@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
    private static final String PLUGIN = "projekt.samsung.sato";
    /**
     * Captured when JUnit creates the instance for each test, before any test changes it, so
     * restoreSdk can put back the runner's own value.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // CustomTabsPackageHelper keeps the chosen package statically, as
        // promptOkOpensCustomTabsBrowser shows, so it is reset before every test.
        CustomTabsPackageHelper.setPackageNameToUse(null);
    }

    @After
    public void restoreSdk() {
        // SDK_INT is a static final field, so only reflection can change it; without this restore,
        // later tests in the same process would run at level 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        CustomTabsPackageHelper.setPackageNameToUse(null);
    }

    private static NightModeLaunchActivity launch() {
        return Robolectric.buildActivity(NightModeLaunchActivity.class).setup().get();
    }

    /** Launches below Q (no plugin >= 2), checks the prompt and presses {@code button}. */
    private NightModeLaunchActivity prompt(int button) {
        // 28 is below Q, which sends the activity into the plugin check.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        NightModeLaunchActivity activity = launch();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.night_plugin_install_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Idling runs the button's click handler, which decides what to start and finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void onQOpensNightThemeSettingsAndFinishes() {
        // Uses the runner's default SDK, which this test expects to be Q or later, so the activity
        // goes straight to the settings action.
        NightModeLaunchActivity activity = launch();
        assertEquals("android.settings.NIGHT_THEME_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowQStartsPluginInNewTask() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Version 2 is the lowest plugin version that is launched directly rather than prompting.
        TestSupport.install(app, PLUGIN, 2);
        NightModeLaunchActivity activity = launch();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals(PLUGIN, started.getPackage());
        // The new-task bit must be set in the launch flags, since the plugin starts from this
        // activity as it finishes.
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void promptOkWithoutBrowserOpensWebView() {
        TestSupport.install(app, PLUGIN, 1); // too old: still prompts
        Intent started = shadowOf(prompt(DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
        // No Custom Tabs service resolves here, so OK falls back to the in-app WebViewActivity,
        // with the install URL passed as its extra.
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getString(R.string.night_plugin_install_url), started.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void promptOkOpensCustomTabsBrowser() {
        String browser = "org.example.browser";
        // This activity ResolveInfo is returned for a plain http VIEW intent, which makes the
        // package count as a browser.
        ResolveInfo web = new ResolveInfo();
        web.activityInfo = new ActivityInfo();
        web.activityInfo.packageName = browser;
        web.activityInfo.name = browser + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), web);
        // This second ResolveInfo answers the Custom Tabs service action for that same package,
        // marking the browser as Custom Tabs capable.
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = browser;
        tabs.serviceInfo.name = browser + ".Tabs";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage(browser), tabs);

        Intent started = shadowOf(prompt(DialogInterface.BUTTON_POSITIVE)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(browser, started.getPackage());
        assertEquals(Uri.parse(app.getString(R.string.night_plugin_install_url)), started.getData());
        // The toolbar colour is the background colour forced opaque: OR-ing in 0xFF000000 sets the
        // alpha byte, so 0x00123456 would become 0xFF123456.
        assertEquals(app.getColor(R.color.background) | 0xFF000000,
                started.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertEquals(browser, CustomTabsPackageHelper.getPackageNameToUse());
    }

    @Test
    public void promptCancelFinishesWithoutStarting() {
        // Cancel finishes the activity, as prompt asserts, without starting anything.
        assertNull(shadowOf(prompt(DialogInterface.BUTTON_NEGATIVE)).getNextStartedActivity());
    }
}
