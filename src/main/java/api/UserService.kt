package api

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserPermissionResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/** app.api.UserApi's subject group request under the name the download check screen calls. */
interface UserService {
    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun getUserPermission(@Path("subjectId") subjectId: Int): Observable<RetrofitBaseBean<UserPermissionResponse>>
}
