/*
 * Deletes the class held at construction. Its classId is converted to a string and passed to the
 * service's delete call, which is bound to deleteClassLiveData through LifecycleBinder. When the
 * repository, service or call is missing, it returns without binding and posts nothing.
 */
package classlist.action

import app.click.LifecycleBinder
import com.callalio.common.bean.ClassBean
import com.callalio.me.fragment.ClassListFragment

class DeleteClassLambda(
    private val fragment: ClassListFragment,
    private val classBean: ClassBean
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val classId = classBean.classId.toString()
        // The request only goes out when both the repository and its service are available
        val repository = viewModel.repository
        if (repository != null) {
            val liveData = viewModel.deleteClassLiveData
            val service = repository.apiService
            if (service != null) {
                val call = service.deleteClass(classId)
                if (call != null) {
                    LifecycleBinder.bind(liveData, call)
                }
            }
        }
    }
}
