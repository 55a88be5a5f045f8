/*
 * Fetches a user's permission for a limit id and exposes it as LiveData. At construction a
 * ServiceHolder is built from a PermissionModule through wrapped service and repository factories.
 * loadPermission, also reachable as getUserPermission, enqueues the service call, and the response
 * lands in permissionLiveData, which userPermissionLiveData returns as the same object.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.enqueueToLiveData
import app.permission.PermissionModule
import app.providers.ScopedProvider
import app.repofactory.RepositoryFactory
import app.repository.ServiceHolder
import app.servicefactory.ServiceFactory
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse

class UserPermissionViewModel : ViewModel() {
    var repository: ServiceHolder? = null
    val permissionLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UserPermissionResponse>>>()

    init {
        // The repository is built from the service provider of the same module
        val module = PermissionModule()
        val serviceProvider = ScopedProvider.wrap(ServiceFactory(module, 5))
        repository = ScopedProvider.wrap(RepositoryFactory(module, serviceProvider, 7)).get() as ServiceHolder
    }

    /** permissionLiveData and loadPermission under the names the composition centre calls. */
    val userPermissionLiveData get() = permissionLiveData

    fun getUserPermission(limitId: Int) = loadPermission(limitId)

    /**
     * When repository, its service or the returned call is null, nothing is enqueued and
     * permissionLiveData keeps its previous value.
     */
    fun loadPermission(limitId : Int){
        repository?.service?.getUserPermission(limitId)?.let { call ->
            enqueueToLiveData(permissionLiveData, call)
        }
    }
}
