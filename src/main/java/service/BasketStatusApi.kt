package service

import com.callalio.common.bean.AgreementInfoResponse
import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import retrofit2.http.GET

/** The agreement request of app.api.AgreementApi, under the name the main screen's resume asks for it by. */
interface BasketStatusApi {
    @GET("app-server/v1/agreementInfo")
    fun getStatus(): ApiCall<RetrofitBaseBean<AgreementInfoResponse>>
}
