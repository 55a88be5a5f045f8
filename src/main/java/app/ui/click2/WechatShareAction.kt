/*
 * Saves the bundled WeChat QR code image to the device and then opens the WeChat app, but only
 * once storage permissions are granted. If permission is denied or there is no Activity, it does
 * nothing. If WeChat is not installed, it shows a toast instead.
 */
package app.ui.click2

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Build

import com.callalio.common.base.BaseApplication
import com.callalio.main.R

import app.playback.ImageSaver
import app.playback.PermissionHelper
import app.ui.click2.WechatFollowDialog.WechatFollowContent
import app.util.ToastUtil2

class WechatShareAction(private val activityHolder: WechatFollowContent) : Function0<Unit> {
    override fun invoke() {
        // The held context must be an Activity or null; any other Context makes this cast throw
        // ClassCastException.
        val activity = activityHolder.context as Activity?
        val granted = PermissionHelper.checkPermissions(
            activity,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            1
        )
        // A false result from checkPermissions ends the action without any message.
        if (granted && activity != null) {
            if (BaseApplication.getWxApi().isWXAppInstalled) {
                val saveTitle = "wechat_qrcode"
                // Android 10 brought scoped storage, so devices from Q upward use
                // saveBitmap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    ImageSaver.INSTANCE.saveBitmapToGallery(activity, R.drawable.wechat_qrcode, saveTitle, null)
                } else {
                    ImageSaver.INSTANCE.saveBitmap(activity, R.drawable.wechat_qrcode, saveTitle, null)
                }
                // Targets WeChat's launcher activity directly; NEW_TASK with CLEAR_TOP starts it
                // in a new task and clears the activities above it there.
                val intent = Intent().apply {
                    component =
                        ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                    putExtra("LauncherUI.From.Scaner.Shortcut", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    action = Intent.ACTION_VIEW
                }
                // The install check can pass while the component still fails to resolve, so a
                // failed start shows a toast rather than crashing.
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil2.showToast("无法启动微信，请确保微信已安装。")
                }
            } else {
                ToastUtil2.showToast("您还未安装微信客户端")
            }
        }
    }
}
