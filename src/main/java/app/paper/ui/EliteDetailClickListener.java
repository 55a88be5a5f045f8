/*
 * Dispatches two clicks on EliteDetailActivity by caseId: 0 closes the popup and notifies the
 * activity, and any other value starts the download check.
 */
package app.paper.ui;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.activity.EliteDetailActivity;

import popup.PopupHelper;

/**
 * 精品详情页面点击监听器
 */
public final class EliteDetailClickListener implements View.OnClickListener {
    public final int caseId;
    public final EliteDetailActivity activity;

    public EliteDetailClickListener(EliteDetailActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                EliteDetailActivity detail = this.activity;
                EliteDetailActivity.Companion companion = EliteDetailActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                PopupHelper popupHelper = detail.popupHelper;
                // The null check lets this branch run when popupHelper is null; onPopupClosed is
                // called either way.
                if (popupHelper != null) {
                    popupHelper.dismiss();
                }
                detail.onPopupClosed();
                return;
            }
            default: {
                EliteDetailActivity detail = this.activity;
                EliteDetailActivity.Companion companion = EliteDetailActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Any caseId other than 0 reaches this branch, and no login check is made here.
                detail.openDownloadCheck();
                return;
            }
        }
    }
}
