package app.viewmodel

import app.flow.CatchFlow
import app.flow.QueryFlow
import app.repository.LoadClassListSuspend
import com.callalio.common.bean.RetrofitBaseBean

/**
 * Loads the class list for [eduId]; a failure is posted as an unsuccessful bean carrying the error message.
 */
suspend fun loadClassList(vm: ApiViewModel, eduId: String) {
    // A null vm.repository throws here, before CatchFlow exists, so the caller sees it and no
    // failure bean is posted.
    CatchFlow(QueryFlow(LoadClassListSuspend(vm.repository!!, eduId, null))) { e ->
        e.printStackTrace()
        vm.classesLiveData2.value = RetrofitBaseBean(false, null, "", e.message)
    }
        .collect { bean ->
            vm.classesLiveData2.value = bean
        }
}
