/*
 * Declares Retrofit POST endpoints for user accounts, each under the relative path
 * app-server/v1/user, which Retrofit resolves against the client's base URL. Every method sends
 * one request object as the body through the client's converter. Each returns an ApiCall over a
 * RetrofitBaseBean envelope, and the envelope's data type says what the server answers.
 */
package app.ui.grid

import com.callalio.common.bean.LoginResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SendSmsCodeBody
import com.callalio.common.bean.login.BindUserBody
import com.callalio.common.bean.login.CheckPhoneBody
import com.callalio.common.bean.login.LoginByPhoneBody
import com.callalio.common.bean.login.LoginByUserNameBody
import com.callalio.common.bean.login.LoginByWechatBody
import com.callalio.common.bean.login.ModifyPhoneBody
import com.callalio.common.bean.login.ModifyPwdBody
import com.callalio.common.bean.login.ValidateSmsCodeBody
import com.callalio.login.bean.EnhancePwdBody
import com.callalio.login.bean.ValidateChallengeBody
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Login, SMS code and account-binding endpoints. The logins answer with the user; checkBindUser
 * answers whether the phone is registered.
 */
interface LoginApi {

    /**
     * The data is typed Any?, so only the envelope carries a usable result; validateSmsCode below
     * works the same way.
     */
    @POST("app-server/v1/user/sendSmsCode")
    fun sendSmsCode(@Body body: SendSmsCodeBody): ApiCall<RetrofitBaseBean<Any?>>

    @POST("app-server/v1/user/validateSmsCode")
    fun validateSmsCode(@Body body: ValidateSmsCodeBody): ApiCall<RetrofitBaseBean<Any?>>

    /**
     * The phone, user-name and WeChat logins all answer the same LoginResponse, so their results
     * have one shape.
     */
    @POST("app-server/v1/user/loginByPhone")
    fun loginByPhone(@Body body: LoginByPhoneBody): ApiCall<RetrofitBaseBean<LoginResponse>>

    @POST("app-server/v1/user/loginByUserName")
    fun loginByUserName(@Body body: LoginByUserNameBody): ApiCall<RetrofitBaseBean<LoginResponse>>

    @POST("app-server/v1/user/loginByWechat")
    fun loginByWechat(@Body body: LoginByWechatBody): ApiCall<RetrofitBaseBean<LoginResponse>>

    /**
     * validateChallenge and bindUser also answer with a LoginResponse, like the three logins.
     */
    @POST("app-server/v1/user/validateChallenge")
    fun validateChallenge(@Body body: ValidateChallengeBody): ApiCall<RetrofitBaseBean<LoginResponse>>

    @POST("app-server/v1/user/bindUser")
    fun bindUser(@Body body: BindUserBody): ApiCall<RetrofitBaseBean<LoginResponse>>

    /**
     * Here the envelope's data is a Boolean, not a user.
     */
    @POST("app-server/v1/user/checkBindUser")
    fun checkBindUser(@Body body: CheckPhoneBody): ApiCall<RetrofitBaseBean<Boolean>>

    @POST("app-server/v1/user/modifyPhone")
    fun modifyPhone(@Body body: ModifyPhoneBody): ApiCall<RetrofitBaseBean<Any?>>

    @POST("app-server/v1/user/modifyPassword")
    fun modifyPassword(@Body body: ModifyPwdBody): ApiCall<RetrofitBaseBean<Any?>>

    @POST("app-server/v1/user/enhancePassword")
    fun enhancePassword(@Body body: EnhancePwdBody): ApiCall<RetrofitBaseBean<Any>>
}
