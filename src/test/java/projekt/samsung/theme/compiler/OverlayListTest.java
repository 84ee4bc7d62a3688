/*
 * Builds overlay APKs in the donors directory, starts MainActivity and checks the grouped overlay
 * list, swipe removal, the details sheet, the donor-list cache reader and clearing every overlay.
 * setUp marks first launch as seen, saves and loads a theme, and installs the framework package
 * and one app package. overlay() writes an APK of version 2 for a given target. launch() waits for
 * the fragment's load job, idling the main looper as it goes, then measures and lays out the
 * RecyclerView at a fixed size so its rows exist as child views. The fragment's overlay row list
 * is live, so assertions made after a swipe see the change.
 */
package projekt.samsung.theme.compiler;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import projekt.samsung.theme.compiler.activity.MainActivity;
import welmeza.MainActivityFragment;
import welmeza.OverlayHeader;
import welmeza.OverlayItem;
import welmeza.ReadDonorListCacheKt;
import welmeza.SynergyThemeUtilsKt;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The overlay list and clearing all overlays, started through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class OverlayListTest {
    private static final String APP = "com.example.app1";
    private Synergy app;
    private File donors;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = Synergy.instance;
        TestSupport.linkAapt(app);
        donors = SynergyThemeUtilsKt.getDonorsFile(app);
        donors.mkdirs();
        // commit writes synchronously, so the main screen starts without the first-launch dialog
        // MainScreenTest covers.
        Synergy.themeRepository.preferences.edit().putBoolean(Synergy.themeRepository.firstLaunchKey, false).commit();
        // Saving the theme and then loading it gives the app a saved theme; the slot texts count
        // against that theme.
        SynergyStartTest.theme().saveToPrefs(app);
        app.loadSavedTheme();
        // Both targets are installed because the reader drops overlays whose target cannot be
        // resolved; APP has no label, so its header shows the package name.
        TestSupport.install(app, "android", 35);
        TestSupport.install(app, APP, 1);
    }

    private File overlay(String name, String pkg, String target) throws Exception {
        // Version code 2 is what the details sheet later shows as "2.0 (2)".
        return TestSupport.apk(new File(donors, name), pkg, target, 2);
    }

    /** Starts the main screen and waits for the fragment's load job; the list is then laid out. */
    private MainActivityFragment launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityFragment fragment =
                (MainActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The wait uses real time, so a stuck load job fails with a message instead of hanging the
        // run.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!fragment.getJob().isCompleted()) {
            assertTrue("load job did not finish", System.currentTimeMillis() < deadline);
            // Idling lets main-thread continuations of the job run, and the short sleep gives its
            // background work time between passes.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(getMainLooper()).idle();
        RecyclerView list = list(fragment);
        // The list is measured and laid out here at 1080 by 1920, so the RecyclerView binds its
        // rows as child views and getChildAt can reach them.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return fragment;
    }

    private static RecyclerView list(MainActivityFragment fragment) {
        return fragment.requireView().findViewById(R.id.overlay_list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOverlaysUnderTargetHeadersAndSwipeRemovesOne() throws Exception {
        File fwk = overlay("fwk.apk", "com.example.fwk", "android");
        File appOverlay = overlay("app1.apk", "com.example.app1.overlay", APP);
        MainActivityFragment fragment = launch();
        View view = fragment.requireView();
        // This is the fragment's live list, not a copy, so the same reference shows the rows left
        // after the swipe.
        List<Object> rows = fragment.getOverlayRows().items;

        // Two overlays on two targets give four rows, each header followed by its item, with the
        // framework group first.
        assertEquals(4, rows.size());
        assertEquals("Android framework", ((OverlayHeader) rows.get(0)).getLabel().toString());
        assertEquals("com.example.fwk", ((OverlayItem) rows.get(1)).packageName);
        assertEquals(APP, ((OverlayHeader) rows.get(2)).getLabel().toString());
        assertEquals("com.example.app1.overlay", ((OverlayItem) rows.get(3)).packageName);
        RecyclerView list = list(fragment);
        assertEquals(4, list.getChildCount());
        assertEquals("Android framework", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("com.example.fwk", text(list.getChildAt(1), R.id.overlay_package_name));
        assertEquals(View.GONE, view.findViewById(R.id.loader_view).getVisibility());
        assertEquals("App slots: 1 of 3 used", text(view, R.id.apps_slot_status));
        assertEquals("Framework slot: used", text(view, R.id.framework_slot_status));

        // The list's ItemTouchHelper hands a finished swipe to its callback's onSwiped.
        ItemTouchHelper helper = null;
        // ItemTouchHelper attaches itself to the list as an item decoration, so it is found by
        // scanning the decorations.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        // The callback is only held in a private field, so it is read by reflection in order to
        // call onSwiped directly.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        // Header rows return zero movement flags, so they cannot be swiped or dragged.
        assertEquals(0, callback.getMovementFlags(list, list.findViewHolderForAdapterPosition(0)));
        // Swiping row 1, the framework overlay, deletes its APK; because its header is left with
        // no items, both rows go and the list drops from four to two.
        callback.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        shadowOf(getMainLooper()).idle();

        assertFalse(fwk.exists());
        assertTrue(appOverlay.exists());
        assertEquals(2, rows.size());
        assertEquals(APP, ((OverlayHeader) rows.get(0)).getLabel().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // The donors list file is rewritten without the removed package while keeping the other.
        String donorsList = new String(Files.readAllBytes(SynergyThemeUtilsKt.getDonorsListFile(app).toPath()));
        assertFalse(donorsList.contains("com.example.fwk"));
        assertTrue(donorsList.contains("com.example.app1.overlay"));
        assertEquals("App slots: 1 of 3 used", text(view, R.id.apps_slot_status));
        assertEquals("Framework slot: free", text(view, R.id.framework_slot_status));
    }

    @Test
    public void tapOpensDetailsSheetWithTheRowsFields() throws Exception {
        File file = overlay("app1.apk", "com.example.app1.overlay", APP);
        RecyclerView list = list(launch());
        // Child 1 is the overlay row under the header at child 0.
        list.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The root view of the done button reaches the sheet's whole content tree, where the field
        // views live.
        View content = sheet.findViewById(R.id.done_button).getRootView();
        assertEquals("com.example.app1.overlay", text(content, R.id.overlay_package_name));
        assertEquals("2.0 (2)", text(content, R.id.overlay_version));
        assertEquals(APP, text(content, R.id.overlay_target_package));
        // Only the file's modification year is compared, because the full date text depends on
        // locale formatting.
        String year = new java.text.SimpleDateFormat("yyyy").format(new java.util.Date(file.lastModified()));
        assertTrue(text(content, R.id.overlay_imported_date).contains(year));
        sheet.findViewById(R.id.done_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void readersListEachOverlayOnceAndDropUnresolvableTargets() throws Exception {
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Even indexes target APP and odd ones the framework, so o0 and o2 go under one target
            // and o1 and o3 under the other; the names are built in ascending order, so expected
            // is already sorted.
            overlay("o" + i + ".apk", "com.example.o" + i, i % 2 == 0 ? APP : "android");
            expected.add("com.example.o" + i);
        }
        // Its target is not installed, so the reader must leave it out.
        overlay("missing.apk", "com.example.missing.overlay", "com.example.missing");
        // The cache reader works from the donors list file, so it is written from the directory
        // first.
        SynergyThemeUtilsKt.writeDonorsList(app);

        // runBlocking with a lambda that passes the continuation lets Java call the suspending
        // reader and wait for its result.
        ArrayList<OverlayItem> items = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ReadDonorListCacheKt.readDonorListCache(app, continuation));
        List<String> listed = new ArrayList<>();
        for (OverlayItem item : items) listed.add(item.packageName);
        // Sorting makes the check independent of the order the reader returns.
        Collections.sort(listed);
        assertEquals(expected, listed);
    }

    @Test
    public void clearAllDeletesEveryOverlayAndEmptiesTheList() throws Exception {
        overlay("fwk.apk", "com.example.fwk", "android");
        overlay("app1.apk", "com.example.app1.overlay", APP);
        MainActivityFragment fragment = launch();
        assertEquals(4, fragment.getOverlayRows().items.size());

        // The clear-all menu item only opens a confirmation; nothing is deleted until its positive
        // button is pressed.
        shadowOf(activity).clickMenuItem(R.id.action_clear_overlays);
        shadowOf(getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertTrue(fragment.getOverlayRows().items.isEmpty());
        assertEquals(0, list(fragment).getAdapter().getItemCount());
        // Every file in the donors directory is gone.
        assertEquals(Collections.emptyList(), Arrays.asList(donors.list()));
        View view = fragment.requireView();
        assertEquals("App slots: 0 of 3 used", text(view, R.id.apps_slot_status));
        assertEquals("Framework slot: free", text(view, R.id.framework_slot_status));
    }
}
