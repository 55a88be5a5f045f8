/*
 * Updates the class held at construction with the four dialog values and binds the service's
 * update call to updateClassLiveData through LifecycleBinder. The target id always comes from the
 * bean, never from the input. A missing repository, service or call means nothing is bound.
 */
package classlist.action

import app.click.LifecycleBinder
import com.callalio.common.bean.ClassBean
import com.callalio.me.fragment.ClassListFragment

class UpdateClassLambda(
    private val fragment: ClassListFragment,
    private val classBean: ClassBean
) : (String, String, String, String) -> Unit {

    override fun invoke(stageId: String, gradeName: String, gradeId: String, className: String) {
        val viewModel = fragment.viewModel
        val targetClassId = classBean.classId.toString()
        // The request only goes out when both the repository and its service are available
        val repository = viewModel.repository
        if (repository != null) {
            val liveData = viewModel.updateClassLiveData
            val service = repository.apiService
            if (service != null) {
                // The argument order differs from invoke's: id, class name, grade name, grade id,
                // then stage id.
                val call = service.updateClass(targetClassId, className, gradeName, gradeId, stageId)
                if (call != null) {
                    LifecycleBinder.bind(liveData, call)
                }
            }
        }
    }
}
