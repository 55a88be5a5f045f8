/*
 * Deletes one homework entry from HomeworkFragment when invoked. It sends the delete request to
 * the server and removes the row from the list and adapter right away, without waiting for the
 * reply. Any exception is reported to Bugly rather than thrown to the caller.
 */
package app.fragment.handlers

import app.auth.interceptor.LiveDataResultCallback
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.main.bean.HomeworkListDataBean
import com.callalio.main.fragment.HomeworkFragment

@Suppress("UNCHECKED_CAST")
class HomeworkRemoveAction(
    private val position: Int,
    private val fragment: HomeworkFragment
) : Function0<Unit> {
    override fun invoke() {
        try {
            // A position outside the list does nothing at all: no request is sent and no row is
            // removed.
            if (position >= 0 && position < fragment.homeworkList.size) {
                val viewModel = fragment.getViewModel()
                val homeworkId = fragment.homeworkList.get(position).id
                val repository = viewModel.repository
                // The server result is posted to deleteHomeworkLiveData. If there is no repository
                // the request is skipped, but the row is still removed locally.
                if (repository != null) {
                    val liveData = viewModel.deleteHomeworkLiveData
                    repository.api.deleteHomework(homeworkId).subscribe(LiveDataResultCallback(liveData))
                }
                // The list shrinks before the adapter calls, so they see the new size. For
                // example, removing position 2 of 5 leaves 4 rows.
                fragment.homeworkList.removeAt(position)
                fragment.getHomeworkAdapter().notifyItemRemoved(position)
                fragment.getHomeworkAdapter().notifyItemRangeChanged(1, fragment.homeworkList.size)
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }
}
