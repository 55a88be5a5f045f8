package app.api

import com.callalio.common.bean.ArchiveResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SavePaperBody

import network.ApiCall

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

//组卷接口
interface ArchiveApi {

    //保存试卷
    @POST("app-server/v1/archive/{subjectId}")
    fun savePaper(@Path("subjectId") subjectId: Int, @Body body: SavePaperBody): ApiCall<RetrofitBaseBean<Boolean>>

    //我的组卷：一页
    @GET("app-server/v1/archive/list/{subjectId}")
    fun getArchives(
        @Path("subjectId") subjectId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): ApiCall<RetrofitBaseBean<ArchiveResponse>>

    //删除组卷
    @DELETE("app-server/v1/archive/{archiveId}")
    fun deleteArchive(@Path("archiveId") archiveId: Int): ApiCall<RetrofitBaseBean<Boolean>>
}
