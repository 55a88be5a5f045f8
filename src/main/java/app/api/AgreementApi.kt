package app.api

import com.callalio.common.bean.AgreementInfoResponse
import com.callalio.common.bean.RetrofitBaseBean

import o0Oo0OoO.j

import retrofit2.http.GET

interface AgreementApi {

    /**
     * Takes no arguments, so every call sends the same request.
     */
    @GET("app-server/v1/agreementInfo")
    fun getAgreementInfo(): j<RetrofitBaseBean<AgreementInfoResponse>>
}
