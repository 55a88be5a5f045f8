package app.repository

import androidx.lifecycle.MutableLiveData
import api2.ApiService
import app.click.LifecycleBinder
import app.playback.awaitResult
import com.callalio.common.bean.ClassListRetrofitBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.Subject
import com.callalio.common.bean.UploadImageBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 公共部分数据源管理类
 */
class CommonRepository(
	// 公共API服务
	@JvmField
	var api: ApiService?
) {
	fun getApi() = api
	/** api under the name the screens (the scanner, the sheet camera's Java) read. */
	@JvmField
	val apiService: ApiService? = api
	/** api, under the name the composition tab's operating request reads it by. */
	val service get() = api

	/** The risk check (getRiskCompose), under the name the risk view model calls. */
	fun getRiskVerification() = getRiskCompose()

	/**
	 * 上传图片
	 */
	fun uploadImage(part: MultipartBody.Part?, body: Map<String, RequestBody>?, liveData: MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>){
		// With a null api nothing is bound and liveData never receives a value.
		api?.recognizeSheet(part, body)?.apply {
			LifecycleBinder.bindLifecycle(liveData, this)
		}
	}

	/**
	 * 班级列表API
	 */
	fun loadClassList(areaCode:String): Flow<RetrofitBaseBean<List<ClassListRetrofitBean>>> = flow {
		// A null api throws here once the flow is collected.
		emit(api!!.getClassList(areaCode).awaitResult())
	}

	/**
	 * 学科列表API
	 */
	fun getSubjects(): Flow<RetrofitBaseBean<List<Subject>>> = flow {
		emit(api!!.getSubjects().awaitResult())
	}

	/**
	 * 移除指定试题
	 * @param questionId 指定试题的composeId
	 */
	fun removeRiskCompose(questionId: Int): Flow<RetrofitBaseBean<Boolean>> = flow {
		// Unlike the other flows here, a null api ends this one empty instead of throwing.
		api?.removeRisk(questionId)?.let {
			emit(it.awaitResult())
		}
	}
}
