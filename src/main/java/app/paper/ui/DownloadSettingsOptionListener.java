/*
 * Handles clicks for a second set of download options, with the action fixed by the caseId given
 * at construction. The actions are clean-basket mode, paper size _8KH, the MS Office formula type,
 * opening coupon selection, or, for any other caseId, toggling the template_dismiss_userlist
 * checkbox. Each branch records the click with the tracking helper before acting on the activity.
 */
package app.paper.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;

import app.option.BasketMode;
import app.option.FormulaType;
import app.option.PaperSize;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.CouponBean;
import com.callalio.common.bean.CouponResponseBean;
import com.callalio.paper.R;
import com.callalio.paper.activity.CouponSelectActivity;
import com.callalio.paper.activity.DownloadSettingsActivity;

/**
 * 下载设置选项点击监听器，处理各类下载选项设置
 */
public final class DownloadSettingsOptionListener implements View.OnClickListener {
    public final int caseId;
    public final DownloadSettingsActivity activity;

    public DownloadSettingsOptionListener(DownloadSettingsActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final int index = this.caseId;
        final DownloadSettingsActivity context = this.activity;
        int defaultValue = DownloadSettingsActivity.DEFAULT_VALUE;
        switch (index) {
            case 0:
                DataAutoTrackHelper.trackViewOnClick(view);
                context.selectBasketMode(BasketMode.CLEAN_BASKET);
                return;
            case 1:
                DataAutoTrackHelper.trackViewOnClick(view);
                context.selectPaperSize(PaperSize._8KH);
                return;
            case 2:
                DataAutoTrackHelper.trackViewOnClick(view);
                context.selectFormulaType(FormulaType.MS_OFFICE);
                return;
            case 3:
                DataAutoTrackHelper.trackViewOnClick(view);
                // The coupon picker is started through the activity's couponResult launcher, so
                // its answer comes back to the callback that launcher was registered with, not to
                // this listener.
                ActivityResultLauncher<Intent> couponLauncher = context.couponResult;
                CouponBean couponBean = context.selectedCoupon;
                CouponResponseBean couponResponseBean = context.couponResponse;
                Intent intent = new Intent(context, CouponSelectActivity.class);
                // The picker receives both the current selection and the last coupon response; the
                // receiving activity must read the same keys, selected_coupon and coupon_response.
                intent.putExtra("selected_coupon", couponBean);
                intent.putExtra("coupon_response", couponResponseBean);
                couponLauncher.launch(intent);
                return;
            default:
                DataAutoTrackHelper.trackViewOnClick(view);
                // Any caseId other than 0 to 3 flips this checkbox relative to its current state.
                CheckBox checkBox = (CheckBox) context.findCachedView(R.id.template_dismiss_userlist);
                CheckBox checkboxDismiss = (CheckBox) context.findCachedView(R.id.template_dismiss_userlist);
                checkBox.setChecked(!checkboxDismiss.isChecked());
                return;
        }
    }
}
