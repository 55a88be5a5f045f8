/*
 * Declares the Retrofit endpoints for one subject's question basket: adding, checking the quantity
 * ceiling, fetching, clearing, removing, pinning to top and checking whether the paper was saved.
 * Every method except getNewQuestionBasketCenter puts the subject id into a {subjectId} path
 * segment. addToBasket and both remove calls return a nullable Int inside RetrofitBaseBean, while
 * the rest return a Boolean or a response bean. Paths with a leading slash resolve from the host
 * root, not under the base URL's path.
 */
package app.api

import com.callalio.common.bean.AddBasketBody
import com.callalio.common.bean.BasketResponse
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.RemoveQuesBody
import com.callalio.common.bean.RetrofitBaseBean

import network.ApiCall

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BasketApi {


    //加入组卷
    @POST("app-server/v1/basket/{subjectId}")
    fun addToBasket(
        @Path("subjectId") id: Int,
        @Body body: AddBasketBody?
    ): ApiCall<RetrofitBaseBean<Int?>>

    //校验题量上限
    @POST("/app-server/v1/basket/quantityCeiling/{subjectId}")
    fun checkQuantityCeiling(
        @Path("subjectId") id: Int,
        @Body body: AddBasketBody?
    ): ApiCall<RetrofitBaseBean<Boolean?>>

    //获取上新组卷中心数据
    @POST("/app-server/v1/basket/newQuestionBasketCenter")
    fun getNewQuestionBasketCenter(
        @Body body: NewQuestionBasketCenterBody?
    ): ApiCall<RetrofitBaseBean<NewQuestionBasketCenterBean>>

    //组卷清空
    @DELETE("app-server/v1/basket/clear/{subjectId}")
    abstract fun clearBasket(
        @Path("subjectId") id: Int, @Query(
            "isExist"
        ) isExist: Boolean
    ): ApiCall<RetrofitBaseBean<Boolean>>


    //获取组卷数据
    @GET("app-server/v1/basket/{subjectId}")
    abstract fun getBasket(
        @Path("subjectId") id: Int,
        @QueryMap params: HashMap<String, Any>
    ): ApiCall<RetrofitBaseBean<BasketResponse>>

    /**
     * A GET with only the path id that returns a Boolean edit status.
     */
    @GET("/app-server/v1/basket/editStatus/{subjectId}")
    abstract fun getBasketEditStatus(@Path("subjectId") id: Int): ApiCall<RetrofitBaseBean<Boolean>>

    //组卷单个删除
    @HTTP(hasBody = true, method = "DELETE", path = "app-server/v1/basket/{subjectId}")
    abstract fun removeFromBasket(
        @Path("subjectId") id: Int, @Body body: RemoveQuesBody
    ): ApiCall<RetrofitBaseBean<Int?>>

    @HTTP(hasBody = true, method = "DELETE", path = "app-server/v1/basket/{subjectId}")
    abstract fun removeQuestions(
        @Path("subjectId") id: Int, @Body body: RemoveQuesBody
    ): ApiCall<RetrofitBaseBean<Int?>>

    //试题篮置顶
    @POST("app-server/v1/basket/setTop/{subjectId}")
    fun setBasketTop(@Path("subjectId") id: Int, @Query("isTop") isTop: Boolean): ApiCall<RetrofitBaseBean<Boolean>>

    //校验试卷是否已保存
    @POST("/app-server/v1/archive/isSave/{subjectId}")
    fun isArchiveSaved(@Path("subjectId") id: Int): ApiCall<RetrofitBaseBean<Boolean>>
}
