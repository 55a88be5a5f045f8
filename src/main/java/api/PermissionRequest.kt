package api

import com.callalio.common.bean.UserPermissionResponse
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's group in a subject as the redeem-code screen asks for it, its reply read whole. */
interface PermissionRequest {
    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun getPermission(@Path("subjectId") subjectId: Int): ApiCall<UserPermissionResponse>
}
