/*
 * Passes parseDonorEntries the nodes at indices 2, 5, 8 and onward, so a list of length 7 yields
 * indices 2 and 5.
 */
package welmeza

import android.content.Context
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import org.w3c.dom.NodeList

internal suspend fun readDonorOverlaysThree(
    overlayNodes: NodeList,
    donors: ArrayList<*>,
    context: Context,
    parentBlock: CoroutineScope,
    cacheFile: File
) = parseDonorEntries(
    context,
    overlayNodes,
    2 until overlayNodes.length step 3
)
