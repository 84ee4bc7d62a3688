/*
 * Drives MainActivity under Robolectric the way the app starts it, then checks the first-launch
 * dialog, the menu sheet's entries and the dialogs those entries open. Every launch goes through
 * start, which sets the activity up and then runs settle to play out delayed main-looper work. The
 * helpers build on each other: tap calls openSheet, which asserts the sheet is expanded before the
 * entry is clicked. Tests then read whatever dialog came last from ShadowDialog. The shared
 * ThemeRepository's preferences are the state that carries between launches, and tests write them
 * before starting the activity.
 */
package projekt.samsung.theme.compiler;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import projekt.samsung.theme.compiler.activity.MainActivity;
import welmeza.MainActivityFragment;
import welmeza.ThemeRepository;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its menu sheet, through MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Comes from the running application, so values written here are the ones the activity reads
     * when it starts.
     */
    private final ThemeRepository repo = Synergy.themeRepository;

    static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return c;
    }

    static void settle() {
        // Moves the paused main looper's clock two seconds forward and runs every task due by
        // then, so delayed sheet state changes and dialog posts have happened before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private ActivityController<MainActivity> seen() {
        // commit writes synchronously, so the first-launch flag is already false when the activity
        // is created and no first-launch dialog covers the sheet.
        repo.preferences.edit().putBoolean(repo.firstLaunchKey, false).commit();
        return start();
    }

    private static void openSheet(MainActivity a) {
        // The home menu item is what opens the sheet; the assertion fails early if it did not
        // expand.
        shadowOf(a).clickMenuItem(android.R.id.home);
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, a.getSheetBehavior().getState());
    }

    /** Opens the sheet, taps the entry (n times) and lets the sheet hide. */
    private static void tap(MainActivity a, int id, int n) {
        openSheet(a);
        // All clicks land while the sheet is expanded; the settle afterwards lets the sheet hide
        // and any dialog opened by the entry show.
        for (int i = 0; i < n; i++) a.findViewById(id).performClick();
        settle();
    }

    private static String message(Dialog d) {
        // android.R.id.message is the standard AlertDialog message view, so this works for any
        // plain AlertDialog the screen shows.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static void ok(Dialog d) {
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling after the click lets the dismissal and any follow-up work, such as a label
        // change, finish before the caller asserts.
        settle();
    }

    @Test
    public void firstLaunchDialogUntilOk() {
        MainActivity a = start().get();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainActivityFragment);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertFalse(shadowOf(first).isCancelable());
        ok(first);
        start();
        // The second launch shows no dialog, so the latest dialog is still the first one; a new
        // prompt would be a different object and fail assertSame.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertFalse(first.isShowing());
    }

    @Test
    public void advancedSwitchFlipsModeAndLabelAfterHide() {
        ActivityController<MainActivity> c = seen();
        // One click on the switch entry shows a warning first; advanced mode only turns on after
        // its OK, and the entry's label is read after that.
        tap(c.get(), R.id.advanced_mode_switch, 1);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(c.get().getString(R.string.advanced_mode_enable_warning_message), message(warning));
        ok(warning);
        assertTrue(repo.isAdvancedMode());
        TextView entry = c.get().findViewById(R.id.advanced_mode_switch);
        assertEquals(c.get().getString(R.string.disable_advanced_mode), entry.getText().toString());
    }

    private void magicWord(MainActivity a, String word) {
        // Seven taps on the sheet header open the sheet holding the magic_input field.
        tap(a, R.id.menu_sheet_header, 7);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.magic_input)).setText(word);
        sheet.findViewById(R.id.done_button).performClick();
        settle();
    }

    @Test
    public void magicWordsToggleByStoredStateAndWrongWordToasts() {
        // With the flag already on, the same word reverts it, so the revert message is expected
        // and the flag ends up false.
        repo.setUmpahEnabled(true);
        MainActivity a = seen().get();
        magicWord(a, "umpahumpah");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.magic_word_umpahumpah_revert), message(d));
        ok(d);
        assertFalse(repo.isUmpahEnabled());

        magicWord(a, "ZIMZALABIM");
        d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.magic_word_zimzalabim), message(d));
        ok(d);
        // The default of true means the assertion only passes if false was actually stored, not if
        // the key is merely absent.
        assertFalse(repo.preferences.getBoolean(repo.zimzalabimKey, true));

        magicWord(a, "ABRACADABRA");
        // An unrecognised word gives a ":/" toast and no dialog.
        assertEquals(":/", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyNoticeClearedAsItShowsWithAdvancedText() {
        // Both flags are set before start, so the apply notice appears on launch and uses its
        // advanced-mode text.
        repo.setAdvancedMode(true);
        repo.setApplyNotice(true);
        MainActivity a = seen().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.theme_apply_notif_text_qie_advanced), message(d));
        // Read while the dialog is still showing, which shows the notice flag is cleared as soon
        // as the notice is shown, not when it is dismissed.
        assertFalse(repo.preferences.getBoolean(repo.applyNoticeKey, false));
    }

    @Test
    public void aboutDialogShowsVersionAndYearRange() {
        MainActivity a = seen().get();
        tap(a, R.id.version, 1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.version, "0.8.0"), ((TextView) d.findViewById(R.id.version)).getText().toString());
        String years = "2019\u2013" + Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(a.getString(R.string.copyright, years), ((TextView) d.findViewById(R.id.copyright)).getText().toString());
    }

    @Test
    public void scrimAndBackHideTheSheet() {
        MainActivity a = seen().get();
        View scrim = a.findViewById(R.id.sheet_overlay);
        openSheet(a);
        assertEquals(View.VISIBLE, scrim.getVisibility());
        // A tap on the scrim hides the sheet, and the scrim itself goes to GONE.
        scrim.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, a.getSheetBehavior().getState());
        assertEquals(View.GONE, scrim.getVisibility());
        openSheet(a);
        // Back with the sheet open only hides the sheet; the activity must not finish.
        a.onBackPressed();
        settle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, a.getSheetBehavior().getState());
        assertFalse(a.isFinishing());
    }

    @Test
    public void faqSheetHasOneRowPerQuestion() throws InterruptedException {
        MainActivity a = seen().get();
        Dialog before = ShadowDialog.getLatestDialog();
        tap(a, R.id.faq, 1);
        // The FAQ dialog can show after the first settle has returned, so this polls for up to 100
        // rounds of 50 ms of real time, about five seconds. Each round settles again and stops
        // once the latest dialog differs from the one captured before the tap.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(50);
            settle();
        }
        LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.faq_container);
        // One child row per entry in faq_questions, so adding a question without a row, or the
        // reverse, fails here.
        assertEquals(a.getResources().getStringArray(R.array.faq_questions).length, rows.getChildCount());
    }
}
