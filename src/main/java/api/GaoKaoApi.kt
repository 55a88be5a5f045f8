package api

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.bean.GaoKaoPageBean
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Query

/** The entrance-exam home's papers: a region's past papers of one exam (17 中考, 18 高考), the region located or chosen. */
interface GaoKaoApi {
    @GET("app-server/v1/paper/pastPaper/pages")
    fun getExamPages(
        @Query("areas") regionId: String,
        @Query("type") type: Int,
        @Query("located") located: Boolean
    ): ApiCall<RetrofitBaseBean<List<GaoKaoPageBean>>>
}
