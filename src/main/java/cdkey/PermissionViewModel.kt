package cdkey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.api.UserApi
import com.callalio.common.bean.CdkeyBodyBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse
import network.ApiCall
import network.RequestHelper
import retrofit2.http.Body
import retrofit2.http.POST

/** Redemption of a code for the picked subject, and the permission reloaded after it. */
class PermissionViewModel : ViewModel() {
    @JvmField
    val permissionData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UserPermissionResponse>>>()
    @JvmField
    val exchangeData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()

    fun loadPermission(subjectId: Int) =
        RequestHelper.request(permissionData, ApiClient.create(UserApi::class.java).getUserPermission(subjectId))

    fun exchange(body: CdkeyBodyBean) =
        RequestHelper.request(exchangeData, ApiClient.create(CdkeyApi::class.java).exchange(body))
}

interface CdkeyApi {
    // no redemption endpoint is named in the project; this path is an assumption
    @POST("app-server/v1/user/cdkey/exchange")
    fun exchange(@Body body: CdkeyBodyBean): ApiCall<RetrofitBaseBean<Any>>
}
