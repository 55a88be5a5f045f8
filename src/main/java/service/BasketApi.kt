package service

import com.callalio.common.bean.BasketResponse
import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path

/** The basket request of app.api.BasketApi, without filters, as the main screen's badge asks for it. */
interface BasketApi {
    @GET("app-server/v1/basket/{subjectId}")
    fun getBasket(@Path("subjectId") id: Int): ApiCall<RetrofitBaseBean<BasketResponse>>
}
