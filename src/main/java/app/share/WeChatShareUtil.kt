package app.share

import android.content.Context
import android.graphics.Bitmap
import com.callalio.common.base.BaseApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream

/** Shares a web page to WeChat: scene 0 is a chat, any other value the moments timeline. */
object WeChatShareUtil {
    @JvmStatic
    fun shareWebPage(context: Context, scene: Int, url: String?, title: String?, description: String?, thumb: Bitmap?) {
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url })
        message.title = title
        message.description = description
        if (thumb != null) {
            // WeChat rejects thumbnails over 32 KB, so the bitmap is scaled down and compressed.
            val scaled = Bitmap.createScaledBitmap(thumb, 120, 120, true)
            message.thumbData = ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
        }
        val req = SendMessageToWX.Req()
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = if (scene == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        BaseApplication.mWxApi.sendReq(req)
    }
}
