/*
 * Turns a finished slider drag into a captcha check. The drag distance becomes a point's x with a
 * fixed y of 5.0, bundled with the dialog's captcha key and the "blockPuzzle" type.
 */
package app.ui.click

import com.callalio.common.bean.CheckCaptchaBodyBean
import com.callalio.common.bean.Point
import com.callalio.common.view.DragImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * 滑块拖动结束后提交图形验证码校验
 */
class CaptchaDragListener(val owner: BlockPuzzleDialog) : DragImageView.OnDragListener {
    override fun onDragCompleted(distance: Double) {
        val point = Point(distance,5.0)
        // A null captchaKey is sent as an empty string rather than being skipped.
        val requestBodyBean = CheckCaptchaBodyBean(point,owner.captchaKey ?: "","blockPuzzle")
        GlobalScope.launch(Dispatchers.Main) {
            CheckCaptchaTask(owner, Ref.ObjectRef<CheckCaptchaBodyBean>().also { it.element = requestBodyBean }).invoke(this)
        }

    }
}
