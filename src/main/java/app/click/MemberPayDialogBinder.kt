package app.click

import android.view.View
import app.ui.click.EyesModeBindView
import app.ui.click.PurchaseDialogHolder
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.activity.WebActivity
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.MemberPayDataBean
import com.callalio.common.bean.MemberResponse
import o0OOOooo.o00O0OOO_2
import o0OOOooo.oo0o0O0
import java.util.ArrayList

/**
 * 绑定 PLUS 会员购买弹窗的视图
 */
class MemberPayDialogBinder(
    private val activity: WebActivity,
    private val memberPayData: MemberPayDataBean,
    private val memberBean: MemberResponse.MemberBean,
    private val subjectIdHolder: oo0o0O0,
    private val subjectNameHolder: oo0o0O0,
    private val durationHolder: oo0o0O0,
    private val memberLiveData: o00O0OOO_2<MemberResponse.MemberBean>,
    private val couponsLiveData: o00O0OOO_2<ArrayList<CouponBean>>
) : EyesModeBindView<BottomDialog>(2131493005) {

    /**
     * Values are read once per bind and handed to a new PurchaseDialogHolder, which replaces any
     * earlier one on the activity.
     */
    override fun onBind(dialog: BottomDialog, view: View) {
        val subjectId = memberPayData.subjectId
        val showPrice = memberBean.price
        // A null or empty product name falls back to the member description.
        val showSubjectName = if (!memberPayData.productName.isNullOrEmpty())
            memberPayData.productName else memberBean.desc
        val currentSubjectId = subjectIdHolder.OooOO0
        val currentSource = activity.source
        val sourceId = activity.sourceId.toString()
        // corporatePrice comes from subjectNameHolder's value and corporateCode from
        // durationHolder's value as a string.
        val corporatePrice = subjectNameHolder.OooOO0
        val corporateCode = durationHolder.OooOO0.toString()

        val getOrder = OrderSubmitAction(
            memberPayData, memberLiveData, subjectIdHolder, subjectNameHolder, activity
        )
        val getCoupons = CouponPickAction(couponsLiveData, activity, memberBean)
        // getOrder and setSelectCoupon get the same subjectNameHolder instance, so both work on
        // one shared value.
        val setSelectCoupon = CouponIdSetter(subjectNameHolder)

        activity.purchaseHolder = PurchaseDialogHolder(
            dialog = dialog,
            view = view,
            activity = activity,
            memberVipName = "PLUS",
            showPrice = showPrice,
            showSubjectName = showSubjectName,
            currentSubjectId = currentSubjectId,
            currentSource = currentSource,
            sourceId = sourceId,
            corporatePrice = corporatePrice,
            corporateCode = corporateCode,
            getOrder = getOrder,
            getCoupons = getCoupons,
            setSelectCoupon = setSelectCoupon
        )
    }
}
