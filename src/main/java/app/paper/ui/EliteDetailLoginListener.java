/*
 * Handles two clicks on EliteDetailActivity chosen by caseId: 0 shows the all_checked message, and
 * any other value either opens the member page or sends the user to log in. Both branches report
 * the click to the tracking helper first.
 */
package app.paper.ui;

import android.view.View;

import app.callback.Router;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.R;
import com.callalio.paper.activity.EliteDetailActivity;

public final class EliteDetailLoginListener implements View.OnClickListener {
    public final int caseId;
    public final EliteDetailActivity activity;

    public EliteDetailLoginListener(EliteDetailActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    /**
     * 精品详情页登录相关点击监听器
     */
    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                EliteDetailActivity detail = this.activity;
                EliteDetailActivity.Companion companion = EliteDetailActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The message is shown only when questionList has entries; with an empty list the
                // click does nothing beyond tracking.
                if (!detail.questionList.isEmpty()) {
                    detail.showMessage(detail.getString(R.string.all_checked));
                    return;
                }
                return;
            }
            default: {
                EliteDetailActivity detail = this.activity;
                EliteDetailActivity.Companion companion = EliteDetailActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (detail.isLoggedIn) {
                    Router.navigate("/common/MemberActivity");
                    return;
                } else {
                    // pageType is written before toLoginPage is called, so the activity already
                    // holds the value 6 when the login flow starts.
                    detail.pageType = 6;
                    detail.toLoginPage();
                    return;
                }
            }
        }
    }
}
