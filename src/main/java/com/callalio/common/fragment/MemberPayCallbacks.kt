package com.callalio.common.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.callalio.common.R
import app.member.AgreementClickListener

/*
 * Callbacks of MemberFragment's pay sheet (app.ui.click.PurchaseDialogHolder): the submit button,
 * the coupon row and the points toggle, for the ENJOY goods and for the UENJOY ("second") goods.
 */

private fun MemberFragment.order(type: String, goodsId: Int, subjectId: Int, userScore: Int, payMethod: String) {
    this.payType = type
    this.payMethod = payMethod
    val price = payPanel?.finalPrice ?: totalPrice
    MemberFragment.createOrder(this, price.toString(), subjectId, goodsId, userScore)
}

/** Submit of the ENJOY sheet: orders the chosen goods with the chosen pay channel. */
class MemberPayChannelCallback(private val fragment: MemberFragment) : (String, String) -> Unit {
    override fun invoke(payMethod: String, goodsName: String) =
        fragment.order("ENJOY", fragment.enjoySubjectId, fragment.subjectId, fragment.enjoyDeduct, payMethod)
}

/** Submit of the UENJOY sheet. */
class PlusPayChannelCallback(private val fragment: MemberFragment) : (String, String) -> Unit {
    override fun invoke(payMethod: String, goodsName: String) =
        fragment.order("UENJOY", fragment.plusSubjectId, fragment.settingSubjectId, fragment.plusDeduct, payMethod)
}

/** Coupon row of the ENJOY sheet: the page's coupon choice for the goods being paid (payType is set when the sheet opens). */
class EnjoyCouponAction(private val fragment: MemberFragment) : (String) -> Unit {
    override fun invoke(payType: String) = AgreementClickListener(fragment, 1).onClick(fragment.requireView())
}

/** Coupon row of the UENJOY sheet. */
typealias UEnjoyCouponAction = EnjoyCouponAction

/** Points toggle of the ENJOY sheet: the points now used (0 when off). */
class MemberCountSetter(private val fragment: MemberFragment) : (Int) -> Unit {
    override fun invoke(score: Int) {
        fragment.enjoyDeduct = score
    }
}

/** Points toggle of the UENJOY sheet. */
class MemberSecondCountSetter(private val fragment: MemberFragment) : (Int) -> Unit {
    override fun invoke(score: Int) {
        fragment.plusDeduct = score
    }
}

/** The member badge image, once loaded, into ivMemberBag. */
class BitmapImageTarget(private val fragment: MemberFragment) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        (fragment.getCachedView(R.id.ivMemberBag) as ImageView?)?.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
