package service

import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The tips text of the ENJOY page, by its key. */
interface MemberApi {
    @GET("app-server/v1/operating/tips/{key}")
    fun getConfig(@Path("key") key: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiCall<RetrofitBaseBean<String>>
}
