package api

import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SubjectsResponse
import network.ApiCall
import retrofit2.http.GET

/** The stages and their subjects, as the redeem-code screen asks for them. */
interface SubjectRequest {
    @GET("app-server/v1/basicData/subjects")
    fun getSubjects(): ApiCall<RetrofitBaseBean<ArrayList<SubjectsResponse>>>
}
