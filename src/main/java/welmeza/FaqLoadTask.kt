/*
 * The row loop runs in whatever context invokes the task. Only the dialog work moves to the main
 * dispatcher through withContext, which suspends until the sheet has been shown. The sheet
 * background and the navigation bar get the same elevated surface colour, so the two match.
 */
package welmeza

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.elevation.ElevationOverlayProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import projekt.samsung.theme.compiler.R
import projekt.samsung.theme.compiler.activity.MainActivity

/**
 * Fills the FAQ sheet off the main thread: one question/answer row per index of [questions] and
 * [answers] (read in parallel) into [container], which lives in the not yet shown [view]. Then, on
 * the main thread, [view] is shown in a bottom sheet styled like the app's other sheets.
 * [completion] is the coroutine slot of the caller's shape; the task holds no state of its own.
 */
class FaqLoadTask(
    val activity: MainActivity,
    val questions: Array<String>,
    val answers: Array<String>,
    val container: LinearLayout,
    val view: View,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The container is not attached to a window yet, so its rows can be built here.
        for (i in questions.indices) {
            // Because the root is null, the row gets container's default layout params when
            // addView attaches it.
            val row = View.inflate(activity, R.layout.faq_item, null)
            row.findViewById<TextView>(R.id.faq_question).text = questions[i]
            // answers must be at least as long as questions, or answers[i] throws
            // ArrayIndexOutOfBoundsException. Extra answers are ignored, and an empty questions
            // array gives an empty sheet.
            row.findViewById<TextView>(R.id.faq_answer).text = answers[i]
            container.addView(row)
        }
        withContext(Dispatchers.Main) {
            val elevation = activity.resources.getDimension(R.dimen.bottom_sheet_elevation)
            // Surface colour of the sheet with the theme's elevation overlay applied
            val surfaceColor = ElevationOverlayProvider(activity)
                .compositeOverlayWithThemeSurfaceColorIfNeeded(elevation)
            val dialog = BottomSheetDialog(activity)
            dialog.setContentView(view)
            // When the dialog has no window, both colour steps are skipped, but the sheet still
            // shows.
            dialog.window?.apply {
                findViewById<View>(R.id.design_bottom_sheet).setBackgroundColor(surfaceColor)
                navigationBarColor = surfaceColor
            }
            // Dismissing the sheet then slides it away instead of removing it at once.
            dialog.dismissWithAnimation = true
            dialog.show()
        }
    }
}
