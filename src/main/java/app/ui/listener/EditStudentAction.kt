package app.ui.listener

import app.callback.LiveDataBinder
import com.callalio.common.bean.StudentBean
import com.callalio.me.activity.ClassDetailActivity

class EditStudentAction(
    private val activity: ClassDetailActivity,
    private val student: StudentBean
) : (String, String) -> Unit {

    override fun invoke(stuName: String, stuNo: String) {
        val viewModel = activity.viewModel
        // The id comes from the student given at construction, not from the edited fields.
        val studentId = student.id
        // With no repository or no api, no request is sent. The result lands in booleanLiveData6,
        // which the screen observes for edits.
        viewModel.repo?.api?.updateStudent(studentId.toString(), stuName, stuNo)?.let { LiveDataBinder.bind(viewModel.booleanLiveData6, it) }
    }
}
