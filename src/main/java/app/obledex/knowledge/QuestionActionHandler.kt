/*
 * Routes a question-card action, chosen by an integer index, to the matching operation on the
 * training or risk view model, the router, or the share helper. The view model's subject ids,
 * basket set and collect state feed the choices. Index 0 selects the question, 1 refreshes it, 2
 * toggles collection, 3 opens details, 4 toggles the basket, 5 plays its video and 6 shares it.
 * Any index outside 0 to 6 falls through the when and does nothing.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.obledex.knowledge

import android.content.Context
import app.router.RouterHelper
import app.ui.click.ShareHelper
import app.viewmodel.RiskViewModel
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pipeline.FamousSchoolSource

class QuestionActionHandler(
    val model: ObleDexTrainingViewModel,
    val riskViewModel: RiskViewModel,
    val scope: CoroutineScope,
    val context: Context,
    val activity: BaseActivity,
    val shareHelper: FamousSchoolSource,
) : Function2<Int, Question, Unit> {
    override fun invoke(index: Int, item: Question) {
        when (index) {
            0 -> {
                // Sets addToBasket from whether the basket set holds the item's id before
                // publishing the item, so the selected question reflects current basket
                // membership.
                model.state.basketSet.also { it ->
                    item.addToBasket = it.contains(item.id)
                }
                riskViewModel.questionState.value = item
                // Called after the new question is stored in questionState.
                riskViewModel.onQuestionChanged()
            }

            1 -> {
                model.refreshChangeQues(item)
                // Starts a load coroutine in the handler's scope, after the refreshChangeQues call
                // has returned.
                scope.launch(block = ObleDexTrainingLoadCoroutine(shareHelper))
            }
            2 -> {
                // The item's isCollect flag picks the call: cancel passes both ids as strings,
                // while collect wraps the raw ids in a QuesCollectBean.
                if (item.isCollect) model.cancelCollect(
                    model.subjectId.toString(),
                    item.id.toString(),
                    context
                ) else {
                    val bean = QuesCollectBean(item.id, model.subjectId)
                    model.collectQuestion(bean, context)
                }
            }
            3 -> {
                model.openQuesDetail(context, item)
            }
            4 -> {
                model.toggleBasket(activity, item)
            }
            5 -> {
                RouterHelper.instance.build("/common/activity/CustomVideoActivity")
                    .withString("video_url", item.video).navigation()
            }
            6 -> {
                ShareHelper(activity).setData(
                    GetShareParamsBean(
                        item.id.toString(),
                        model.subjectId.toString(), "QUES"
                    ), listOf(item)
                )
            }
        }
    }
}
