/*
 * Handles the name and number submitted from an add-student form. It builds a request from the
 * activity's classId and those two values, then binds the API result to the view model's
 * addStudentResult.
 */
package app.ui.listener

import app.callback.LiveDataBinder
import com.callalio.common.bean.AddStudentRequestBean
import com.callalio.me.activity.ClassDetailActivity

class AddStudentAction(private val activity: ClassDetailActivity) : (String, String) -> Unit {

    override fun invoke(stuName: String, stuNo: String) {
        val viewModel = activity.viewModel
        val request = AddStudentRequestBean(activity.classId, stuName, stuNo)
        viewModel.repository?.let { repository ->
            val liveData = viewModel.addStudentResult
            // If the repository or api is null, no request is sent and addStudentResult is not
            // updated.
            repository.api?.addStudent(request)?.let { LiveDataBinder.bind(liveData, it) }
        }
    }
}
