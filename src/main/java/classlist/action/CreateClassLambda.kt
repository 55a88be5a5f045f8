/*
 * Builds a create-class request from the four dialog values and binds the service's create call to
 * createClassLiveData through LifecycleBinder. When the repository, service or call is missing, it
 * returns without binding, so nothing reaches the LiveData.
 */
package classlist.action

import app.click.LifecycleBinder
import com.callalio.common.bean.CreateClassRequestBean
import com.callalio.me.fragment.ClassListFragment

class CreateClassLambda(private val fragment: ClassListFragment) :
    (String, String, String, String) -> Unit {

    override fun invoke(stageId: String, gradeName: String, gradeId: String, className: String) {
        val viewModel = fragment.viewModel
        // The bean takes the values in a different order from invoke's parameters: class name,
        // grade name, stage id, then grade id.
        val request = CreateClassRequestBean(className, gradeName, stageId, gradeId)
        // The request only goes out when both the repository and its service are available
        val repository = viewModel.repository
        if (repository != null) {
            val liveData = viewModel.createClassLiveData
            val service = repository.apiService
            if (service != null) {
                val call = service.createClass(request)
                if (call != null) {
                    LifecycleBinder.bind(liveData, call)
                }
            }
        }
    }
}
