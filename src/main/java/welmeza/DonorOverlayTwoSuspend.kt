package welmeza

import android.content.Context
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import org.w3c.dom.NodeList

/**
 * Takes every third node starting at index 1, so a list of 7 nodes yields indices 1 and 4.
 */
internal suspend fun readDonorOverlaysTwo(
    overlayNodes: NodeList,
    donors: ArrayList<*>,
    context: Context,
    parentBlock: CoroutineScope,
    cacheFile: File
) = parseDonorEntries(
    context,
    overlayNodes,
    1 until overlayNodes.length step 3
)
