/*
 * Handles two clicks on the user info screen by action code. Code 0 shows a bottom dialog built by
 * IdentityDialogBinder, hands it to the activity and turns off touch interception on it. Any other
 * code takes the first selected filter item as the area, stores its id and name on the activity,
 * and sends a settings update when an id results.
 */
package app.ui.listener;

import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.UseSettingListRequestBean;
import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.me.activity.MyUserInfoActivity;

import java.util.Iterator;

public final class UserInfoClickListener implements View.OnClickListener {
    public final int action;
    public final MyUserInfoActivity activity;

    public UserInfoClickListener(MyUserInfoActivity myUserInfoActivity, int action) {
        this.action = action;
        this.activity = myUserInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DataAutoTrackHelper.trackViewOnClick(view);
                BottomDialog dialog = BottomDialog.show(new IdentityDialogBinder(this.activity));
                this.activity.setSubjectDialog(dialog);
                if (dialog != null) {
                    // Guarded because show may yield null; the activity is given the result before
                    // this check either way.
                    dialog.setAllowInterceptTouch(false);
                }
                return;
            }
            default: {
                DataAutoTrackHelper.trackViewOnClick(view);
                // Take the first selected area, if any
                Iterator<FilterItemBean> iterator = this.activity.getSelectedFilterItems().iterator();
                FilterItemBean selected = null;
                while (iterator.hasNext()) {
                    FilterItemBean item = iterator.next();
                    if (item.getSelected()) {
                        selected = item;
                        break;
                    }
                }
                // With no selected item both id and name become null, so an earlier choice is
                // cleared and the update below is skipped.
                this.activity.setAreaId(selected != null ? selected.getId() : null);
                this.activity.setAreaName(selected != null ? selected.getName() : null);
                // Holds the area id read back from the activity; it must be a decimal integer
                // string, since parseInt throws NumberFormatException otherwise, so "12" is sent
                // as 12 in the request's fourth argument and the other arguments stay null.
                String identityId = this.activity.getAreaId();
                if (identityId != null) {
                    UseSettingListRequestBean request = new UseSettingListRequestBean(null, null, null, Integer.valueOf(Integer.parseInt(identityId)), null, null, null);
                    this.activity.getViewModel().updateSettings(request);
                }
                return;
            }
        }
    }
}
