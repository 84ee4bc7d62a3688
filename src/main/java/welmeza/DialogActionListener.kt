/*
 * Runs one of five actions when a dialog button is pressed, chosen by the actionId fixed at
 * construction, and casts host to the type that action needs. Id 0 builds one uninstall intent per
 * package and starts them together. Id 1 opens the theme screen, and id 2 finishes the activity
 * and the activities below it that share its affinity. Id 3 opens the install page in a Custom
 * Tabs browser, or in WebViewActivity when none is found, and then finishes the activity; id 4
 * only finishes it. The browser choice is kept in CustomTabsPackageHelper.packageNameToUse, so the
 * package manager lookups run only while that field is null.
 */
package welmeza

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.activity.NightModeLaunchActivity

import saschpe.android.customtabs.WebViewActivity

/**
 * actionId and host must match: each branch casts host to one specific type and throws
 * ClassCastException when it is anything else, and any id outside 0 to 4 throws as well.
 */
class DialogActionListener(val actionId: Int, val host: Any) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (actionId) {
            0 -> {
                host as UninstallHost
                // All uninstall intents go into a single startActivities call, which stacks them
                // so the user confirms each package in turn.
                val intentList = mutableListOf<Intent>()
                val iterator = host.packages.iterator()
                while (iterator.hasNext()) {
                    val packageName = iterator.next()
                    val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
                    intent.data = Uri.parse("package:$packageName")
                    intentList.add(intent)
                }
                // With an empty package set nothing is started.
                if (intentList.size > 0) {
                    val context = host.dialogListener.fragment.holder.activity
                    context.startActivities(intentList.toTypedArray())
                }
            }

            1 -> {
                (host as BaseThemeClickListener).activity.startGalaxyThemesMyThemeActivity()
            }

            2 -> {
                host as AffinityHost
                host.holder.host.outer.requireActivity().finishAffinity()
            }

            3 -> {
                host as NightModeLaunchActivity
                val intent = Intent(Intent.ACTION_VIEW)
                // Opaque background color for the toolbar and the navigation bar
                val color = host.getColor(R.color.background) or -0x1000000
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
                // The SESSION key must be present for the browser to treat the intent as a Custom
                // Tab, even with a null binder; on this freshly built intent the check always
                // passes.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val sessionBundle = Bundle()
                    sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(sessionBundle)
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                val colorBundle = Bundle()
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color)
                colorBundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", color)
                intent.putExtras(colorBundle)
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                val uri = Uri.parse(host.getString(R.string.night_plugin_install_url))
                // Browser package supporting Custom Tabs, looked up once and cached
                var packageName = CustomTabsPackageHelper.packageNameToUse
                if (packageName == null) {
                    val packageManager = host.packageManager
                    // A generic web intent finds every installed browser, and resolveActivity
                    // gives the default handler for it, if any.
                    val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
                    val defaultHandler = packageManager.resolveActivity(activityIntent, 0)?.activityInfo?.packageName
                    val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, 0)
                    val packagesSupportingCustomTabs = ArrayList<String>()
                    // Only browsers that also expose the Custom Tabs service are kept as
                    // candidates.
                    for (info in resolvedActivityList) {
                        val serviceIntent = Intent()
                        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                        serviceIntent.setPackage(info.activityInfo.packageName)
                        if (packageManager.resolveService(serviceIntent, 0) != null) {
                            packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                        }
                    }
                    // No candidates gives null and one candidate is used as is; with several, the
                    // default handler wins if it qualifies, otherwise a fixed preference order of
                    // package names applies.
                    packageName = if (packagesSupportingCustomTabs.isEmpty()) {
                        null
                    } else if (packagesSupportingCustomTabs.size == 1) {
                        packagesSupportingCustomTabs[0]
                    } else {
                        // A default handler with its own intent filters for web links is not used
                        var hasSpecializedHandler = false
                        if (!TextUtils.isEmpty(defaultHandler)) {
                            try {
                                val handlers = host.packageManager
                                        .queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER)
                                if (handlers.size != 0) {
                                    for (handler in handlers) {
                                        val filter = handler.filter
                                        // A handler counts as specialized when its resolved filter
                                        // lists both data authorities and data paths.
                                        if (filter != null && filter.countDataAuthorities() != 0
                                                && filter.countDataPaths() != 0
                                                && handler.activityInfo != null) {
                                            hasSpecializedHandler = true
                                            break
                                        }
                                    }
                                }
                            } catch (e: RuntimeException) {
                                // A failure here is only logged and leaves hasSpecializedHandler
                                // false.
                                Log.e(CustomTabsPackageHelper.TAG, "Runtime exception while getting specialized handlers")
                            }
                        }
                        // For example, if the default handler is a candidate and no specialized
                        // handler was found, it is chosen even when the preferred packages are
                        // installed too.
                        if (!TextUtils.isEmpty(defaultHandler) && !hasSpecializedHandler
                                && packagesSupportingCustomTabs.contains(defaultHandler)) {
                            defaultHandler
                        } else if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
                            "com.android.chrome"
                        } else if (packagesSupportingCustomTabs.contains("com.chrome.beta")) {
                            "com.chrome.beta"
                        } else if (packagesSupportingCustomTabs.contains("com.chrome.dev")) {
                            "com.chrome.dev"
                        } else if (!packagesSupportingCustomTabs.contains("com.google.android.apps.chrome")) {
                            null
                        } else {
                            "com.google.android.apps.chrome"
                        }
                    }
                    // A null result is cached as well, which leaves the field null, so the whole
                    // lookup repeats on the next press.
                    CustomTabsPackageHelper.packageNameToUse = packageName
                }
                // Without a usable browser the URL is passed as a string extra to the in-app web
                // view.
                if (packageName == null) {
                    host.startActivity(Intent(host, WebViewActivity::class.java)
                            .putExtra(WebViewActivity.EXTRA_URL, uri.toString()))
                } else {
                    // The referrer tells the browser which app opened the page.
                    intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://" + host.packageName))
                    intent.setPackage(packageName)
                    intent.data = uri
                    host.startActivity(intent, null)
                }
                // The activity finishes after either launch path.
                host.finish()
            }

            4 -> {
                (host as NightModeLaunchActivity).finish()
            }

            else -> throw NullPointerException()
        }
    }
}
