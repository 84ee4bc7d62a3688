/*
 * Hands parseDonorEntries the node indices 0, 3, 6 and onward, so a list of length 7 yields
 * indices 0, 3 and 6.
 */
package welmeza

import android.content.Context
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import org.w3c.dom.NodeList

internal suspend fun readDonorOverlaysOne(
    overlayNodes: NodeList,
    donors: ArrayList<*>,
    context: Context,
    parentBlock: CoroutineScope,
    cacheFile: File
) = parseDonorEntries(
    context,
    overlayNodes,
    0 until overlayNodes.length step 3
)
