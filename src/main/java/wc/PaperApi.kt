package wc

import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import network.ApiCall
import retrofit2.http.GET
import retrofit2.http.Path

/** The paper request of the paper detail's download proxy. */
interface PaperApi {
    /** The paper by its id alone, with its file's current address (url). */
    @GET("/app-server/v1/product/paper/{paperId}")
    fun getPapers(@Path("paperId") paperId: Int): ApiCall<RetrofitBaseBean<PaperDetailResponse>>
}
