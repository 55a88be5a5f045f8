/*
 * Maps a question card's action index to one handler: risk check, change, collect toggle, detail,
 * basket toggle, video playback or share. Every collaborator is captured at construction, so each
 * call needs only the index and the question.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.paper.parallel

import android.content.Context
import app.ui.click.ShareHelper
import app.viewmodel.RiskViewModel
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import router.RouterHelper
import util.CollectionUtils
import coroutines.CoroutineScope
import coroutines.launch
import pipeline.FamousSchoolSource

// Dispatches the action buttons of a question card by their index
class QuestionActionLambda(private val viewModel: ParallelPaperViewModel, private val scope: RiskViewModel, private val helper: CoroutineScope, private val context: Context, private val activity: BaseActivity, private val navigator: FamousSchoolSource) : (Int, Question) -> Unit {
    override fun invoke(actionType: Int, question: Question) {
        // Any index outside 0 to 6 matches no branch and does nothing.
        when (actionType) {
            0 -> {
                // The basket flag is synced from basketSet before the question is published, so
                // getRisk sees current basket membership.
                question.addToBasket = viewModel.getMainStatus().basketSet.contains(question.id)
                scope.questionState.value = question
                scope.getRisk()
            }
            1 -> {
                viewModel.refreshChangeQues(question)
                // The job is launched only after the change request has been issued.
                helper.launch(block = ParallelPaperViewJob(navigator, null))
            }
            2 -> {
                // A collected question is uncollected by string ids; any other one is collected
                // through a bean.
                if (question.isCollect) {
                    viewModel.cancelCollect(viewModel.subjectId.toString(), question.id.toString(), context)
                } else {
                    val quesCollectBean = QuesCollectBean(question.id, viewModel.subjectId)
                    viewModel.collectQuestion(quesCollectBean, context)
                }
            }
            3 -> viewModel.openQuesDetail(context, question)
            4 -> viewModel.toggleBasket(activity, question)
            5 -> RouterHelper.getInstance().build("/common/activity/CustomVideoActivity").withString("video_url", question.video).navigation()
            6 -> {
                val mShare = ShareHelper(activity)
                mShare.floatTag = "paralle_paper_float"
                // The single question is shared as a one-item list, tagged with subject id and
                // type QUES.
                mShare.setData(GetShareParamsBean(question.id.toString(), viewModel.subjectId.toString(), "QUES"), CollectionUtils.toList(question))
            }
        }
    }
}
