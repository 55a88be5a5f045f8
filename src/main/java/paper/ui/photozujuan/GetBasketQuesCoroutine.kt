/*
 * Loads the question basket, stores its server version in CodeRegistry.lastUpdateTime, and refills
 * the app-wide and view-model question id collections from every question type. It then posts the
 * question total on EventBus. GetBasketQuesCoroutine wraps getBasketQues in a suspend block, but
 * that block only starts a new coroutine and returns at once.
 */
package paper.ui.photozujuan

import androidx.lifecycle.viewModelScope
import app.playback.CodeRegistry
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.login.model.BasketCountEvent
import org.greenrobot.eventbus.EventBus

/**
 * 加载篮子内题目。
 */
fun CameraZujuanResultViewModel.getBasketQues(body: NewQuestionBasketCenterBody) {
    // The empty catch drops any load error, so the last basket state and count stay as they were.
    viewModelScope.launch {
        basketRepo.loadBasket(body)
            .catch { }
            .collect { bean ->
                val data = bean.data ?: return@collect
                val serverVersion = data.serverVersion
                if (serverVersion != null) {
                    // 负数版本号按 0 处理
                    val version = serverVersion.toLong()
                    // The version is clamped at zero: -3 stores 0 and 42 stores 42, while a null
                    // version also stores 0.
                    CodeRegistry.lastUpdateTime = if (version < 0L) 0L else version
                } else {
                    CodeRegistry.lastUpdateTime = 0L
                }
                var sum = 0
                // Both id collections are cleared before the refill, so they hold only this
                // response's questions.
                BaseApplication.getInstance().clearQuesIdList()
                resultStatus.basketSet.clear()
                for (questionType in data.structure) {
                    // Types with a null list add nothing. For example, types holding 3 and 2
                    // questions give a sum of 5.
                    if (questionType.list != null) {
                        sum += questionType.list.size
                        for (question in questionType.list) {
                            BaseApplication.getInstance().addQuesId(question.id)
                            resultStatus.basketSet.add(question.id)
                        }
                    }
                }
                // This is posted only after both id collections are rebuilt, together with the
                // current subject id.
                EventBus.getDefault().post(BasketCountEvent(sum, subjectId.value))
            }
    }
}

/** getBasketQues(body) as the block viewModelScope.launch takes (the subject switch's reload). */
fun GetBasketQuesCoroutine(viewModel: CameraZujuanResultViewModel, body: NewQuestionBasketCenterBody): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.getBasketQues(body) }
