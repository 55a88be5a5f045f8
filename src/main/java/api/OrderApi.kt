package api

import com.callalio.common.bean.OrderBodyBean
import com.callalio.common.bean.RetrofitBaseBean
import com.soldatix.pay.android.Order
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Orders: creating a member order (same endpoint as PayApi2.payMember) and reading one back. */
interface OrderApi {
    @POST("app-server/v1/member/pay")
    fun createOrder(@Body body: OrderBodyBean): ApiCall<RetrofitBaseBean<Order>>

    @GET("app-server/v1/order/detail/{orderNo}")
    fun getOrderDetail(@Path("orderNo") orderNo: String): ApiCall<RetrofitBaseBean<Order>>
}
