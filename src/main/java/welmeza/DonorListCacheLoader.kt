package welmeza

import android.content.Context
import android.content.pm.PackageManager
import java.io.File
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import projekt.samsung.theme.compiler.R

class DonorListCacheLoader(private val context: Context, private val range: IntProgression, private val overlayNodes: NodeList) {

    /**
     * Builds one item per donor entry in the range whose file exists and whose target package
     * resolves; anything else is dropped. A zero step makes fromClosedRange throw.
     */
    fun load(): ArrayList<OverlayItem> {
        val pm = context.packageManager
        val tempList = ArrayList<OverlayItem>()

        // The step may be negative, so the range is walked in whichever direction it points
        // The readers of the other thirds share the document, and a DOM is not safe for
        // concurrent reads (the JDK's lazily expanded one breaks), so each node is read alone.
        for (index in IntProgression.fromClosedRange(range.first, range.last, range.step)) synchronized(overlayNodes) {
            // Skips text and comment nodes that sit between elements in the node list.
            if (overlayNodes.item(index).nodeType != Node.ELEMENT_NODE) continue
            val element = overlayNodes.item(index) as Element
            val file = File(context.getDonorsFile(), element.getAttribute("fileName"))
            if (file.exists()) {
                val targetPackage: String = element.getAttribute("targetPkg")
                try {
                    // "fwk" marks the framework, which is installed as "android". Disabled targets
                    // still resolve.
                    val applicationInfo = pm.getApplicationInfo(if (targetPackage.equals("fwk")) "android" else targetPackage, PackageManager.GET_DISABLED_COMPONENTS)
                    val packageName = element.getAttribute("pkg")
                    // The framework's own label isn't meaningful here, so a string resource is
                    // used instead.
                    val label = if (targetPackage.equals("fwk")) context.getString(R.string.common_framework) else applicationInfo.loadLabel(pm).toString()
                    val icon = applicationInfo.loadIcon(pm)
                    // A versionName "1.2" and versionCode "5" give "1.2 (5)".
                    tempList.add(
                        OverlayItem(
                            packageName, targetPackage, label,
                            element.getAttribute("versionCode").let { versionCode ->
                                element.getAttribute("versionName").let { versionName ->
                                    "$versionName ($versionCode)"
                                }
                            }, icon, file
                        )
                    )
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
            }
        }
        return tempList
    }
}
