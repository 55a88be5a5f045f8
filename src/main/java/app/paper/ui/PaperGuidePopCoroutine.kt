package app.paper.ui

import kotlinx.coroutines.delay
import razerdp.basepopup.BasePopupWindow

// 延迟 3 秒后处理引导弹窗.
suspend fun paperGuidePopCoroutine(popUp: BasePopupWindow) {
    // Cancelling the coroutine during this wait skips the popup call.
    delay(3000L)
    if (popUp.OooO()) {
        popUp.OooO0o0()
    }
}
