package app.repository

import androidx.lifecycle.MutableLiveData
import app.api.BasketApi
import app.click.LifecycleBinder
import app.playback.awaitResult
import app.util8.PrefsHelper
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import toast.ToastUtil2

class BasketRepository(
	// 试题篮出卷API服务
	@JvmField var api: BasketApi?
) {

	/** operationQuesBasket under the name the generated paper's basket step and the basket coroutines call. */
	fun postBasket(body: NewQuestionBasketCenterBody) = operationQuesBasket(body)

	/**
	 * 试题篮操作中心API
	 */

	fun operationQuesBasket(newQuestionBasketCenterBody: NewQuestionBasketCenterBody): Flow<RetrofitBaseBean<NewQuestionBasketCenterBean>> = flow {
		//添加试题时检查试题篮容量：用户类型为1时上限35道，否则上限100道
		if (newQuestionBasketCenterBody.syncType == "ADD_QUES") {
			// A missing USER_TYPE_ID reads as 0, which falls under the 100-question limit.
			var userType = PrefsHelper.getIntOrDefault("USER_TYPE_ID", 0)
			var queSize = BaseApplication.getInstance().basketQuesIdList.size
			val addSize = newQuestionBasketCenterBody?.addQues?.size
			// A null addQues counts as zero. For example, 30 in the basket plus 6 added gives 36,
			// which is over the limit of 35 for user type 1.
			val allQueSize = queSize + (addSize ?: 0)
			if (userType == 1) {
				if (allQueSize > 35) {
					ToastUtil2.show("\u60a8\u6dfb\u52a0\u8bd5\u9898\u8d85\u8fc7\u4e0a\u965035\u9053\uff0c\u8bd5\u9898\u7bee\u88c5\u4e0d\u4e0b\u4e86~")
					// Returning here completes the flow without emitting, so no request is sent.
					return@flow
				}
			} else {
				if (allQueSize > 100) {
					ToastUtil2.show("\u60a8\u6dfb\u52a0\u8bd5\u9898\u8d85\u8fc7\u4e0a\u9650100\u9053\uff0c\u8bd5\u9898\u7bee\u88c5\u4e0d\u4e0b\u4e86~")
					return@flow
				}
			}
		}
		// A null api throws when the flow is collected, not when it is built.
		emit(api!!.getNewQuestionBasketCenter(newQuestionBasketCenterBody).awaitResult())
	}

	/** operationQuesBasket under the names the photo composition result calls for each operation. */
	fun addBasket(body: NewQuestionBasketCenterBody) = operationQuesBasket(body)
	fun loadBasket(body: NewQuestionBasketCenterBody) = operationQuesBasket(body)
	fun removeBasket(body: NewQuestionBasketCenterBody) = operationQuesBasket(body)

	/**
	 * 试题篮操作中心API
	 */
	fun operationQuesBasketLiveData(body: NewQuestionBasketCenterBody?, liveData: MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<NewQuestionBasketCenterBean>>>){
		// With a null api nothing is bound and liveData never receives a value.
		api?.getNewQuestionBasketCenter(body)?.apply {
			LifecycleBinder.bindLifecycle(liveData, this)
		}
	}

	/** The API and operationQuesBasketLiveData under the names the basket tab calls them by; the view model always builds the repository with its API. */
	val basketApi: BasketApi get() = api!!

	fun operationQuesBasket(body: NewQuestionBasketCenterBody?, liveData: MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<NewQuestionBasketCenterBean>>>) =
		operationQuesBasketLiveData(body, liveData)

	/**
	 * 获取试题篮试题编辑状态列表
	 * @param quesType 题型id
	 */
	fun getEditStatus(quesType: Int): Flow<RetrofitBaseBean<Boolean>> = flow {
		emit(api!!.getBasketEditStatus(quesType).awaitResult())
	}
}
