/*
 * Declares the Retrofit requests for shared base data: the subject list and the banners for one
 * subject.
 */
package app.api2

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SubjectsResponse
import com.callalio.main.bean.BannerResponse
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Both replies come wrapped in ApiCall<RetrofitBaseBean<…>>, and getBanners puts subjectId in the
 * path and type in the query.
 */
interface BasicDataApi {

    /**
     * 获取科目数据
     */
    @GET("app-server/v1/basicData/subjects")
    fun getSubjects(): ApiCall<RetrofitBaseBean<ArrayList<SubjectsResponse>>>

    /**
     * 获取轮播图
     */
    @GET("app-server/v1/basicData/banners/{subjectId}")
    fun getBanners(
        @Path("subjectId") subjectId: Int,
        @Query("type") type: String
    ): ApiCall<RetrofitBaseBean<List<BannerResponse>>>
}
