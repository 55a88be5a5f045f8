/*
 * Builds the content of one lazy-list row from the shared question list, the currently playing
 * index and the simulated audio status. Each row gets a status that shows real playback only when
 * it is the playing row, and otherwise shows a stopped status with zero progress and duration. It
 * looks up the question's detail, marked and collected state by id and passes these, together with
 * the click, select, collect and open actions, to QuesDetailPage.
 */
package app.filter2

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.bean.kt.SimulationAudioControllerStatus
import com.callalio.common.bean.kt.WrongQuesBean

/** Renders one wrong-question entry of the lazy list. */
class WrongQuesItemContent(
    private val wrongQuesList: List<WrongQuesBean>,
    private val currentIndexState: MutableState<Int>,
    private val simulationStatusState: MutableState<SimulationAudioControllerStatus>,
    private val detailList: List<QuestionDetail>,
    private val callbackHandler: (Int, Int) -> Unit,
    private val markedIds: List<Int>,
    private val collectedIds: Set<Int>,
    private val onClickAction: Function0<Unit>,
    changed: Int,
    private val onItemAction: (Int, AudioControllerStatus, Int) -> Unit,
    private val viewModel: WrongQuesHomeViewModel,
    private val context: Context
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must be within wrongQuesList, otherwise this lookup throws.
        val bean = wrongQuesList[index]
        // Only the item that is currently playing reflects the audio controller state
        val status = AudioControllerStatus(
            if (currentIndexState.value == index) simulationStatusState.value.playing == true else false,
            if (currentIndexState.value == index) simulationStatusState.value.progress else 0,
            if (currentIndexState.value == index) simulationStatusState.value.duration else 0
        )
        // Detail is null when no entry shares the question's id, and the first match wins if ids
        // repeat.
        val detail = detailList.firstOrNull { it.id == bean.id }
        val audioStatus = AudioStatusCallback2(onItemAction, index, status)
        // Keying remember on callbackHandler and index rebuilds the select action only when either
        // value changes.
        val onSelect = remember(callbackHandler, index) { SelectPositionAction(callbackHandler, index) }
        // The grey-correct flag is set only when the question's id appears in markedIds.
        val computedGreyCorrect = markedIds.contains(bean.id)
        // The collect and open actions are not remembered, so a new one is created on every
        // recomposition.
        val collectAction = CollectWrongQuesAction(viewModel, bean)
        val innerComputedIsCollected = collectedIds.contains(bean.id)
        val collect = bean.collect
        val openAction = OpenWrongQuesAction(viewModel, context, bean)
        val onClick = remember(onClickAction) { InvokeCallback(onClickAction) }
        // `collect == true` turns a null collect flag into false.
        QuesDetailPage(bean, detail, status, audioStatus, onSelect, computedGreyCorrect, collectAction, innerComputedIsCollected, collect == true, openAction, onClick)
    }
}
