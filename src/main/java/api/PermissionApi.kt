package api

import com.callalio.common.bean.UserPermissionResponse
import io.reactivex.Observable
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's group in a subject, its reply read whole (UserPermissionResponse's data). */
interface PermissionApi {
    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun getUserPermission(@Path("subjectId") subjectId: Int): ApiCall<UserPermissionResponse>

    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun getUserPermissionRx(@Path("subjectId") subjectId: Int): Observable<UserPermissionResponse>
}
