/*
 * Fills the PLUS purchase bottom dialog when it is bound. onBind reads the price, name and coupon
 * text, copies the current values out of the holder refs, and passes them with three callback
 * objects to a new PurchaseDialogHolder stored on the activity. The copies are plain values taken
 * at bind time, while the callbacks keep the Ref objects themselves. OrderSubmitAction and
 * CouponIdSetter therefore share subjectNameHolder and see its later writes, but the already
 * copied corporatePrice does not.
 */
package app.click

import android.view.View
import app.ui.click.EyesModeBindView
import app.ui.click.PurchaseDialogHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * 绑定 PLUS 会员购买弹窗的视图
 */
class MemberPayDialogBinder(
    private val activity: WebActivity,
    private val memberPayData: MemberPayDataBean,
    private val memberBean: MemberResponse.MemberBean,
    private val subjectIdHolder: Ref.IntRef,
    private val subjectNameHolder: Ref.IntRef,
    private val durationHolder: Ref.IntRef,
    private val memberLiveData: Ref.ObjectRef<MemberResponse.MemberBean>,
    private val couponsLiveData: Ref.ObjectRef<ArrayList<CouponBean>>
) : EyesModeBindView<BottomDialog>(2131493005) {

    override fun onBind(dialog: BottomDialog, view: View) {
        val subjectId = memberPayData.subjectId
        val showPrice = memberBean.price
        // A null or empty productName falls back to the member's desc, so a productName of ""
        // shows desc.
        val showSubjectName = if (!memberPayData.productName.isNullOrEmpty())
            memberPayData.productName else memberBean.desc
        val currentSubjectId = subjectIdHolder.element
        val couponText = activity.plusCouponText
        val originalPrice = memberBean.originalPrice
        val corporatePrice = subjectNameHolder.element
        // The Int in durationHolder is passed on as text, so 12 becomes "12".
        val corporateCode = durationHolder.element.toString()

        val getOrder = OrderSubmitAction(
            memberPayData, memberLiveData, subjectIdHolder, subjectNameHolder, activity
        )
        val getCoupons = CouponPickAction(couponsLiveData, activity, memberBean)
        val setSelectCoupon = CouponIdSetter(subjectNameHolder)

        // Each bind replaces whatever purchaseHolder the activity held before.
        activity.purchaseHolder = PurchaseDialogHolder(
            dialog,
            view,
            activity,
            "PLUS",
            showPrice,
            showSubjectName,
            currentSubjectId,
            couponText,
            originalPrice,
            corporatePrice,
            corporateCode,
            getOrder,
            getCoupons,
            setSelectCoupon
        )
    }
}
