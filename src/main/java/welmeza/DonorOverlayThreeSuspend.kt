package welmeza

import java.io.File
import java.util.ArrayList
import org.w3c.dom.NodeList

/**
 * Takes every third node starting at index 2, so a list of 7 nodes yields indices 2 and 5.
 */
internal suspend fun donorOverlayThreeSuspend(
    overlayNodes: NodeList,
    donors: ArrayList<*>,
    cacheReader: ReadDonorListCache,
    parentBlock: ReadDonorListCacheBlock,
    cacheFile: File
) = parseDonorEntries(
    cacheReader.context,
    overlayNodes,
    2 until overlayNodes.length step 3
)
