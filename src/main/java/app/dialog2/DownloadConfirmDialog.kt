/*
 * Shows a bottom sheet asking the user to confirm a download, with a choice of pay channel and an
 * optional points deduction. The outer dialog only forwards its arguments to DownloadConfirmBinder
 * and passes a null dismiss callback. In onBind the binder fills the views and picks the visible
 * price sections from payType. It also keeps payChannel and scoreAmount in step with the user's
 * taps, and the confirm button hands their current values and remark to onConfirm.
 */
package app.dialog2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.playback.throttleClick
import app.ui.click.EyesModeBindView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.callalio.common.bean.UserPermissionResponse

/**
 * 下载确认弹窗
 */
class DownloadConfirmDialog(
    title: SpannableString?,
    price: String?,
    subtitle: SpannableString?,
    payType: String?,
    scoreAmount: Int,
    useScorePrice: String,
    userPermission: UserPermissionResponse?,
    priceLabel: String?,
    extraText: String?,
    remainingCount: String?,
    onConfirm: ((payChannel: String, scoreAmount: Int, remark: String) -> Unit)?,
) : BottomDialog(DownloadConfirmBinder(title, price, subtitle, payType, scoreAmount, useScorePrice, userPermission, priceLabel, extraText, remainingCount, onConfirm, null)) {

    /**
     * Holds the dialog's inputs plus the choices made while it is open. The points toggle rewrites
     * the public scoreAmount, so reading it after binding gives the current choice rather than the
     * value passed in.
     */
    class DownloadConfirmBinder(
        private var title: SpannableString?,
        private var price: String?,
        private var subtitle: SpannableString?,
        @JvmField
        var payType: String?,
        var scoreAmount: Int,
        private var useScorePrice: String,
        private var userPermission: UserPermissionResponse?,
        private var priceLabel: String?,
        private var extraText: String?,
        private var remainingCount: String?,
        private val onConfirm: ((payChannel: String, scoreAmount: Int, remark: String) -> Unit)?,
        val dismissCallback: (() -> Unit)?,
    ) : EyesModeBindView<BottomDialog>(R.layout.dialog_download_confirm) {
        /**
         * Starts on "WX" and changes only through the two pay rows below; this is the channel sent
         * to onConfirm.
         */
        var payChannel = "WX"
        /**
         * Whether the points deduction applies. It starts on, so scoreAmount keeps its passed
         * value until the user taps the mark.
         */
        private var checked = true
        /**
         * A copy of the amount passed in, kept so that turning the points back on can restore it
         * after scoreAmount was set to 0.
         */
        var initialScoreAmount = scoreAmount
        /**
         * Sent to onConfirm as it is. Nothing in this class writes it, so it stays empty unless
         * set from outside.
         */
        var remark = ""

        /** The dismiss callback under the name DismissCallbackListener reads it by. */
        @JvmField
        val onDismiss = dismissCallback

        /**
         * Lets other code fire the confirm callback with its own values; it does nothing when no
         * callback was given.
         */
        fun onConfirm(payChannel: String, scoreAmount: Int, remark: String) {
            onConfirm?.invoke(payChannel, scoreAmount, remark)
        }

        override fun onBind(dialog: BottomDialog, view: View) {
            // Runs dismissCallback when the dialog is dismissed, including through the close
            // button. With the outer dialog's constructor the callback is null, so nothing runs.
            dialog.setDialogLifecycleCallback(object : DialogLifecycleCallback<BottomDialog>() {
                override fun onDismiss(dialog: BottomDialog) {
                    dismissCallback?.invoke()
                }
            })
            view.findViewById<ImageButton>(R.id.closeImageButton).setOnClickListener {
                dialog.dismiss()
            }
            val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
            val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)
            val aliPayContainer = view.findViewById<LinearLayout>(R.id.aliPayContainer)
            val markTextView = view.findViewById<TextView>(R.id.markTextView)
            val markInfoTextView = view.findViewById<TextView>(R.id.markInfoTextView)
            val wxPayLayout = view.findViewById<RelativeLayout>(R.id.wxPayLayout)
            val aliPayLayout = view.findViewById<RelativeLayout>(R.id.aliPayLayout)
            val wxPaySelectedImageView = view.findViewById<ImageView>(R.id.wxPaySelectedImageView)
            val aliPaySelectedImageView = view.findViewById<ImageView>(R.id.aliPaySelectedImageView)
            val scoreAmountTextView = view.findViewById<TextView>(R.id.scoreAmountTextView)
            val scoreAmountLayout = view.findViewById<RelativeLayout>(R.id.scoreAmountLayout)
            val userNameTextView = view.findViewById<TextView>(R.id.userNameTextView)
            val scoreSelectedImageView = view.findViewById<ImageView>(R.id.scoreSelectedImageView)
            val btnSureDownload = view.findViewById<Button>(R.id.btnSureDownload)
            val priceLabelTextView = view.findViewById<TextView>(R.id.priceLabelTextView)
            val priceTextView = view.findViewById<TextView>(R.id.priceTextView)
            val extraTextTextView = view.findViewById<TextView>(R.id.extraTextTextView)
            val countTextView = view.findViewById<TextView>(R.id.countTextView)

            userNameTextView.text = userPermission?.name
            // The marks start as the state they tell: the points used (checked) and WeChat Pay (payChannel "WX").
            scoreSelectedImageView.isSelected = checked
            wxPaySelectedImageView.isSelected = payChannel == "WX"

            // 积分兑换信息处理
            if (scoreAmount > 0) {
                scoreAmountLayout.visibility = View.VISIBLE
                scoreAmountTextView.text = "使用${scoreAmount}积分抵扣${useScorePrice}元"
            } else {
                scoreAmountLayout.visibility = View.GONE
            }

            // 切换是否使用积分
            scoreSelectedImageView.setOnClickListener {
                // Flips the deduction. With 100 passed in, one tap sets scoreAmount to 0 and a
                // second tap restores 100; whichever value is current is what the confirm button
                // sends.
                checked = !checked
                scoreSelectedImageView.isSelected = checked
                scoreAmount = if (checked) initialScoreAmount else 0
            }

            val priceLayout = view.findViewById<LinearLayout>(R.id.priceLayout)
            val freeLayout = view.findViewById<LinearLayout>(R.id.freeLayout)
            val deductionLayout = view.findViewById<LinearLayout>(R.id.deductionLayout)
            titleTextView.text = title
            subtitleTextView.text = subtitle

            // The reminder shows only for CASH or STORE, permission id 1 and a non-empty reminder.
            // Other cases with a non-null permission hide it, while a null permission or another
            // payType leaves the layout's setting.
            if (payType == "CASH" || payType == "STORE") {
                userPermission?.let { permission ->
                    if (permission.id == 1) {
                        if (!permission.activationReminder.isNullOrEmpty()) {
                            markInfoTextView.visibility = View.VISIBLE
                            // Colors the first occurrence of the phrase in member_color. The end
                            // index is the start plus 6, the phrase's length, so "ab本次免费下载" colors
                            // the range 2 to 8.
                            if (permission.activationReminder.contains("本次免费下载")) {
                                val string = SpannableString(permission.activationReminder)
                                val startIndex = permission.activationReminder.indexOf("本次免费下载")
                                string.setSpan(
                                    ForegroundColorSpan(
                                        androidx.core.content.ContextCompat.getColor(markInfoTextView.context, R.color.member_color)
                                    ),
                                    startIndex, startIndex + 6,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                markInfoTextView.text = string
                            } else {
                                markInfoTextView.text = permission.activationReminder
                            }
                        } else {
                            markInfoTextView.visibility = View.GONE
                        }
                    } else {
                        markInfoTextView.visibility = View.GONE
                    }
                }
            }

            // 处理不同支付类型
            when (payType) {
                "CASH" -> {
                    deductionLayout.visibility = View.VISIBLE
                    priceLayout.visibility = View.GONE
                    freeLayout.visibility = View.GONE
                    // The two marks are never shown together here: the general mark appears only
                    // when no reminder was made visible above.
                    markTextView.visibility =
                        if (markInfoTextView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    priceLabelTextView.text = priceLabel
                    priceTextView.text = price
                    // A null extraText keeps whatever text the layout already has.
                    extraText?.let {
                        extraTextTextView.text = it
                    }
                }
                "FREE_ZUJUAN_DOWNLOADS_U_ENJOY_USER" -> {
                    deductionLayout.visibility = View.GONE
                    priceLayout.visibility = View.VISIBLE
                    freeLayout.visibility = View.VISIBLE
                    markTextView.visibility = View.GONE
                    //全免
                    subtitleTextView.setTextColor(view.context.getColor(R.color.font_red))
                    //次数
                    countTextView.text = "${remainingCount.orEmpty()}次"
                }
                else -> {
                    deductionLayout.visibility = View.GONE
                    priceLayout.visibility = View.VISIBLE
                    markTextView.visibility = View.GONE
                    freeLayout.visibility = View.GONE
                }
            }

            // 事件监听设置
            wxPayLayout.setOnClickListener {
                // The two pay rows act as a pair of radio buttons: each one sets payChannel and
                // moves the selected mark to its own row.
                payChannel = "WX"
                wxPaySelectedImageView.isSelected = true
                aliPaySelectedImageView.isSelected = false
            }

            aliPayLayout.setOnClickListener {
                payChannel = "ALI"
                aliPaySelectedImageView.isSelected = true
                wxPaySelectedImageView.isSelected = false
            }

            markTextView.setOnClickListener { }

            markInfoTextView.setOnClickListener { }

            // For CASH the button shows the amount; for example, priceLabel "¥" and price "9.9"
            // append "(¥9.9)" to the go_to_pay text. Other types show go_to_obtain.
            if (payType == "CASH") {
                btnSureDownload.text = view.context.getString(R.string.go_to_pay) + "(" + priceLabel + price + ")"
            } else {
                btnSureDownload.text = view.context.getString(R.string.go_to_obtain)
            }

            btnSureDownload.throttleClick {
                // Sends the channel and amount as the taps above left them. The dialog is not
                // dismissed here.
                onConfirm?.invoke(payChannel, scoreAmount, remark)
            }
        }
    }
}
