/*
 * Adds a list of questions to the basket on the server and, once the server returns data, mirrors
 * the change in local state. invoke posts the body through basketRepo, sends any failure to
 * AddBasketErrorHandler, and hands each response to AddBasketResultHandler. The handler stores the
 * server version in CodeRegistry.lastUpdateTime, shows a success toast, records each question id
 * locally, passes the updated set to onChangeQuesIds and then posts two EventBus events. A
 * response whose data is null changes nothing and shows no toast.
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

/** 添加题目进组卷蓝：提交后用返回结果更新组卷蓝 */
class AddBasketCoroutine2(
    private val viewModel: GenerateQuesBaseViewModel,
    private val body: NewQuestionBasketCenterBody,
    private val questions: List<Question>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the request and collection run in the caller's coroutine and
     * suspend it until the flow ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.basketRepo.postBasket(body)
            .catch(AddBasketErrorHandler())
            .collect(AddBasketResultHandler(viewModel, questions))
    }

    /** 添加进组卷蓝结果回调 */
    class AddBasketResultHandler(
        viewModel: GenerateQuesBaseViewModel,
        questions: List<Question>
    ) : FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>> {
        private val viewModel: GenerateQuesBaseViewModel
        private val questions: List<Question>

        /**
         * Called once per emitted response; all local updates sit inside the null check on data.
         */
        override suspend fun emit(value: RetrofitBaseBean<NewQuestionBasketCenterBean>) {
            val bean = value.data
            if (bean != null) {
                // A missing or negative server version resets the stored version to 0
                val serverVersion = bean.serverVersion
                if (serverVersion != null) {
                    CodeRegistry.lastUpdateTime = if (serverVersion.toLong() >= 0) serverVersion.toLong() else 0L
                } else {
                    CodeRegistry.lastUpdateTime = 0L
                }
                viewModel.status.successToastWithIcon.value = "加入成功"
                for (ques in questions) {
                    // The application-wide list is updated only while the current subject equals
                    // the saved one; when another subject is open, only basketSet gets the ids.
                    if (viewModel.subjectId == viewModel.subjectIdSaved) {
                        val basketQuesIdList = BaseApplication.getInstance().basketQuesIdList
                        // The contains checks keep ids unique, so if two questions share id 7, the
                        // id is stored once.
                        if (!basketQuesIdList.contains(ques.id)) {
                            basketQuesIdList.add(ques.id)
                        }
                    }
                    if (!viewModel.status.basketSet.contains(ques.id)) {
                        viewModel.status.basketSet.add(ques.id)
                    }
                }
                // Called after the loop, so listeners get the complete set in one call rather than
                // once per question.
                viewModel.onChangeQuesIds(viewModel.status.basketSet)
                // Post the basket count to the event bus
                EventBus.getDefault().post(BasketCountEvent(viewModel.status.basketSet.size, viewModel.subjectId))
                // Sent after the count event, with no payload.
                EventBus.getDefault().post(EmptyMarkerQ())
            }
        }

        /**
         * Copies the constructor parameters into the private fields that emit reads.
         */
        init {
            this.viewModel = viewModel
            this.questions = questions
        }
    }

    /** 添加进组卷蓝异常捕获 */
    class AddBasketErrorHandler :
        suspend (FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>>, Throwable) -> Unit {

        /**
         * The body does nothing and emits nothing, so a failed request ends collection without
         * calling the result handler: no toast, no state change and no events.
         */
        override suspend fun invoke(
            collector: FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>>,
            cause: Throwable
        ) {
            // Errors are ignored
        }
    }
}
