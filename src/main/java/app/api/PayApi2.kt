/*
 * Declares POST endpoints that create payment orders for membership, downloads and recharge, each
 * returning the payment library's Order inside RetrofitBaseBean.
 */
package app.api

import com.soldatix.pay.android.Order
import com.callalio.common.bean.DownloadBody
import com.callalio.common.bean.OrderBodyBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.StoreOrderBodyBean

import network.ApiCall

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PayApi2 {
    //会员订单
    @POST("app-server/v1/member/pay")
    fun payMember(
        @Body body: OrderBodyBean
    ): ApiCall<RetrofitBaseBean<Order>>

    /**
     * Parameters bind by annotation, not position, so placing channel after the body does not
     * change how {channel} is filled.
     */
    @POST("app-server/v1/download/pay/{channel}")
    fun payDownload(
        @Body body: DownloadBody,
        @Path("channel") channel: String
    ): ApiCall<RetrofitBaseBean<Order>>

    @POST("app-server/v1/recharge/pay")
    fun payRecharge(
        @Body body: StoreOrderBodyBean
    ): ApiCall<RetrofitBaseBean<Order>>


}
