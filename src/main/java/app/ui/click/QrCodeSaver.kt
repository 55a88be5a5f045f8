/*
 * Shows a completion toast and broadcasts a media-scanner request for a file Uri. Then, when a
 * context is set, it launches the WeChat launcher activity with its scanner-shortcut extra.
 * Without a context only the toast appears. onDownloadFinished just calls saveAndOpenWeChat.
 */
package app.ui.click

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.toast.ToastUtil2
import com.callalio.common.base.BaseApplication
import java.io.File

class QrCodeSaver {

    @JvmField
    var context: Context? = null

    @JvmField
    var label: String = ""

    @JvmField
    var isSaved: Boolean = false

    fun saveAndOpenWeChat() {
        // The field is copied to a local so the null check below can smart-cast it.
        val context = context
        val toastText = "下载二维码完成"
        ToastUtil2.show(toastText)
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val uri = Uri.fromFile(File(""))
        intent.data = uri
        context?.sendBroadcast(intent)
        if(context!=null){
            // When the app is not installed, a toast is shown and no launch is attempted.
            if (BaseApplication.getWxApi().isWXAppInstalled){
                // Open WeChat's launcher in scanner shortcut mode
                val intentWeChat = Intent()
                val cop = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intentWeChat.setComponent(cop)
                intentWeChat.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                // NEW_TASK lets this start from a non-Activity context.
                intentWeChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intentWeChat.setAction("android.intent.action.VIEW")
                // If the component can't be resolved, the exception is caught and a toast is shown
                // instead of crashing.
                try {
                    context.startActivity(intentWeChat)
                } catch (e: ActivityNotFoundException) {
                    ToastUtil2.show("无法启动微信，请确保微信已安装。")
                }
            }else{
                ToastUtil2.show("您还未安装微信客户端")
            }
        }
    }

    /** A finished download of the code is saved and WeChat opened. */
    fun onDownloadFinished() = saveAndOpenWeChat()
}
