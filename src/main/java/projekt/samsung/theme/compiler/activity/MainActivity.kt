/*
 * Hosts the main screen: a bottom app bar, a menu bottom sheet driven by BottomSheetBehavior, and
 * a fragment container that gets a MainActivityFragment on a fresh start. onCreate wires each menu
 * entry and the sheet header to click helpers that share Ref flags and a counter with one
 * SheetStateCallback, which is registered on the sheet and kept in sheetCallback. The options menu
 * expands the sheet, deletes all listed overlays, or opens an import sheet listing the apps that
 * answer the IMPORT action. A picker result for importRequestCode is forwarded as one or more URIs
 * to this same package as a send intent of APK type.
 */
package projekt.samsung.theme.compiler.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.elevation.ElevationOverlayProvider
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import kotlin.jvm.internal.Ref
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.Synergy
import welmeza.ActivityCallback
import welmeza.BaseThemeClickListener
import welmeza.DismissListenerClick
import welmeza.ImportHandler
import welmeza.ImportItemClickListener
import welmeza.MainActivityFragment
import welmeza.SheetStateCallback
import welmeza.MenuSheetItemClick
import welmeza.MenuSheetTitleClick
import welmeza.OverlayItem
import welmeza.PrefsActionDialogListener
import welmeza.PrefsDialogListener
import welmeza.SheetOverlayClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.io.deleteRecursively
import welmeza.getPackageLabel
import welmeza.isAndroidQOrLater
import welmeza.ThemeConfig
import welmeza.recordException
import welmeza.runLaunchTask
import welmeza.toast

/**
 * Main Activity with the menu sheet, holding [MainActivityFragment]
 */
class MainActivity : AppCompatActivity() {
    /**
     * Results reach the import path in onActivityResult only when their request code equals this
     * value.
     */
    val importRequestCode = 512

    /**
     * Lazy so the lookup runs only after setContentView; from() throws if the view's layout params
     * carry no BottomSheetBehavior.
     */
    val sheetBehavior: BottomSheetBehavior<FrameLayout> by lazy {
        BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.menu_container))
    }

    /** The menu sheet's callback, also run directly by an entry clicked while the sheet is hidden. */
    var sheetCallback: SheetStateCallback? = null

    /** The view with this id in the activity's layout (menu sheet helpers look views up here). */
    fun findCachedViewById(id: Int): View = findViewById(id)

    /**
     * Opens the import bottom sheet. With no base theme installed it toasts, opens
     * BaseThemeSelectionActivity and returns before inflating anything. Otherwise it adds one row
     * per package resolving the IMPORT intent, shows the dialog, then wires the two fixed buttons.
     */
    fun showImportDialog() {
        if (!ThemeConfig.isThemeInstalled()) {
            toast(getString(R.string.base_theme_unset))
            startActivity(Intent(this@MainActivity, BaseThemeSelectionActivity::class.java))
            return
        }
        val sheetView = View.inflate(this, R.layout.import_dialog, null)
        val substratumButton = sheetView.findViewById<View>(R.id.substratum_button)
        val linearLayout = sheetView.findViewById<LinearLayout>(R.id.linearLayout)
        val fileExplorerButton = sheetView.findViewById<View>(R.id.file_explorer_button)
        // Elevation in pixels, used only to pick the overlay-tinted surface colour.
        val elevation = resources.getDimension(R.dimen.bottom_sheet_elevation)
        // Surface colour of the sheet with the theme's elevation overlay applied
        val surfaceColor =
            ElevationOverlayProvider(this).compositeOverlayWithThemeSurfaceColorIfNeeded(elevation)
        val bottomDialog = BottomSheetDialog(this@MainActivity)
        // Packages that can handle the import action
        val packages = arrayListOf<String>()
        // A package with several activities answering this action is listed once.
        for (resolveInfo in packageManager.queryIntentActivities(
            Intent("projekt.samsung.theme.compiler.IMPORT"),
            PackageManager.GET_META_DATA
        )) {
            if (resolveInfo.activityInfo.packageName !in packages) packages.add(resolveInfo.activityInfo.packageName)
        }

        for (importerPackage in packages) {
            // Every row gets its own handler, bound to the same dialog, layout, sheet view and
            // colour.
            val importHandler =
                ImportHandler(importerPackage, bottomDialog, this, linearLayout, sheetView, surfaceColor)
            val item = View.inflate(this, R.layout.import_app_item, null)
            val textView = item.findViewById<TextView>(R.id.textView)
            textView.setOnClickListener(
                ImportItemClickListener(
                    this,
                    importHandler,
                    importerPackage
                )
            )
            val iconSize =
                textView.context.resources.getDimension(R.dimen.import_app_item_icon).toInt()
            val icon = textView.context.packageManager.getApplicationInfo(importerPackage, 0)
                .loadIcon(textView.context.packageManager)
            // Draw the app icon into a bitmap and scale it to the item's icon size
            val bitmap = Bitmap.createBitmap(
                icon.intrinsicWidth,
                icon.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds match the bitmap so the icon fills it at its intrinsic size; the scaling to
            // iconSize happens afterwards, with filtering.
            icon.setBounds(0, 0, canvas.width, canvas.height)
            icon.draw(canvas)
            // Only the start slot gets the icon; the top, end and bottom slots are cleared.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                BitmapDrawable(
                    textView.context.resources,
                    Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)
                ),
                null, null, null
            )
            textView.text = getPackageLabel(importerPackage)
            // Index 1 puts each new row directly after the layout's first child, so rows end up in
            // reverse order; e.g. packages A then B are shown as B above A.
            linearLayout.addView(item, 1)
        }
        bottomDialog.apply {
            setContentView(sheetView)
            window?.apply {
                // design_bottom_sheet is the Material sheet container in the dialog's window; it
                // and the navigation bar get the same tinted colour so the sheet and the bar
                // match.
                findViewById<View>(R.id.design_bottom_sheet).setBackgroundColor(surfaceColor)
                navigationBarColor = surfaceColor
            }
            dismissWithAnimation = true
            show()
        }

        // Both buttons use the same listener class and the same dialog, told apart only by the
        // first argument: 0 for the substratum button, 1 for the file-explorer button.
        substratumButton.setOnClickListener(
            DismissListenerClick(
                0, this, bottomDialog
            )
        )
        fileExplorerButton.setOnClickListener(DismissListenerClick(1, this, bottomDialog))
    }

    /**
     * Back first hides an expanded menu sheet; in any other state (collapsed, hidden, dragging,
     * settling) the normal back handling runs, which can finish the activity.
     */
    override fun onBackPressed() {
        when (sheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED ->
                sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            else -> super.onBackPressed()
        }
    }

    /**
     * The suppression covers the deprecated systemUiVisibility flags used below.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before sheetBehavior is first used (addBottomSheetCallback below), because that
        // lazy lookup searches this layout.
        setContentView(R.layout.activity_main)
        val bottomAppBar = findViewById<BottomAppBar>(R.id.bottom_app_bar)
        // The bottom app bar becomes the action bar, so its Home item and the menu_main items
        // reach onOptionsItemSelected.
        setSupportActionBar(bottomAppBar)
        window.apply {
            // Let the layout draw behind the system bars
            decorView.apply {
                // The existing flags are OR-ed in, so flags already set on the decor view are
                // kept.
                systemUiVisibility = systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

        val fab = findViewById<ExtendedFloatingActionButton>(R.id.create_fab)
        fab.setOnClickListener(BaseThemeClickListener(this))

        // Bind the onClickListener for the scrim
        val cancelView = findViewById<View>(R.id.sheet_overlay)
        cancelView.setOnClickListener(SheetOverlayClickListener(this))

        // Setup buttons in menu sheet, onClickListeners too; each entry shares a flag with the sheet callback
        val updaterFlag = Ref.BooleanRef()
        val updater = findViewById<TextView>(R.id.base_theme_updater)
        // The indices 0 to 4 tell MenuSheetItemClick which entry it serves; each entry has its own
        // BooleanRef, starting false, and the same object goes to the sheet callback below, so
        // both sides read one value.
        updater.setOnClickListener(MenuSheetItemClick(0, this, updaterFlag))
        val settingsFlag = Ref.BooleanRef()
        val settings = findViewById<TextView>(R.id.night_mode_settings)
        settings.setOnClickListener(MenuSheetItemClick(1, this, settingsFlag))
        val advancedFlag = Ref.BooleanRef()
        val advanced = findViewById<TextView>(R.id.advanced_mode_switch)
        advanced.setOnClickListener(MenuSheetItemClick(2, this, advancedFlag))
        // Synergy.themeRepository must be set before this activity is created; the !! throws otherwise.
        if (Synergy.themeRepository!!.isAdvancedMode()) {
            // With advanced mode already on, the entry is relabelled and given a new icon so that
            // it offers switching the mode off; otherwise the layout's own text and icon stay.
            advanced.setText(R.string.disable_advanced_mode)
            advanced.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_disable_advanced_mode,
                0,
                0,
                0
            )
        }
        val faqFlag = Ref.BooleanRef()
        val faq = findViewById<TextView>(R.id.faq)
        faq.setOnClickListener(MenuSheetItemClick(3, this, faqFlag))
        val versionFlag = Ref.BooleanRef()
        val versionTextView = findViewById<TextView>(R.id.version)
        // The version number is a fixed string put into the R.string.version format.
        versionTextView.text = String.format(getString(R.string.version), "0.8.0")
        versionTextView.setOnClickListener(MenuSheetItemClick(4, this, versionFlag))

        val headerFlag = Ref.BooleanRef()
        // Starts at 0; the header click listener and the sheet callback share this one counter.
        val headerCounter = Ref.IntRef()
        findViewById<RelativeLayout>(R.id.menu_sheet_header).apply {
            // Inside apply, this is the RelativeLayout, so the activity has to be named
            // explicitly.
            setOnClickListener(MenuSheetTitleClick(this@MainActivity, headerCounter, headerFlag))
        }

        // Callback for the menu sheet
        val listener = SheetStateCallback(
            this,
            headerCounter,
            updaterFlag,
            settingsFlag,
            advancedFlag,
            faqFlag,
            versionFlag,
            headerFlag
        )

        sheetBehavior.addBottomSheetCallback(listener)
        // The same instance as the registered one, so flags changed through either path stay in
        // one place.
        sheetCallback = listener

        // Read once and handed to the dialog listeners below.
        val settingsRepo = Synergy.themeRepository!!

        // First launch dialog
        if (settingsRepo.preferences.getBoolean(settingsRepo.firstLaunchKey, true)) {
            // Shown while firstLaunchKey is absent or true; it cannot be cancelled, so it closes
            // only through OK, whose listener (code 6) receives the repository.
            val dialog = MaterialAlertDialogBuilder(this)
            dialog.setTitle(R.string.first_launch_dialog_title)
            dialog.setMessage(R.string.first_launch_dialog_text)
            dialog.setCancelable(false)
            dialog.setPositiveButton(R.string.ok, PrefsDialogListener(6, settingsRepo, this))
            dialog.show()
        }

        // Runs on every creation, recreation included, before the fragment check below can return
        // early.
        runLaunchTask(this, ActivityCallback(0, this))
        val applyThemeCallback = ActivityCallback(1, this)
        // Defaults to false, so the notice appears only after the flag is set to true;
        // setApplyNotice(false) right after show() makes it appear once per setting.
        if (settingsRepo.preferences.getBoolean(settingsRepo.applyNoticeKey, false)) {
            val dialog = MaterialAlertDialogBuilder(this)
            dialog.setTitle(getString(R.string.theme_apply_notif_title))

            val str =
                if (isAndroidQOrLater() && settingsRepo.isAdvancedMode()) {
                    R.string.theme_apply_notif_text_qie_advanced
                } else {
                    R.string.theme_apply_notif_text
                }
            dialog.setMessage(getString(str))
            dialog.setCancelable(false)
            dialog.setPositiveButton(
                R.string.ok,
                PrefsActionDialogListener(2, settingsRepo, this, applyThemeCallback)
            )
            dialog.show()
            settingsRepo.setApplyNotice(false)
        }

        // With no fragment_container in the layout, no fragment is added.
        if (findViewById<FrameLayout>(R.id.fragment_container) != null) {
            if (savedInstanceState != null) {
                // After recreation the fragment manager restores the existing fragment, and adding
                // one here would stack a second. This return also skips the cache cleanup at the
                // end.
                return
            }
            val firstFragment: Fragment = MainActivityFragment()
            // In case this activity was started with special instructions from an Intent,
            // pass the Intent's extras to the fragment as arguments
            firstFragment.arguments = intent.extras
            // Add the fragment to the 'fragment_container' FrameLayout
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, firstFragment).commit()
        }
        // Delete everything left in the cache directory
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * Always returns true, so every item, unknown ids included, counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Animate to completely visible
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            R.id.action_clear_overlays -> {

                val dialog = MaterialAlertDialogBuilder(this)
                dialog.setMessage(getString(
                            R.string.delete_all_overlays) +
                        "?")
                // The lambda runs only on Yes; No just dismisses through DismissListener.
                dialog.setPositiveButton(android.R.string.yes) { _, _ ->

                    val fm = supportFragmentManager
                    // Requires the container to hold a MainActivityFragment; the non-null cast
                    // throws for any other fragment and for an empty container.
                    val fragment = fm.findFragmentById(R.id.fragment_container) as MainActivityFragment

                    // delete the files of all listed overlays, then clear the list
                    fragment.overlayRows?.run {
                        // Files are deleted before clear(), while the items are still listed. Only
                        // OverlayItem entries have files. The list is cleared whether or not
                        // each delete succeeded.
                        items.asSequence().filterIsInstance<OverlayItem>()
                            .forEach { overlay ->
                                overlay.file.delete()
                            }
                        clear()
                    }

                    // Runs even when overlayRows is null and nothing was deleted.
                    fragment.updateSlotStatus()
                }
                dialog.setNegativeButton(android.R.string.no, DismissListener)
                dialog.show()
            }
            // Goes through the same base-theme check as any other call of showImportDialog.
            R.id.add_overlays -> showImportDialog()
        }
        return true
    }

    /**
     * Builds an intent to this same package: several picked files (clipData set) become
     * ACTION_SEND_MULTIPLE with a URI list, and one file becomes ACTION_SEND with data.data. Any
     * exception, such as no matching activity, shows import_fail and is recorded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and null data are ignored without any message.
        if (requestCode == importRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // clipData takes precedence even with one item; e.g. a single file returned
                // through clipData still goes out as SEND_MULTIPLE with a list of size 1.
                val openIntent = if (data.clipData != null) {
                    val list =  data.clipData?.let { clipData ->
                         arrayListOf<Uri>().run {
                            // Collects each item's uri in the picker's order.
                            repeat(clipData.itemCount) {
                                add(clipData.getItemAt(it).uri)
                            }
                            this
                        }
                    }
                    Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                        // setPackage limits resolution to this app's own activities.
                        setPackage(packageName)
                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
                        // Only activities here that filter on the APK MIME type can receive it.
                        type = "application/vnd.android.package-archive"
                    }
                } else {
                    Intent(Intent.ACTION_SEND).apply {
                        setPackage(packageName)
                        putExtra(Intent.EXTRA_STREAM, data.data)
                        type = "application/vnd.android.package-archive"
                    }
                }
                startActivity(openIntent)
            } catch (e: Exception) {
                toast(getString(R.string.import_fail))
                recordException(e)
            }
        }
    }
    /**
     * Inflates the items handled in onOptionsItemSelected, clear overlays and add overlays among
     * them.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }
}
