package welmeza

import android.content.Context
import java.io.FileInputStream
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun readDonorListCache(
    context: Context
): ArrayList<OverlayItem> {
    val xml_file = context.getDonorsListFile()
    val indices = ArrayList<OverlayItem>()
    // The stream stays open until coroutineScope returns, which waits for all three jobs.
    FileInputStream(xml_file)
        .use { input ->
            val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(input)
            // Merges adjacent text nodes before reading.
            doc.documentElement.normalize()
            val overlays = doc.getElementsByTagName("overlay")
            // Walks the whole node list once here, so the three jobs below only read it.
            overlays.length
            coroutineScope {
                // The overlay nodes are read by three parallel jobs whose results are joined in order
                val firstOverlays = async {
                    readDonorOverlaysOne(overlays, indices, context, this@coroutineScope, xml_file)
                }
                val secondOverlays = async {
                    readDonorOverlaysTwo(overlays, indices, context, this@coroutineScope, xml_file)
                }
                val thirdOverlays = async {
                    readDonorOverlaysThree(overlays, indices, context, this@coroutineScope, xml_file)
                }
                // Appending waits for all three jobs; if any fails, coroutineScope cancels the
                // rest and throws, so nothing is added.
                indices.addAll(firstOverlays.await() + secondOverlays.await() + thirdOverlays.await())

                return@coroutineScope
            }
        }
    return indices
}
