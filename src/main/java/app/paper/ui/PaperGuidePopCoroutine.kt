package app.paper.ui

import kotlinx.coroutines.delay
import razerdp.basepopup.BasePopupWindow

// 延迟 3 秒后关闭引导弹窗.
suspend fun paperGuidePopCoroutine(popUp: BasePopupWindow) {
    // Cancelling the coroutine during this wait leaves the popup open.
    delay(3000L)
    if (popUp.isShowing) {
        popUp.dismiss()
    }
}

/** paperGuidePopCoroutine(popUp) as the block lifecycleScope.launch takes (the paper detail's guide). */
fun PaperGuidePopCoroutine(popUp: BasePopupWindow): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { paperGuidePopCoroutine(popUp) }
