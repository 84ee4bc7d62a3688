/*
 * Tests BaseThemeSelectionActivity in its two modes. In advanced mode it lists installed base
 * themes and OK saves the row picked. In normal mode it picks a low-vision theme by itself and
 * finishes, or shows an error state. Each test sets the mode on the shared repository before
 * building the activity, then polls with TestSupport.await until the load shows its outcome
 * through view visibility or finishing. A last test checks OffsetTrackingList directly: an index
 * it tracks follows its row when an item is inserted in front of it.
 */
package projekt.samsung.theme.compiler;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import projekt.samsung.theme.compiler.activity.BaseThemeSelectionActivity;
import welmeza.BaseThemeItem;
import welmeza.OffsetTrackingList;
import welmeza.ThemeConfig;
import welmeza.ThemeItem;

import static org.junit.Assert.*;

/** Choosing the base theme in BaseThemeSelectionActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseThemeTest {
    private Synergy app;

    @Before
    public void setUp() throws Exception {
        app = Synergy.instance;
        // Runs before each test, so aapt is linked for the app before any activity starts.
        TestSupport.linkAapt(app);
    }

    private Activity start(boolean advanced) {
        // The mode must be set before the activity is built, because build runs the activity's
        // start.
        Synergy.themeRepository.setAdvancedMode(advanced);
        return Robolectric.buildActivity(BaseThemeSelectionActivity.class).setup().get();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void advancedListsInstalledThemesAndOkSavesThePick() throws Exception {
        TestSupport.installBaseTheme(app, "com.example.a", "Theme A", "com.example.a.app1", "com.example.app1");
        TestSupport.installBaseTheme(app, "com.example.b", "Theme B", "com.example.b.app1", "com.example.app1",
                "com.example.b.app2", "com.example.app2");
        // Lists an app whose overlay names no targetPackage: fromPackage fails and the theme is left out.
        TestSupport.installBaseTheme(app, "com.example.broken", "Broken", "com.example.broken.app1", null);
        Activity activity = start(true);
        // The loading scrim turning GONE marks the end of the load; rows read earlier could be
        // missing.
        TestSupport.await(() -> visibility(activity, R.id.loading_scrim) == View.GONE);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // RecyclerView creates its row views only on measure and layout, which the test runs by
        // hand; 1000x2000 is large enough for every row to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> labels = new ArrayList<>();
        View pick = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            labels.add(((TextView) row.findViewById(R.id.base_theme_label)).getText().toString());
            // labels.get(i) is the label just added for child i, so the row kept is the one
            // showing Theme B.
            if (labels.get(i).equals("Theme B")) pick = row;
        }
        // Broken is absent, and the two good themes keep their install order.
        assertEquals(Arrays.asList("Theme A", "Theme B"), labels);
        assertEquals(View.VISIBLE, visibility(activity, R.id.buttons_container));
        pick.performClick();
        activity.findViewById(R.id.ok_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.base_theme_updated), ShadowToast.getTextOfLatestToast());
        ThemeConfig saved = Synergy.savedTheme;
        assertEquals("com.example.b", saved.basePackage);
        assertEquals("Theme B", saved.config.label);
        List<String> targets = new ArrayList<>();
        for (ThemeItem item : saved.getTargetEntries()) targets.add(item.packageName + ">" + item.targetPackage);
        // Expected order: the lock entry targeting systemui first, then the theme's app overlays
        // in the order they were installed.
        assertEquals(Arrays.asList("com.example.b.lock>com.android.systemui", "com.example.b.app1>com.example.app1",
                "com.example.b.app2>com.example.app2"), targets);
        // A ThemeConfig made with a null second argument must carry a config equal to one read
        // afresh from the package.
        assertEquals(BaseThemeItem.fromPackage(app, "com.example.b"), new ThemeConfig(app, null).config);
    }

    @Test
    public void advancedWithoutInstalledThemesShowsEmptyView() throws Exception {
        Activity activity = start(true);
        TestSupport.await(() -> visibility(activity, R.id.loading_scrim) == View.GONE);

        assertEquals(View.VISIBLE, visibility(activity, R.id.empty_view));
        assertEquals(View.GONE, visibility(activity, R.id.buttons_container));
        // The adapter is set but holds no rows, so the empty view is shown instead of a blank
        // list.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void normalSavesInstalledLowVisionThemeAndFinishes() throws Exception {
        List<String> lowVision = ThemeConfig.LOW_VISION_PACKAGES;
        // Only the first low-vision package is a real base theme with one overlay; subList(1, 4)
        // installs entries 1, 2 and 3 as plain packages, so the list needs at least four entries.
        TestSupport.installBaseTheme(app, lowVision.get(0), "Low vision", lowVision.get(0) + ".app1", "com.example.app1");
        for (String pkg : lowVision.subList(1, 4)) TestSupport.install(app, pkg, 1);
        Activity activity = start(false);
        // Normal mode needs no click: the activity saves and finishes on its own.
        TestSupport.await(activity::isFinishing);

        assertEquals(lowVision.get(0), Synergy.savedTheme.basePackage);
        assertEquals(app.getString(R.string.base_theme_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void normalWithoutLowVisionThemeShowsErrorState() throws Exception {
        Activity activity = start(false);
        // With no low-vision package installed, the processing state gives way to the error state.
        TestSupport.await(() -> visibility(activity, R.id.error_state) == View.VISIBLE);

        assertEquals(View.GONE, visibility(activity, R.id.processing_state));
        assertFalse(activity.isFinishing());
        // Nothing is saved, so savedTheme stays null.
        assertNull(Synergy.savedTheme);
    }

    @Test
    public void insertingBeforeTheTrackedLastRowKeepsItTracked() {
        OffsetTrackingList<String> list = new OffsetTrackingList<>(Arrays.asList("Theme A", "Theme B"));
        // Index 1 is tracked, which is "Theme B" in the two-item list.
        list.getIndices().add(1);
        // Inserting at 0 moves Theme B from index 1 to 2; the tracked index must shift with it, so
        // the snapshot still holds Theme B.
        list.add(0, "Theme C");

        assertEquals(Collections.singletonList("Theme B"), list.snapshot());
    }
}
