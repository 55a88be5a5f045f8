/*
 * Sends the remove-student request for one student of the activity's class and routes the result
 * into removeStudentLiveData; it serves as the confirm action of the delete dialog.
 */
package app.ui.listener

import callback.LiveDataUtils
import com.callalio.common.bean.StudentBean
import com.callalio.me.activity.ClassDetailActivity

class RemoveStudentAction(val activity: ClassDetailActivity, val student: StudentBean) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val classId = activity.classId
        val studentId = student.id
        val repository = viewModel.repository
        // With no repository or apiService, nothing is sent and nothing is reported.
        if (repository != null) {
            val liveData = viewModel.removeStudentLiveData
            val call = repository.apiService?.removeStudent(classId, studentId)
            if (call != null) {
                LiveDataUtils.subscribe(liveData, call)
            }
        }
    }
}
