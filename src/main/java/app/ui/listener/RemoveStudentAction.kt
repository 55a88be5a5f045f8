package app.ui.listener

import app.callback.LiveDataBinder
import com.callalio.common.bean.StudentBean
import com.callalio.me.activity.ClassDetailActivity

class RemoveStudentAction(val activity: ClassDetailActivity, val student: StudentBean) : () -> Unit {
    /**
     * Removes this student from the activity's current class. The result arrives via
     * removeStudentLiveData. Without a repository or apiService, nothing is sent.
     */
    override fun invoke() {
        val viewModel = activity.viewModel
        val classId = activity.classId
        val studentId = student.id
        // The result lands in booleanLiveData7, which the screen observes for deletes.
        viewModel.repo?.api?.removeStudentFromClass(classId, studentId.toString())?.let {
            LiveDataBinder.bind(viewModel.booleanLiveData7, it)
        }
    }
}
