/*
 * Routes a numbered action on one question to the matching view model, risk check, bottom sheet,
 * router or share call. Indexes 0 to 6 each have one branch, and any other index does nothing. The
 * sheet is shown from the given coroutine scope because its show call suspends. The opt-in covers
 * the experimental sheet state.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.paperinfo

import androidx.compose.material.ModalBottomSheetState
import android.content.Context
import app.ui.click.ShareHelper
import app.viewmodel.RiskViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class QuestionActionDispatcher(
    private val viewModel: PaperInfoMainViewModel,
    private val callback: RiskViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val activity: BaseActivity,
    private val callback2: ModalBottomSheetState,
) : Function2<Int, Question, Unit> {
    // Handles a question action selected by its index
    override fun invoke(action: Int, question: Question) {
        when (action) {
            0 -> {
                // Sets the basket flag from the view model's basket set before the question goes
                // to the risk view model, so the state it holds matches the current basket.
                question.addToBasket = viewModel.mainStatus.basketSet.contains(question.id)
                callback.questionState.value = question
                callback.risk()
            }

            1 -> {
                viewModel.refreshChangeQues(question)
                // Shows the sheet only after refreshChangeQues has run for this question.
                scope.launch { callback2.show() }
            }

            2 -> {
                // Toggles collection: a collected question is uncollected by string ids, otherwise
                // a collect bean is sent.
                if (question.isCollect) {
                    viewModel.cancelCollect(
                        viewModel.subjectId.toString(),
                        question.id.toString(),
                        context,
                    )
                } else {
                    val bean = QuesCollectBean(question.id, viewModel.subjectId)
                    viewModel.collectQuestion(bean, context)
                }
            }

            3 -> viewModel.openQuesDetail(context, question)
            4 -> viewModel.toggleBasket(activity, question)
            // Opens the video screen by its route and passes the question's video url.
            5 -> ARouter.getInstance()
                .build("/common/activity/CustomVideoActivity")
                .withString("video_url", question.video).navigation()

            6 -> ShareHelper(activity).setData(
                GetShareParamsBean(
                    question.id.toString(),
                    viewModel.subjectId.toString(),
                    "QUES",
                ),
                listOf(question),
            )
        }
    }
}
