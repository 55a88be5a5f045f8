/*
 * Handles the name and number submitted from an edit-student form. It sends the given student's id
 * with the new values and binds the API result to the view model's editStudentResult.
 */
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
        val studentId = student.id
        viewModel.repository?.let { repository ->
            val liveData = viewModel.editStudentResult
            // With no repository or api, no call is made and editStudentResult is not updated.
            repository.api?.editStudent(studentId, stuName, stuNo)?.let { LiveDataBinder.bind(liveData, it) }
        }
    }
}
