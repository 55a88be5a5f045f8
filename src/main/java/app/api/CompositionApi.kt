package app.api

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.EssayPaperBean

import network.ApiCall

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

//作文接口
interface CompositionApi {

    //作文题目列表
    @GET("app-server/v1/compositionColumn/quesList/{bankId}/{typeId}")
    fun getEssayPaperQuestions(
            @Path("bankId") bankId: Int,
            @Path("typeId") typeId: Int,
            @QueryMap params: HashMap<String, Any>
    ): ApiCall<RetrofitBaseBean<EssayPaperBean?>>

}
