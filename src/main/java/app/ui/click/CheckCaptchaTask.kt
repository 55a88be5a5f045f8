/*
 * Sends the puzzle check as a suspend block and leaves the response to CaptchaCallback.
 * requestBody.element is read only when invoke runs, so whatever body the ref holds at that moment
 * is what gets sent. If building or enqueuing the request throws, the slider is reset and a new
 * puzzle is loaded.
 */
package app.ui.click

import app.api.MainApi
import com.callalio.common.bean.CheckCaptchaBodyBean
import com.callalio.common.view.DragImageView
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import api.ApiClient

class CheckCaptchaTask(private val dialog: BlockPuzzleDialog, private val requestBody: Ref.ObjectRef<CheckCaptchaBodyBean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val checkResult =
                ApiClient.instance.create(MainApi::class.java)
                    .checkCaptcha(
                        requestBody.element
                    )
            checkResult.enqueue(CaptchaCallback(dialog))
        } catch (e: Exception) {
            e.printStackTrace()
            dialog.findViewById<DragImageView>(R.id.drag_image_view).reset()
            dialog.loadCaptcha()
        }
    }
}
