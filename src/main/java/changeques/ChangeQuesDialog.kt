package changeques

import androidx.compose.runtime.snapshotFlow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.callalio.common.bean.Question

/**
 * 换题: the app's change dialog (com.callalio.common.dialog.ChangeQuesDialog) shown over [activity]
 * for the question [quesId], with its candidates; a pick or a dismissal goes to the callbacks, a pull
 * for more to [loadMore]. Shown once while it is up: it shows [questions] as they come.
 */
object ChangeQuesDialog {
    private const val TAG = "changeQues"

    fun show(
        activity: FragmentActivity,
        subjectId: Int,
        quesId: String,
        questions: MutableList<Question>,
        hasMore: Boolean,
        loadMore: () -> Unit,
        onChangeQuesClick: (Question) -> Unit,
        onDismiss: () -> Unit,
    ) {
        val manager = activity.supportFragmentManager
        val shown = manager.findFragmentByTag(TAG) as? com.callalio.common.dialog.ChangeQuesDialog
        if (shown != null) {
            shown.adapter.setList(ArrayList(questions))
            return
        }
        val dialog = com.callalio.common.dialog.ChangeQuesDialog(0, quesId, ArrayList(questions), hasMore, onChangeQuesClick)
        // The sheet asks for page 1 when it opens empty (the page is reading it already) and for later pages on a pull.
        dialog.onQuesChanged = { _, page -> if (page > 1) loadMore() else dialog.refreshLayout?.finishRefresh() }
        dialog.onDismissCallback = onDismiss
        // The candidates come after the sheet opens: it follows the page's list while it is up.
        dialog.lifecycleScope.launchWhenStarted {
            snapshotFlow { questions.toList() }.collect {
                if (it.isNotEmpty()) {
                    dialog.refreshLayout?.finishRefresh()
                    dialog.adapter.setList(ArrayList(it))
                }
            }
        }
        dialog.show(manager, TAG)
    }
}
