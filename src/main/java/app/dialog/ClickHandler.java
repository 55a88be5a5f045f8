package app.dialog;

import android.view.View;
import android.widget.EditText;

import com.callalio.common.bean.CdkeyBodyBean;
import com.callalio.me.R;
import com.callalio.me.activity.CdkeyActivity;
import com.callalio.me.activity.CouponActivity;

import org.greenrobot.eventbus.EventBus;

import app.login.model.CouponHolder;

import app.playback.ExtensionsKt;

/** Redeem button of the code screen: sends the typed code for the picked subject. */
public final class ClickHandler implements View.OnClickListener {
    public final CdkeyActivity activity;

    /** The coupon screen whose confirm this is, or null on the code screen. */
    public final CouponActivity couponActivity;

    public ClickHandler(CdkeyActivity activity) {
        this.activity = activity;
        this.couponActivity = null;
    }

    /** Confirm of the coupon screen: the picked coupon goes to the member screens, then the screen closes. */
    public ClickHandler(CouponActivity couponActivity) {
        this.activity = null;
        this.couponActivity = couponActivity;
    }

    @Override
    public void onClick(View view) {
        if (couponActivity != null) {
            EventBus.getDefault().post(new CouponHolder(couponActivity.selectedCoupon));
            couponActivity.finish();
            return;
        }
        String code = ((EditText) activity.findViewById(R.id.et_cdkey)).getText().toString().trim();
        if (code.isEmpty()) {
            ExtensionsKt.showToast(activity, "请输入兑换码");
            return;
        }
        activity.getViewModel().exchange(new CdkeyBodyBean(activity.subjectId, code));
    }
}
