/*
 * Declares three Retrofit POST endpoints under app-server/v1/download. The check is read as an
 * RxJava Observable, and both downloads come back through the app's ApiCall wrapper with a String
 * as the reply's data.
 */
package api

import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.common.bean.DownloadBody
import com.callalio.common.bean.RetrofitBaseBean
import io.reactivex.Observable
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** app.api.DownloadApi's check, download and order download endpoints under the names the download check screen calls. */
interface DownloadService {
    @POST("app-server/v1/download/check")
    fun checkDownload(@Body body: DownloadBody): Observable<RetrofitBaseBean<CheckDownloadResponse>>

    @POST("app-server/v1/download")
    fun download(@Body body: DownloadBody): ApiCall<RetrofitBaseBean<String>>

    /**
     * The order number fills the {orderNo} path segment, and this call sends no request body.
     */
    @POST("app-server/v1/download/orderNo/{orderNo}")
    fun downloadByOrder(@Path("orderNo") orderNo: String): ApiCall<RetrofitBaseBean<String>>
}
