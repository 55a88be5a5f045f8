/*
 * Acts on a tap in a question list, choosing the behaviour from an integer code. Code 0 opens the
 * analysis, 3 adds the question to the basket or takes it out, 4 asks before removing a favourite,
 * 5 plays the video, 6 shares, and 7 selects the question. Any other code does nothing. Basket and
 * favourite requests run as coroutines in the view model's scope or through helper invokers, so
 * this handler holds no state of its own.
 */
package app.calrario

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.viewModelScope
import app.login.model.QuestionSelection
import app.playback.CodeRegistry
import app.playback.getBaseActivity
import app.ui.click.DefaultTwoButtonMessageBinder
import app.ui.click.ShareHelper
import app.util8.PrefsHelper
import app.viewmodel.RiskViewModel
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.dialog.SingleAccountDialog
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

class QuestionActionHandler(
    private val player: MediaPlayer?,
    private val riskVm: RiskViewModel,
    private val vm: CalraRioViewModel,
    private val context: Context,
    private val chapterVm: IndividualChapterViewModel,
) : (Int, Question, Int, AudioControllerStatus) -> Unit {
    override fun invoke(code: Int, question: Question, position: Int, status: AudioControllerStatus) {
        when (code) {
            // show the analysis of the question
            0 -> {
                // Running audio is paused first, by passing false and the item position, and only
                // when a player exists and is playing.
                if (player != null && player.isPlaying) {
                    vm.updateAudioPlayback(position, false, player)
                }
                riskVm.questionState.value = question
                riskVm.risk()
            }

            // add the question to or remove it from the basket
            3 -> {
                val bankId = vm.studyLevelIdValue
                val userSource = BaseApplication.getUserInfo().roleDoList.firstOrNull { it.bankId == bankId }?.userSourceType
                // With no role for the current bank, or no source type on it, the value falls back
                // to 0 and the normal basket path is taken.
                val sourceType = userSource ?: 0
                // For source types 6 and 7, a dialog is shown instead, and the basket is not
                // touched.
                if (sourceType == 6 || sourceType == 7) {
                    val singleAccountDialog =
                        SingleAccountDialog(QuestionListViewModel(vm, context))
                    // The dialog appears only when the context resolves to an activity that has a
                    // fragment manager; otherwise the tap is dropped.
                    getBaseActivity(context)?.let {
                        it.supportFragmentManager?.let { it1 -> singleAccountDialog.show(it1, "singleAccountDialog") }
                    }
                } else if (vm.quesStatusAll.basketSet.value.contains(question.id)) {
                    val quesIdList = ArrayList<Int>()
                    quesIdList.add(question.id)
                    // The delete request carries only this question's id list, while the add
                    // request below passes null there and sends a QuesBasketBody list instead.
                    val reqData = NewQuestionBasketCenterBody(
                        vm.studyLevelIdValue, "DEL_QUES", CodeRegistry.lastUpdateTime, quesIdList
                    )
                    // The request runs in viewModelScope, so it is cancelled when the view model
                    // is cleared.
                    vm.viewModelScope.launch(block = RemoveBasketContinuation(vm, reqData, question))
                } else {
                    // The extra body is built from the third knowledge entry only when there are
                    // at least three; with two or fewer, extBody is null.
                    val extBody = question.knowledges?.takeIf { it.size > 2 }?.let {
                        ExtBody(it[2].id, it[2].name, question.type.choice, question.title)
                    }
                    val itemList = ArrayList<QuesBasketBody>().apply {
                        add(
                            QuesBasketBody(
                                question.id,
                                question.from,
                                "CHECK",
                                null,
                                question.type.id,
                                question.type.name,
                                question.childCount,
                                question.diff,
                                extBody
                            )
                        )
                    }
                    val addData = NewQuestionBasketCenterBody(
                        vm.studyLevelIdValue, "ADD_QUES", CodeRegistry.lastUpdateTime, null, itemList
                    )
                    vm.viewModelScope.launch(block = AddBasketCoroutine(vm, addData, question))
                }
            }

            // ask whether to cancel the favourite
            4 -> {
                // Integer division groups positions by tens: positions 0–9 give 1, and position 25
                // gives 35 / 10 = 3.
                val topId = (position + 10) / 10
                val topLevel = topId.toString().removeSuffix(".")
                val selectedNum = topLevel.toInt()
                val subjectId = PrefsHelper.getInt2("SUBJECT_ID").toString()
                // the context must be a BaseActivity
                val activity = context as BaseActivity
                val cancelLabel = "取消"
                val confirmLabel = "确定"
                // Cancel only closes the dialog, sending no request.
                val cancelAction = NoOpAction
                // Only the confirm button takes the favourite away, so only it tells the other
                // screens that the question is no longer collected.
                val confirmAction = {
                    FavoriteRequestInvoker(subjectId, question.id.toString(), vm, selectedNum).invoke()
                    EventBus.getDefault().post(QuestionSelection(question.id.toString(), false))
                }
                val messageBuilder = DefaultTwoButtonMessageBinder("", "是否取消收藏?", cancelLabel, cancelAction, confirmLabel, confirmAction, false)
                try {
                    // If building or showing the dialog throws, the exception is reported to Bugly
                    // instead of crashing, and the favourite stays unchanged.
                    MessageDialog.build(messageBuilder)?.show()
                } catch (exception: Exception) {
                    CrashReport.postCatchedException(exception)
                }
            }

            // play the question's video
            5 -> {
                // Passes the question's video through ARouter under the "video_url" key; a null
                // video is passed as it stands.
                ARouter.getInstance()
                    .build("/common/activity/CustomVideoActivity")
                    .withString("video_url", question.video)
                    .navigation()
            }

            // share the question
            6 -> {
                // Sharing happens only when a BaseActivity is found; the helper gets the question
                // id, the study level id, the type "QUES" and a one-item question list.
                getBaseActivity(context)?.let { activity ->
                    ShareHelper(activity)
                        .setData(
                            GetShareParamsBean(
                                question.id.toString(),
                                vm.studyLevelIdValue.toString(), "QUES"
                            ) , arrayListOf(question)
                        )
                }
            }
            // select the question and reload the textbook
            7 -> {
                chapterVm.textbookLoading =false
                chapterVm.textbookLoading =true
                // The chosen question's id becomes the view model's selected question.
                vm.selectedQuesId.value = question.id
            }
        }

    }
}
