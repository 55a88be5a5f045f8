package app.ui.click

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.playback.ImageUtils
import com.kongzue.dialogx.dialogs.BottomDialog

class PurchaseDialogHolder(
    val dialog: BottomDialog,
    val rootView: View,
    @JvmField
    val context: Context,
    var promotionText: String?,
    @JvmField
    var price: String,
    var goodsName: String,
    var couponCount: Int?,
    var buttonText: String?,
    @JvmField
    var originalPrice: String,
    @JvmField
    var usableScore: Int,
    @JvmField
    var scoreDeduction: String,
    var onConfirm: ((payType: String, goodsName: String) -> Unit)?,
    var onPayMethodChanged: ((payType: String) -> Unit)?,
    @JvmField
    var onScoreChanged: ((score: Int) -> Unit)?,
) {
    /** Currently selected payment method. */
    @JvmField
    var payType: String = "WX"

    /** Whether the user has chosen to use available score for discount. */
    @JvmField
    var useScore = true

    /** The payable price: [price] minus [scoreDeduction] when [useScore] is set. */
    @JvmField
    var finalPrice = 0f

    init {
        val btnClose = rootView.findViewById<ImageButton>(2131296985)
        val txtRPrice = rootView.findViewById<TextView>(2131298504)
        val txtTProductPrice = rootView.findViewById<TextView>(2131296781)
        val payTypeSel = rootView.findViewById<TextView>(2131298414)
        val txtBtnSubmit = rootView.findViewById<TextView>(2131296943)
        val txtPPrice = rootView.findViewById<TextView>(2131297559)
        val purchaseWechat = rootView.findViewById<RelativeLayout>(2131299136)
        val purchaseAlipay = rootView.findViewById<RelativeLayout>(2131296367)
        val purchaseWechatSel = rootView.findViewById<ImageView>(2131299140)
        val purchaseAlipaySel = rootView.findViewById<ImageView>(2131296364)
        val destroyCouponTip = rootView.findViewById<RelativeLayout>(2131297558)
        val laySignupReward = rootView.findViewById<RelativeLayout>(2131297886)
        val txtDeductScore = rootView.findViewById<TextView>(2131297887)
        val scoreSymbol = rootView.findViewById<ImageView>(2131297885)
        val layCoupon = rootView.findViewById<RelativeLayout>(2131297731)

        // A null or zero coupon count hides the coupon row; any other value, negatives included,
        // shows it.
        if (couponCount == null || couponCount == 0) {
            layCoupon.visibility = View.GONE
        } else {
            layCoupon.visibility = View.VISIBLE
        }
        // For usableScore 100 and scoreDeduction "1.00" the row reads 使用100积分可抵扣1.00元; a zero or
        // negative score hides the row.
        if (usableScore > 0) {
            laySignupReward.visibility = View.VISIBLE
            val deductText = "使用${usableScore}积分可抵扣${scoreDeduction}元"
            txtDeductScore.text = deductText
        } else {
            laySignupReward.visibility = View.GONE
        }
        // A null or empty buttonText keeps the layout's own label.
        if (!buttonText.isNullOrEmpty()) {
            txtBtnSubmit.text = buttonText
        }
        // The handlers read payType at click time, so they see the latest row selection.
        txtBtnSubmit.setOnClickListener { onConfirm?.invoke(payType, goodsName) }
        payTypeSel.setOnClickListener { onPayMethodChanged?.invoke(payType) }

        txtRPrice.text = goodsName
        // Example: price "30" and scoreDeduction "5" give finalPrice 25 while useScore is true, 30
        // otherwise.
        val goodsPriceVal = if (useScore) {
            price.toFloat() - scoreDeduction.toFloat()
        } else {
            price.toFloat()
        }
        finalPrice = goodsPriceVal
        txtTProductPrice.text = ImageUtils.formatDecimal(finalPrice)
        txtPPrice.text = "¥${ImageUtils.formatDecimal(originalPrice.toFloat())}"
        // OR-ing keeps the existing paint flags and adds strike-through to the original price.
        txtPPrice.paintFlags =
            txtPPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Both sides are truncated to Int, so originalPrice "30.5" against finalPrice 30.2
        // compares 30 with 30 and hides the tip.
        val originalPriceInt = originalPrice.toDouble().toInt()
        val finalPriceInt = finalPrice.toInt()

        if (originalPriceInt > finalPriceInt) {
            destroyCouponTip.visibility = View.VISIBLE
        } else {
            destroyCouponTip.visibility = View.GONE
        }
        // Choosing a row updates payType and the two check marks but does not call
        // onPayMethodChanged.
        purchaseWechat.setOnClickListener {
            payType = "WX"
            purchaseAlipaySel.isSelected = false
            purchaseWechatSel.isSelected = true
        }
        purchaseAlipay.setOnClickListener {
            payType = "ALIPAY"
            purchaseAlipaySel.isSelected = true
            purchaseWechatSel.isSelected = false
        }
        // Each toggle recomputes from the stored price, so repeated toggles never stack
        // deductions; onScoreChanged receives usableScore when on and 0 when off.
        scoreSymbol.setOnClickListener {
            useScore = !useScore
            scoreSymbol.isSelected = useScore
            finalPrice = if (useScore) {
                price.toFloat() - scoreDeduction.toFloat()
            } else {
                price.toFloat()
            }
            txtTProductPrice.text = ImageUtils.formatDecimal(finalPrice)
            destroyCouponTip.visibility =
                if (originalPrice.toDouble().toInt() > finalPrice.toInt()) View.VISIBLE else View.GONE
            onScoreChanged?.invoke(if (useScore) usableScore else 0)
        }
        btnClose.setOnClickListener { dialog.dismiss() }
    }

    /** The context and price under the getter names the pay-type and confirm handlers read them by (PriceToggleListener reads the fields). */
    fun getContext() = context

    fun getFinalPrice() = finalPrice

    /**
     * Update the price display and the full-discount text externally.
     */
    /** setPrice under the name the member screen's DeductionPanel calls. */
    fun refresh(price: String?, fullDiscountStr: String) = setPrice(price, fullDiscountStr)

    /** setPrice under the name the web page's coupon choice and the member page call. */
    fun updatePrice(price: String?, fullDiscountStr: String) = setPrice(price, fullDiscountStr)

    /**
     * A null price leaves price and finalPrice untouched, yet fullDiscountStr still replaces the
     * submit button's text, since txtIn is the same view as the submit button.
     */
    fun setPrice(price: String?, fullDiscountStr: String) {
        val txtTProductPrice = rootView.findViewById<TextView>(2131296781)
        val txtIn = rootView.findViewById<TextView>(2131296943)

        if (price != null) {
            // Stored so later score toggles recompute from this new price.
            this.price = price
            val priceVal = if (useScore) {
                price.toFloat() - scoreDeduction.toFloat()
            } else {
                price.toFloat()
            }
            finalPrice = priceVal
            txtTProductPrice.text = ImageUtils.formatDecimal(priceVal)
            // Setup the price state
            val lyPrice = rootView.findViewById<RelativeLayout>(2131297558)
            val originalPriceInt = originalPrice.toDouble().toInt()
            // Here the tip compares originalPrice with the new price before score deduction, both
            // truncated to Int, whereas init and the score toggle compare against finalPrice.
            val priceInt = price.toDouble().toInt()
            if (originalPriceInt > priceInt) {
                lyPrice.visibility = View.VISIBLE
            } else {
                lyPrice.visibility = View.GONE
            }
        }
        txtIn.text = fullDiscountStr
    }
}
