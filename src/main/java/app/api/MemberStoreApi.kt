/*
 * Declares GET endpoints that return membership payment info and recharge payment info, each
 * wrapped in RetrofitBaseBean.
 */
package app.api

import com.callalio.common.bean.MemberResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.StoreResponse

import network.ApiCall

import retrofit2.http.GET

/**
 * getMemberPay and memberPay build identical requests, so a path change has to be made in both.
 */
interface MemberStoreApi {

    /**
     * 获取会员支付信息
     */
    @GET("app-server/v1/member/pay")
    fun getMemberPay(): ApiCall<RetrofitBaseBean<MemberResponse>>

    /** getMemberPay under the name the member page calls. */
    @GET("app-server/v1/member/pay")
    fun memberPay(): ApiCall<RetrofitBaseBean<MemberResponse>>

    /**
     * 获取充值支付信息
     */
    @GET("app-server/v1/recharge/pay")
    fun getStorePay(): ApiCall<RetrofitBaseBean<StoreResponse>>

}
