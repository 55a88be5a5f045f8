/*
 * Removes one question from the basket on the server and, once the server returns data, mirrors
 * the removal locally. invoke posts the body through basketRepo, sends failures to
 * RemoveBasketErrorHandler and hands each response to RemoveBasketResultHandler. The handler
 * stores the server version, drops the question id from basketSet and, only when subjectId equals
 * subjectIdSaved, from the application-wide list. It then calls onChangeQuesIds and posts the
 * count and marker events. No toast is shown, and a response whose data is null leaves everything
 * unchanged.
 */
package app.question.ui

import org.greenrobot.eventbus.EventBus
import app.login.model.BasketCountEvent
import app.login.model.EmptyMarkerQ
import app.playback.CodeRegistry
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** 从组卷蓝移除一道题目：提交后用返回结果更新组卷蓝 */
class RemoveBasketCoroutine(
    private val viewModel: GenerateQuesBaseViewModel,
    private val body: NewQuestionBasketCenterBody,
    private val question: Question
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is unused; collection runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.basketRepo.postBasket(body)
            .catch(RemoveBasketErrorHandler())
            .collect(
                RemoveBasketResultHandler(
                    viewModel, question
                )
            )
    }

    /** 移除组卷蓝结果回调 */
    class RemoveBasketResultHandler : FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>> {

        private val viewModel: GenerateQuesBaseViewModel

        private val question: Question

        override suspend fun emit(value: RetrofitBaseBean<NewQuestionBasketCenterBean>) {
            val data = value.data
            if (data != null) {
                // A missing or negative server version resets the stored version to 0
                val serverVersion = data.serverVersion
                if (serverVersion != null) {
                    CodeRegistry.lastUpdateTime =
                        if (serverVersion.toLong() >= 0) serverVersion.toLong() else 0L
                } else {
                    CodeRegistry.lastUpdateTime = 0L
                }
                // The id is removed before the count is read, so a basket holding 3 ids including
                // this one reports 2 in the event below.
                viewModel.status.basketSet.remove(question.id)
                // Other subjects keep the application-wide list unchanged; only the view model's
                // set is updated.
                if (viewModel.subjectId == viewModel.subjectIdSaved) {
                    BaseApplication.getInstance().basketQuesIdList.remove(question.id)
                }
                viewModel.onChangeQuesIds(viewModel.status.basketSet)
                EventBus.getDefault().post(
                    BasketCountEvent(
                        viewModel.status.basketSet.size,
                        viewModel.subjectId
                    )
                )
                EventBus.getDefault().post(EmptyMarkerQ())
            }
        }

        /**
         * Secondary constructor that assigns both fields; the class has no primary constructor.
         */
        constructor(viewModel: GenerateQuesBaseViewModel, question: Question) {
            this.viewModel = viewModel
            this.question = question
        }
    }

    /** 移除组卷蓝异常捕获 */
    class RemoveBasketErrorHandler :
        suspend (FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>>, Throwable) -> Unit {

        /**
         * Because nothing is emitted here, a failed request leaves basketSet and the global list
         * untouched and posts no events.
         */
        override suspend fun invoke(
            collector: FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>>,
            cause: Throwable
        ) {
            // Errors are ignored
        }
    }
}
