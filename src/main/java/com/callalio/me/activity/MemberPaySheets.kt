package com.callalio.me.activity

import android.view.View
import app.ui.click.PurchaseDialogHolder
import com.callalio.me.R
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import listeners.CloseClickListener

/** The coupon sort's keys, which a coupon has only once sortCoupons has set them: an unset one sorts first. */
fun Int?.compareTo(other: Int?): Int = compareValues(this, other)

fun Long?.compareTo(other: Long?): Int = compareValues(this, other)


/**
 * The PLUS pay sheet (the member pages' pay sheet, PurchaseDialogHolder): the chosen channel orders the PLUS goods
 * with the points used; the coupon row opens the coupons; the points toggle sets the points used.
 */
class PlusPayDialog(private val activity: MemberActivity) : OnBindView<BottomDialog>(R.layout.item_dialog_bottom) {
    override fun onBind(dialog: BottomDialog, v: View) {
        activity.deductionPanel = PurchaseDialogHolder(
            dialog, v, activity, activity.plusDiscountMsg, activity.plusPrice, activity.plusGoodsName,
            activity.coupons.size, activity.plusDiscountMsg, activity.originalPrice.toString(), activity.plusDeductPoints,
            activity.plusDeductAmount.toString(),
            { payType, _ ->
                activity.payType = payType
                MemberActivity.createOrder(activity, activity.plusGoodsName, activity.subjectId, activity.plusGoodsId, activity.plusDeductPoints)
            },
            { CloseClickListener(activity, 24).onClick(v) },
            { score -> activity.plusDeductPoints = score }
        )
    }
}

/** The ENJOY pay sheet: as the PLUS one, for the ENJOY goods of the chosen subject. */
class EnjoyPayDialog(private val activity: MemberActivity) : OnBindView<BottomDialog>(R.layout.item_dialog_bottom) {
    override fun onBind(dialog: BottomDialog, v: View) {
        activity.deductionPanel = PurchaseDialogHolder(
            dialog, v, activity, activity.enjoyDiscountMsg, activity.enjoyPrice, activity.enjoyGoodsName,
            activity.coupons.size, activity.enjoyDiscountMsg, activity.originalPrice.toString(), activity.enjoyDeductPoints,
            activity.enjoyDeductAmount.toString(),
            { payType, _ ->
                activity.payType = payType
                MemberActivity.createOrder(activity, activity.enjoyGoodsName, activity.enjoySubjectId, activity.enjoyGoodsId, activity.enjoyDeductPoints)
            },
            { CloseClickListener(activity, 24).onClick(v) },
            { score -> activity.enjoyDeductPoints = score }
        )
    }
}
