package api

import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.UserPermissionResponse
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The member goods (the plans of each kind), asked for once the member screen's coupons have come. */
interface CouponApi {
    @GET("app-server/v1/member/pay")
    fun getCouponList(): ApiCall<RetrofitBaseBean<MemberResponse>>
}

/** The user's account and membership, as the member screen reads them. */
interface UserApi {
    @GET("app-server/v1/user/info")
    fun getUserInfo(): ApiCall<RetrofitBaseBean<UserInfoResponse?>>

    @GET("app-server/v1/user/groupInfo/{subjectId}")
    fun getMemberStatus(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<UserPermissionResponse>>
}

/** The tips text of a member page, by its key. */
interface ApiService {
    @GET("app-server/v1/operating/tips/{key}")
    fun getTips(@Path("key") key: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiCall<RetrofitBaseBean<String>>
}
