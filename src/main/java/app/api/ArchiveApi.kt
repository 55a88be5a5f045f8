package app.api

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SavePaperBody

import network.ApiCall

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

//组卷接口
interface ArchiveApi {

    //保存试卷
    @POST("app-server/v1/archive/{subjectId}")
    fun savePaper(@Path("subjectId") subjectId: Int, @Body body: SavePaperBody): ApiCall<RetrofitBaseBean<Boolean>>

}
