package changeques

import androidx.fragment.app.FragmentActivity
import com.callalio.common.bean.Question

/**
 * 换题: the app's change dialog (com.callalio.common.dialog.ChangeQuesDialog) shown over [activity]
 * for the question [quesId], with its candidates; a pick or a dismissal goes to the callbacks, a pull
 * for more to [loadMore]. Shown once while it is up: a later call hands it the candidates as they come.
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
        dialog.onQuesChanged = { _, _ -> loadMore() }
        dialog.onDismissCallback = onDismiss
        dialog.show(manager, TAG)
    }
}
