package welmeza

import java.io.File
import java.util.ArrayList
import org.w3c.dom.NodeList

/**
 * Takes every third node starting at index 0, so a list of 7 nodes yields indices 0, 3 and 6.
 */
internal suspend fun donorOverlayOneSuspend(
    overlayNodes: NodeList,
    donors: ArrayList<*>,
    cacheReader: ReadDonorListCache,
    parentBlock: ReadDonorListCacheBlock,
    cacheFile: File
) = parseDonorEntries(
    cacheReader.context,
    overlayNodes,
    0 until overlayNodes.length step 3
)
