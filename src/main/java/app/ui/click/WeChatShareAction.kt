/*
 * Saves the given QR bitmap to the device, then opens WeChat's launcher activity with a
 * scanner-shortcut extra. It stops early if the storage permission request returns false. It shows
 * a toast when WeChat is not installed and does nothing when the owner has no context.
 */
package app.ui.click

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import com.callalio.common.base.BaseApplication
import app.playback.ArrayScanner
import app.playback.ImageSaver
import app.toast.ToastUtil2

class WeChatShareAction(
    private val owner: QrCodeSaver,
    private val bitmap: Bitmap,
) : Function0<Unit> {
    override fun invoke() {
        // The owner's context is cast to Activity for the permission request; a false result ends
        // the action before anything is saved.
        val result = ArrayScanner.requestPermissions(
            owner.context as Activity?,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), 1
        )
        if (!result) {
            return
        }
        val api = BaseApplication.getWxApi()
        if (api.isWXAppInstalled()) {
            val context = owner.context
            if (context != null) {
                // Below Android 10 the bitmap is written with saveBitmapToGallery and from 10 on
                // with saveBitmap; both calls pass the same file name on every share.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    ImageSaver.INSTANCE.saveBitmapToGallery(context, null, "score_wechat_qrcode", bitmap)
                } else {
                    ImageSaver.INSTANCE.saveBitmap(context, null, "score_wechat_qrcode", bitmap)
                }
                // An explicit component targets WeChat's launcher activity directly. NEW_TASK lets
                // the start work from a non-activity context, and CLEAR_TOP brings an existing
                // instance forward instead of stacking a new one.
                val intent =
                    Intent().apply {
                        component = ComponentName(
                            "com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI"
                        )
                        putExtra("LauncherUI.From.Scaner.Shortcut", true)
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        action = Intent.ACTION_VIEW
                    }
                // The install check passed, but the named activity can still be missing, so a
                // failed start is caught and reported as a toast.
                try {
                    context.startActivity(intent)
                } catch (ae: ActivityNotFoundException) {
                    ToastUtil2.showToast("无法启动微信，请确保微信已安装。")
                }
            }
        } else {
            ToastUtil2.showToast("您还未安装微信客户端")
        }
    }
}
