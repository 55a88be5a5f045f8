/*
 * Handles two clicks on EliteDetailActivity by caseId: 0 starts the download check for a logged-in
 * user and otherwise goes to the login page, and any other value always shows the all_checked
 * message.
 */
package app.paper.ui;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.paper.R;
import com.callalio.paper.activity.EliteDetailActivity;

/**
 * 精品详情页面切换点击监听器
 */
public final class EliteDetailToggleListener implements View.OnClickListener {
    public final int caseId;
    public final EliteDetailActivity activity;

    public EliteDetailToggleListener(EliteDetailActivity activity, int caseId) {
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
                if (detail.isLoggedIn) {
                    detail.openDownloadCheck();
                    return;
                } else {
                    // Unlike the login branch of EliteDetailLoginListener, this branch leaves
                    // pageType unchanged before calling toLoginPage.
                    detail.toLoginPage();
                    return;
                }
            }
            default: {
                EliteDetailActivity detail = this.activity;
                DataAutoTrackHelper.trackViewOnClick(view);
                // No state is checked here, so the message appears on every click, even when the
                // activity's questionList is empty.
                detail.showMessage(detail.getString(R.string.all_checked));
                return;
            }
        }
    }
}
