/*
 * Loads message catalogs, per-catalog counts and mark-all-read results into LiveData fields that
 * pages observe. The init block builds the repository through lazy factories. Each load method
 * then goes from the repository to its service to LiveDataBinder.observe to fill one LiveData. If
 * the repository, its service or the call's result is null, the method does nothing.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.LiveDataBinder
import app.di.LazyProvider
import app.repofactory.RepositoryFactory
import app.module.ServiceModule
import app.servicefactory.ServiceFactory
import app.repository.ApiServiceHolder
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.message.MessageDetailBean
import com.callalio.common.bean.message.MessageListBean
import com.callalio.common.bean.message.MessageTypeBean

class MessageViewModel : ViewModel() {
    /** The holder, as a field the message list's row actions read; the loads below use it as repository. */
    @JvmField
    var serviceHolder: ApiServiceHolder? = null
    /**
     * Delegates to serviceHolder, so reading or assigning repository reads or assigns that same
     * field; there is one holder, not two.
     */
    var repository by ::serviceHolder
    val messageListLiveData = MutableLiveData<RetrofitBaseBean<MessageListBean>>()
    val messageDetailLiveData = MutableLiveData<RetrofitBaseBean<MessageDetailBean>>()
    val boolResultLiveData = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val boolResultLiveData2 = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val idBoolLiveData = MutableLiveData<RetrofitBaseBean<Boolean>>()
    val countLiveData = MutableLiveData<RetrofitBaseBean<Int>>()
    val typeListLiveData =
        MutableLiveData<RetrofitBaseBean<List<MessageTypeBean>>>()

    init {
        // 服务与仓库均通过懒加载提供，仓库依赖服务
        val serviceModule = ServiceModule()
        val serviceLazy = LazyProvider.wrap(ServiceFactory(serviceModule, 6))
        // The cast throws ClassCastException if the factory's get() yields anything but an
        // ApiServiceHolder.
        repository = LazyProvider.wrap(RepositoryFactory(serviceModule, serviceLazy, 1)).get() as ApiServiceHolder
    }

        /**
     * 获取消息分类
     */
    fun loadMessageTypes() {
        repository?.also {
            // Because also is inline, return leaves loadMessageTypes itself, so a null service or
            // null call result binds nothing and leaves typeListLiveData as it was.
            LiveDataBinder.observe(typeListLiveData, it.service?.getMessageTypes() ?: return)
        }
    }

    /**
     * 根据分类id查询消息数量
     */
    /** The unread count, under the name the home tab asks for it. */
    fun fetchCount(catalogId: String) = loadCatalogCount(catalogId)

    fun loadCatalogCount(catalogId: String) {
        repository?.also {
            LiveDataBinder.observe(countLiveData, it.service?.getMessagesCount(catalogId) ?: return)
        }
    }


    /**
     * 根据id全部标记为已读
     */
    fun checkIdStatus(id: String) {
        repository?.also {
            LiveDataBinder.observe(idBoolLiveData, it.service?.readAllMessages(id) ?: return)
        }
    }

    /** Marks every message of the catalog read, as checkIdStatus does ("" = all catalogs). */
    fun markRead(catalogId: String) = checkIdStatus(catalogId)


}
