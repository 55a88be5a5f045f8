package app.api

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.UserPermissionResponse

import io.reactivex.Observable

import network.ApiCall

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The three groupInfo methods send the same GET for a subject id. They differ only in name and in
 * the returned wrapper type.
 */
interface UserApi {

    /**
     * 获取用户信息
     */
    @GET("app-server/v1/user/info")
    fun getUserInfo(): ApiCall<RetrofitBaseBean<UserInfoResponse>>

    /** getUserInfo under the name the scan screen's real-name check calls. */
    @GET("app-server/v1/user/info")
    fun getRealNameAuth(): ApiCall<RetrofitBaseBean<UserInfoResponse>>

    /** The same user info, as the archive screen asks for it before its list. */
    @GET("app-server/v1/user/info")
    fun request(): ApiCall<RetrofitBaseBean<UserInfoResponse>>

    /**
     * 动态获取科目组段信息
     */
    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun getUserPermission(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<UserPermissionResponse>>

    /** The same group info, as the profile tab asks for it. */
    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun getPermission(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<UserPermissionResponse>>

    /**
     * 再次动态获取科目组段信息
     */
    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun getUserPermissionAgain(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<UserPermissionResponse>>

    /**
     * 通过观察者动态获取科目组信息
     */
    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun observeUserPermission(@Path("subjectId") subjectId: Int): Observable<RetrofitBaseBean<UserPermissionResponse>>

}
