/*
 * Declares general app endpoints: the subject list, token refresh, operating slots, captcha fetch
 * and check, filter combinations per subject and type, and push initialisation. Each returns an
 * ApiCall, and all of them except refreshToken wrap their payload in RetrofitBaseBean.
 * getOperating sends scene as its own query parameter and appends every entry of the extra map.
 * getFilterCombine leaves ipRecommend out of the URL when it is null. The captcha paths begin with
 * a slash, so they resolve from the host root.
 */
package app.api

import com.callalio.common.bean.CheckCaptchaBodyBean
import com.callalio.common.bean.CommonFilterResponse
import com.callalio.common.bean.CommonGetCaptchaResponse
import com.callalio.common.bean.GetuiBindRequestBean
import com.callalio.common.bean.OperatingResponse
import com.callalio.common.bean.RefreshTokenBody
import com.callalio.common.bean.RefreshTokenResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SubjectsResponse

import network.ApiCall

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MainApi {

    /**
     * 获取科目列表
     */
    @GET("app-server/v1/basicData/subjects")
    fun getSubjects(): ApiCall<RetrofitBaseBean<ArrayList<SubjectsResponse>>>

    /**
     * Unlike the other calls here, the response is read directly as RefreshTokenResponse without
     * the RetrofitBaseBean wrapper, and the path sits under gateway instead of v1.
     */
    @POST("app-server/gateway/v1/basic/refreshToken")
    fun refreshToken(@Body body: RefreshTokenBody): ApiCall<RefreshTokenResponse>

    /**
     * 获取运营位
     */
    @GET("app-server/v1/operating")
    fun getOperating(
        @Query("scene") sence: String,
        @QueryMap params: HashMap<String, Any>
    ): ApiCall<RetrofitBaseBean<OperatingResponse>>

    //校验验证码
    @POST("/app-server/v1/captcha/check")
    fun checkCaptcha(@Body body: CheckCaptchaBodyBean): ApiCall<RetrofitBaseBean<Boolean>>

    //获取验证码
    @GET("/app-server/v1/captcha/get")
    fun getCaptcha(
        @Query("captchaType")
        captchaType: String,

        ): ApiCall<RetrofitBaseBean<CommonGetCaptchaResponse>>

    //获取科目筛选条件列表
    @GET("app-server/v1/basicData/filter/combine/{subjectId}/{typeId}")
    fun getFilterCombine(
        @Path("subjectId")
        subjectId: Int,//科目id
        @Path("typeId")
        typeId: Int,//类型id
        @Query("ipRecommend")
        ipRecommend: Boolean?//是否ip推荐
    ): ApiCall<RetrofitBaseBean<ArrayList<CommonFilterResponse.DataBean>>>

    //初始化推送信息
    @POST("app-server/v1/push/init")
    fun initPush(@Body body: GetuiBindRequestBean?): ApiCall<RetrofitBaseBean<GetuiBindRequestBean>>

}
