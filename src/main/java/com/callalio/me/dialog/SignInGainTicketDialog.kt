/*
 * Shows the reward a WeeklyCheckInBean describes, either a coupon or a free download ticket. The
 * title, description and image are set once in initView from the bean. Both buttons only dismiss.
 * onStart centres the window and sizes it to its content.
 */
package com.callalio.me.dialog

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.bean.score.WeeklyCheckInBean
import com.callalio.common.dialog.CommonDialogFragment
import com.callalio.me.R

/**
 * The default bean gives a no-argument constructor, so a recreated fragment shows whatever a
 * default WeeklyCheckInBean holds.
 */
class SignInGainTicketDialog(
    private val bean: WeeklyCheckInBean = WeeklyCheckInBean()
) : CommonDialogFragment() {

    override fun initView(view: View) {
        val closeButton = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val convertButton = view.findViewById<AppCompatImageView>(R.id.iv_btn)
        val imageView = view.findViewById<AppCompatImageView>(R.id.iv_ticket)
        val textTitle: TextView = view.findViewById<AppCompatTextView>(R.id.title)
        val textInfo: TextView = view.findViewById<AppCompatTextView>(R.id.info)
        // isCoupon picks between the coupon text and image and the download ticket.
        if (bean.isCoupon) {
            textTitle.text = "满减券1张"
            // Only a couponPrice of exactly 20 picks the first image and text; for example, 30 or
            // 0 falls to the else branch.
            when (bean.couponPrice) {
                20 -> {
                    imageView.setImageResource(R.drawable.dialog_signin_okr_coupon)
                    textInfo.text = "购买优享会员满减券\n仅限今日使用，快去使用吧！"
                }
                else -> {
                    imageView.setImageResource(R.drawable.dialog_signin_svip_coupon)
                    textInfo.text = "购买尊享会员满减券\n仅限今日使用，快去使用吧！"
                }
            }
        } else {
            textTitle.text = "免费下载券1张"
            textInfo.text = "仅限今日使用，快去下载吧！"
            imageView.setImageResource(R.drawable.dialog_signin_dowload_coupon)
        }

        // Neither button reports back to the caller; both only close the dialog.
        closeButton.setOnClickListener {
            dismiss()
        }

        convertButton.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.me_dialog_signin_gain_ticket
    }

    /**
     * The window is adjusted after super.onStart creates it; the !! calls throw if there is no
     * dialog or window.
     */
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        val dialog = this.dialog!!
        val window = dialog.window!!
        // A transparent background so only the layout's drawn area shows around the ticket.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    companion object{
        const val defaultValue = 0
    }
}
