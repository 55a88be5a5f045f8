/*
 * Suspend helpers for the entrance exam screen: load a source, move a count to the selection after
 * a short wait, and set an index.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.entranceexam

import app.io.ViewUtilsBase
import logging.QuestionBasketViewModel
import pipeline.FamousSchoolSource

/**
 * 挂起执行 [suspendAction] 的加载。
 */
internal suspend fun entranceExamFirstSlot(suspendAction: FamousSchoolSource) {
    suspendAction.load()
}

/**
 * 选中项有效时，延迟 200ms 后跳转到选中位置；
 * 若跳转前的位置与选中项一致，则重新选中该项。
 */
internal suspend fun entranceExamCountdown(countdownState: FilterViewModel, timer: QuestionBasketViewModel) {
    // An index of -1 or below means nothing is selected, so the function neither waits nor moves.
    if (countdownState.selectedIndex.value <= -1) return

    ViewUtilsBase.delay(200)

    // This is read before animateCount, so the comparison below sees the count from before the
    // move.
    val i = timer.currentCount()
    timer.animateCount(countdownState.selectedIndex.value, 0f)

    if (i == countdownState.selectedIndex.value) {
        countdownState.selectItem(countdownState.selectedIndex.value)
    }
}

/**
 * 更新 [controller] 到指定位置 [index]。
 */
internal suspend fun entranceExamDelay(controller: QuestionBasketViewModel, index: Int) {
    controller.updateIndex(index)
}
