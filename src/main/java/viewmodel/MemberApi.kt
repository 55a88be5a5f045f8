package viewmodel

import api2.ApiService
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.ScoreDetailBean
import com.callalio.common.bean.score.DeliveryInfoBean
import com.callalio.common.bean.score.ScoreCommodityBean
import com.callalio.common.bean.score.ScoreTaskBean
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The points (score) center: tasks, gifts, sign-in calendar, points history, delivery address of a
 * gift; the orders and the sign-in itself are the app's ApiService calls.
 */
interface MemberApi : ApiService {
    @GET("app-server/v1/score/detail")
    fun getScoreDetail(@QueryMap params: Map<String, String>): ApiCall<RetrofitBaseBean<PageBean<ScoreDetailBean>>>

    @GET("app-server/v1/score/commodity/list")
    fun getCommodityList(): ApiCall<RetrofitBaseBean<ArrayList<ScoreCommodityBean>>>

    @GET("app-server/v1/score/sign/status")
    fun getSignStatus(): ApiCall<RetrofitBaseBean<HashMap<String, Boolean>>>

    @GET("app-server/v1/score/task/list")
    fun getTaskList(): ApiCall<RetrofitBaseBean<ArrayList<ScoreTaskBean>>>

    /** Claims the points of a finished task. */
    @POST("app-server/v1/score/task/receive/{taskId}")
    fun receiveTaskScore(@Path("taskId") taskId: String): ApiCall<RetrofitBaseBean<Boolean>>

    /** Exchanges points for a gift; the reply is the exchange id. */
    @POST("app-server/v1/score/commodity/exchange/{commodityId}")
    fun exchangeCommodity(@Path("commodityId") commodityId: String): ApiCall<RetrofitBaseBean<Int>>

    @POST("app-server/v1/score/delivery")
    fun saveDeliveryInfo(@Body body: DeliveryInfoBean): ApiCall<RetrofitBaseBean<Boolean>>
}
