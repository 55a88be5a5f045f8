/*
 * Centred popup that shows an operating image for one OperatingBean and records in prefs, keyed by
 * the bean's scene, when it was last dismissed. The image is loaded through Glide into
 * BitmapTarget, and taps on it go to ClickDispatcher. onDismiss writes a record as version, status
 * and day joined by the separator. checkShouldShow parses that record to decide whether to call
 * showPopupWindow. The popup shows again for a new version, or on a later day once the record
 * holds the next-day status.
 */
package com.callalio.common.popupwindow

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import app.playback.ContextDialog
import app.playback.GlideImageLoader
import app.util8.PrefsHelper
import com.callalio.common.R
import app.click.ClickDispatcher
import com.callalio.common.bean.OperatingBean
import com.callalio.common.bean.OperatingSceneStatus
import java.text.SimpleDateFormat
import java.util.Date
import razerdp.basepopup.BasePopupWindow

class OperatingPopupWindow(context: Context, operatingBean: OperatingBean) : BasePopupWindow(context) {

    companion object {
        private const val FIRST_INDEX = 0
    }

    @JvmField val operatingBean: OperatingBean = operatingBean
    /**
     * Joins the three fields of the stored record. A version string that contains this character
     * would shift the fields after the split.
     */
    val separator = "&"
    /**
     * Setting this to false lets a dismissal leave the stored record unchanged.
     */
    var recordShown = true
    /** dismiss under the name the "don't show again" tap (OperatingDismissAction) calls. */
    fun dismissPopup() = dismiss()
    @JvmField
    var dismissListener: ContextDialog? = null


    init {
        setPopupGravity(Gravity.CENTER)
        setContentView(R.layout.popup_operating)

        val view = findViewById<ImageView>(R.id.imageUrl)
        val imageColse = findViewById<ImageView>(R.id.imageColse)
        GlideImageLoader.getContextRequestManager(context)
            ?.asBitmap()
            ?.load(operatingBean.value)
            ?.into(BitmapTarget(view))


        view.setOnClickListener(ClickDispatcher(this, 12))

        imageColse.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 无记录、版本变化，或记录为次日展示且日期已变时弹出
     */
    fun checkShouldShow() {
        // A disabled bean never shows, whatever is stored.
        if (operatingBean.enable) {
            val s = PrefsHelper.getString2(operatingBean.scene)
            if (s == null || s.isBlank()) {
                showPopupWindow()
            } else {
                // Example: for the record "v2&S&T", where S is SHOW_NEXT_DAY's value, a bean with
                // version v3 shows at once. A bean with version v2 shows only when today's
                // formatted day differs from T.
                val split = s.split(separator)
                val version = split.first()   // 版本信息
                val operatingSceneStatus =
                    if (split.size > 1) split[1] else null  // 展示信息
                val showTime = if (split.size > 2) split[2] else null   // 真实的展示时间
                if (operatingBean.version != version) {
                    showPopupWindow()
                } else {
                    // The record keeps the status as text, so it is compared with the enum value's
                    // string form. Any other status keeps the popup hidden for the same version.
                    if (operatingSceneStatus == OperatingSceneStatus.SHOW_NEXT_DAY.value.toString()) {
                        if (SimpleDateFormat("yyyy-MM-dd").format(Date()) != showTime) {
                            showPopupWindow()
                        }
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The listener is told before the record is written.
        dismissListener?.dismiss()
        if (recordShown) {
            // Always stores the next-day status, in the same version&status&day format that
            // checkShouldShow splits.
            PrefsHelper.putString2(operatingBean.scene, operatingBean.version + separator + OperatingSceneStatus.SHOW_NEXT_DAY.value + separator + SimpleDateFormat("yyyy-MM-dd").format(Date()))
        }
    }

}
