/*
 * Declares the download endpoints: access checks, requesting, repairing and order-number
 * downloads, record listing and deletion, and raw file fetching. downloadFile takes a full URL
 * through @Url and, because of @Streaming, hands back the body without buffering it in memory. A
 * non-null range is sent as the RANGE header so the server can return only part of the file, and a
 * null range omits the header. A null offsetId or limit drops that query parameter from the
 * records request.
 */
package app.api

import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.common.bean.DownloadBody
import com.callalio.common.bean.DownloadRecordResponse
import com.callalio.common.bean.RetrofitBaseBean

import io.reactivex.Observable

import okhttp3.ResponseBody

import network.ApiCall

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {

    /**
     * Posts the same body to the same path as checkDownloadAccess, but returns an RxJava
     * Observable, which needs an RxJava call adapter registered on the Retrofit instance.
     */
    @POST("app-server/v1/download/check")
    fun checkDownload(@Body body: DownloadBody): Observable<RetrofitBaseBean<CheckDownloadResponse>>

    /**
     * Takes the same DownloadBody type as the check endpoints, and the server's answer arrives as
     * a String inside the wrapper.
     */
    @POST("app-server/v1/download")
    fun requestDownload(@Body body: DownloadBody): ApiCall<RetrofitBaseBean<String>>

    //修复下载
    @POST("app-server/v1/download/repair/{recordId}")
    fun repairDownload(@Path("recordId") recordId: String): ApiCall<RetrofitBaseBean<String>>


    //根据订单号下载
    @POST("app-server/v1/download/orderNo/{orderNo}")
    fun getDownloadByOrderNo(@Path("orderNo") orderNo: String): ApiCall<RetrofitBaseBean<String>>

    //下载文件
    // url 需要传入完整地址
    @GET
    @Streaming
    fun downloadFile(@Url url: String, @Header("RANGE") range: String?): Observable<ResponseBody>

    //判断是否可下载
    @POST("app-server/v1/download/check")
    fun checkDownloadAccess(@Body body: DownloadBody): ApiCall<RetrofitBaseBean<CheckDownloadResponse>>

    //获取下载记录
    @GET("app-server/v1/download/records/{subjectId}")
    fun getDownloadRecords(
        @Path("subjectId") subjectId: Int,
        @Query("offsetId") offsetId: Int?,
        @Query("limit") limit: Int?
    ): ApiCall<RetrofitBaseBean<DownloadRecordResponse>>

    //删除下载记录
    @DELETE("app-server/v1/download/records/{subjectId}/{recordId}")
    fun deleteDownloadRecord(
        @Path("subjectId") subjectId: Int,
        @Path("recordId") recordId: Int
    ): ApiCall<RetrofitBaseBean<Boolean>>

}
