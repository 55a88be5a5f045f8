/*
 * Declares a GET for one question's detail, addressed by subject id and question id.
 */
package app.api

import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.RetrofitBaseBean

import network.ApiCall

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface QuestionApi {

    /**
     * A null browserWidth leaves that query parameter out of the URL entirely.
     */
    @GET("app-server/v1/ques/detail/{subjectId}/{quesId}")
    fun getQuesDetail(
        @Path("subjectId") subjectId: Int,
        @Path("quesId") quesId: Int,
        @Query("browserWidth") browserWidth: Int?
    ): ApiCall<RetrofitBaseBean<QuesDetailResponse>>

}
