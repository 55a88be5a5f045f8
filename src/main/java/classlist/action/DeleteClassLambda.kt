package classlist.action

import app.click.LifecycleBinder
import com.callalio.common.bean.ClassBean
import com.callalio.me.fragment.ClassListFragment

/**
 * Dissolves the class held by classBean; the result reaches the view model through
 * booleanLiveData4.
 */
class DeleteClassLambda(
    private val fragment: ClassListFragment,
    private val classBean: ClassBean
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val classId = classBean.classId.toString()
        // The request only goes out when both the repository and its service are available
        val repository = viewModel.repo
        if (repository != null) {
            val liveData = viewModel.booleanLiveData4
            val service = repository.api
            if (service != null) {
                val call = service.removeClass(classId)
                // A null call sends nothing and reports nothing.
                if (call != null) {
                    LifecycleBinder.bindLifecycle(liveData, call)
                }
            }
        }
    }
}
