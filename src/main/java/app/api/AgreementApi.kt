/*
 * Declares a Retrofit GET that fetches agreement information wrapped in RetrofitBaseBean as an
 * ApiCall.
 */
package app.api

import com.callalio.common.bean.AgreementInfoResponse
import com.callalio.common.bean.RetrofitBaseBean

import network.ApiCall

import retrofit2.http.GET

interface AgreementApi {

    @GET("app-server/v1/agreementInfo")
    fun getAgreementInfo(): ApiCall<RetrofitBaseBean<AgreementInfoResponse>>
}
