/*
 * Turns an action code from a question item into the matching operation. Collection is toggled
 * through asynchronous API calls and reporting goes through the risk view model. Basket changes
 * run as coroutines in the result view model's scope. The remaining codes check a download or
 * prompt login, open a class-assignment bottom dialog, or share. The result view model supplies
 * the current subject id sent with these requests, and the login state, basket set and class list
 * that choose each branch.
 */
package paper.ui.photozujuan

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.paper.api.PaperApiService
import app.paper.api.cancelCollectQues
import app.paper.api.collectQues
import app.playback.CodeRegistry
import app.playback.getBaseActivity
import app.playback.showToast
import app.ui.click.ShareHelper
import app.viewmodel.RiskViewModel
import api.ApiClient
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.Question
import com.callalio.common.dialog.SingleAccountDialog
import com.callalio.paper.activity.CameraZujuanResultActivity
import com.callalio.paper.activity.DownloadCheckActivity
import kotlinx.coroutines.launch

/**
 * Holds the two view models, the context and the activity; it is invoked with an action code and
 * the question the action applies to.
 */
class QuestionActionHandler(
    private val resultViewModel: RiskViewModel,
    private val viewModel: CameraZujuanResultViewModel,
    private val context: Context,
    private val activity: CameraZujuanResultActivity
) : (Int, Question) -> Unit {

    override fun invoke(action: Int, question: Question) {
        // Codes not listed here, such as 1 or 5, fall through and do nothing.
        when (action) {
            // collect or cancel collect
            2 -> {
                // The current collect flag picks the request. Cancelling sends the subject and
                // question ids as strings, while collecting sends them in a QuesCollectBean. Both
                // requests run asynchronously and hand the view model to their callbacks.
                if (question.isCollect) {
                    val quesId = question.id.toString()
                    ApiClient.instance.create(PaperApiService::class.java)
                        .cancelCollectQues(viewModel.currentSubjectId().toString(), quesId)
                        .enqueue(CancelCollectCallback(viewModel, quesId))
                } else {
                    val bean = QuesCollectBean(question.id, viewModel.currentSubjectId())
                    ApiClient.instance.create(PaperApiService::class.java)
                        .collectQues(bean)
                        .enqueue(CollectCallback(viewModel, bean))
                }
            }

            // report
            0 -> {
                resultViewModel.questionState.value = question
                resultViewModel.getRisk()
            }

            // add to or remove from the basket
            4 -> {
                var canProceed = true
                val subjectId = viewModel.currentSubjectId()
                // The user source type comes from the first role entry whose bank id matches the
                // current subject, and defaults to 0 when none matches.
                val sourceType = BaseApplication.instance.roleDoList
                    .find { it.bankId == subjectId }?.userSourceType ?: 0
                // Source types 6 and 7 get the single-account dialog instead of a basket change.
                // The basket is left untouched even if no base activity is found to show that
                // dialog.
                if (sourceType == 6 || sourceType == 7) {
                    val dialog = SingleAccountDialog(OpenPaperAction(viewModel, activity))
                    getBaseActivity(activity)?.supportFragmentManager?.let {
                        dialog.show(it, "singleAccountDialog")
                    }
                    canProceed = false
                }
                if (canProceed) {
                    // Membership in basketSet decides the direction: a question already in the
                    // basket is removed by id, and any other question is added.
                    if (viewModel.getResultStatus().basketSet.contains(question.id)) {
                        val quesList = ArrayList<Int>()
                        quesList.add(question.id)
                        val body = NewQuestionBasketCenterBody(viewModel.currentSubjectId(), "DEL_QUES", CodeRegistry.lastUpdateTime, quesList)
                        viewModel.viewModelScope.launch(block = RemoveBasketCoroutine(viewModel, body, question))
                    } else {
                        val kxList = question.knowledges
                        // Extra data needs at least three knowledge points and takes the third
                        // one; with two or fewer, for example, ext is null.
                        val extBody = if (kxList != null && kxList.isNotEmpty() && kxList.size > 2) {
                            ExtBody(kxList[2].id, kxList[2].name, question.type.choice, question.title)
                        } else null
                        val quesList = ArrayList<QuesBasketBody>()
                        quesList.add(QuesBasketBody(
                            question.id,
                            question.from,
                            "CHECK",
                            quesTypeId = question.type.id,
                            quesTypeName = question.type.name,
                            childNum = question.childCount,
                            diff = question.diff,
                            ext = extBody
                        ))
                        val body = NewQuestionBasketCenterBody(viewModel.currentSubjectId(), "ADD_QUES", CodeRegistry.lastUpdateTime, addQues = quesList)
                        viewModel.viewModelScope.launch(block = AddBasketCoroutine(viewModel, body, question))
                    }
                }
            }

            // download check, or login when not logged in
            3 -> {
                if (viewModel.loggedIn.value) {
                    // Audio counts as present only when the audio field is neither null nor empty.
                    val isAudio = !question.audio.isNullOrEmpty()
                    DownloadCheckActivity.start(context, "QUESTION", question.id, isAudio)
                } else {
                    viewModel.findActivity(context)?.startVerifyLogin()
                }
            }

            // assign to a class
            7 -> {
                // With an empty class list, one of two toasts is shown depending on initialized;
                // the dialog opens only when classes exist.
                if (viewModel.initialized && viewModel.classList.isEmpty()) {
                    showToast(BaseApplication.instance, "正在获取班级信息，请稍后重试~")
                } else if (!viewModel.initialized && viewModel.classList.isEmpty()) {
                    showToast(BaseApplication.instance, "抱歉，您当前学段暂无班级，请联系管理员添加~")
                } else {
                    val dialog = BottomDialog(FilterDialogBinder(viewModel, question))
                    dialog.setAllowInterceptTouch(false)
                    dialog.show()
                }
            }

            // share
            6 -> {
                // The context must be a BaseActivity here; the cast throws otherwise.
                val baseActivity = context as BaseActivity
                val shareHelper = ShareHelper(baseActivity)
                val quesId = question.id.toString()
                val subjectId = viewModel.currentSubjectId().toString()
                val shareBean = GetShareParamsBean(quesId, subjectId, "QUES")
                val quesList = listOf(question)
                shareHelper.setData(shareBean, quesList)
            }
        }
    }
}
