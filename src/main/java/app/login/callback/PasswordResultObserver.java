/*
 * Turns a server result into the next step for one of two screens, chosen by the type given at
 * construction. Type 0 casts the activity to ResetPasswordActivity and handles the password reset
 * result: it saves the session and closes on success, and shows the server message otherwise. Any
 * other type casts to RiskVerifyPhoneActivity. There, the activity's saved ids decide, once the
 * response is confirmed, which paper screens to open before it closes.
 */
package app.login.callback;

import app.callback.Router;

import androidx.lifecycle.Observer;

import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.LoginResponse;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.login.R;
import com.callalio.login.activity.ResetPasswordActivity;
import com.callalio.login.activity.RiskVerifyPhoneActivity;

import app.router.RouterHelper;

import app.loading.LoadingDialogs;

import app.login.model.EmptyMarkerM;
import app.login.model.FlagState;

import app.playback.SessionKt;

import app.event.SvipEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 handles the password reset result; otherwise the risk phone verification result.
 */
public final class PasswordResultObserver implements Observer {
    public final int type;

    public final BaseActivity activity;

    @Override
    public final void onChanged(Object obj) {
        String msg;
        switch (this.type) {
            case 0:
                ResetPasswordActivity this_run = (ResetPasswordActivity) this.activity;
                RetrofitBaseBean result = (RetrofitBaseBean) obj;
                ResetPasswordActivity.Companion companion = ResetPasswordActivity.Companion;
                Intrinsics.checkNotNullParameter(this_run, "this$0");
                LoadingDialogs.dismissLoading();
                // A success whose nested LoginResponse is null falls through with no dialog and no
                // finish; only the loading indicator is dismissed.
                if (result.isSuccess()) {
                    RetrofitBaseBean data = (RetrofitBaseBean) result.getData();
                    LoginResponse data2 = data == null ? null : (LoginResponse) data.getData();
                    if (data2 != null) {
                        SessionKt.saveUserInfo(data2);
                        BaseApplication.Companion.getInstance().getUserSelect(this_run.getNeedToScore());
                        SvipEvent.toObservable().post(new FlagState(true));
                        SvipEvent.toObservable().postSticky(new EmptyMarkerM());
                        BaseApplication.Companion.getInstance().getuiBindUser();
                        this_run.finish();
                    }
                } else {
                    // Uses the payload's message, not the top-level one, falling back to the
                    // generic error string when either the payload or its message is null.
                    RetrofitBaseBean data3 = (RetrofitBaseBean) result.getData();
                    if (data3 == null || (msg = data3.getMsg()) == null) {
                        String string = this_run.getString(R.string.common_data_error);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_data_error)");
                        msg = string;
                    }
                    this_run.createDialogType3(msg);
                }
                return;
            default:
                RiskVerifyPhoneActivity this_run2 = (RiskVerifyPhoneActivity) this.activity;
                RetrofitBaseBean responseBean = (RetrofitBaseBean) obj;
                int i = RiskVerifyPhoneActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this_run2, "this$0");
                // Proceeds only when the code is exactly "0" and data is non-null; otherwise the
                // top-level message is shown and the screen stays open.
                if (!Intrinsics.areEqual(responseBean.getCode(), "0") || responseBean.getData() == null) {
                    this_run2.createDialogType3(responseBean.getMsg());
                } else {
                    // With no question id, icon position 0 opens the knowledge-point picker and 1
                    // opens the chapter picker; other positions open neither.
                    int i2 = this_run2.clickIconPosition;
                    if (i2 == 0 && this_run2.questionId == 0) {
                        Router.navigate("/paper/KpointSelectQuesActivity");
                    } else if (i2 == 1 && this_run2.questionId == 0) {
                        Router.navigate("/paper/ChapterSelectQuesActivity");
                    }
                    // This check is independent of the one above. For example, clickIconPosition
                    // 0, treeId 5 and questionId 0 navigate to both the picker and the elite
                    // detail screen.
                    if (this_run2.treeId > 0 && this_run2.questionId == 0) {
                        RouterHelper.getInstance().build("/paper/EliteDetailActivity").withString("PARENT_ID", String.valueOf(this_run2.parentId)).withString("TREE_ID", String.valueOf(this_run2.treeId)).withString("CHILD_ID", this_run2.childId).navigation();
                    }
                    // A positive question id takes over both earlier checks, and subject_id is
                    // attached only when it is positive.
                    if (this_run2.questionId > 0) {
                        if (this_run2.subjectId > 0) {
                            RouterHelper.getInstance().build("/paper/QuesDetailActivity").withString("QUESTION_ID", String.valueOf(this_run2.questionId)).withInt("subject_id", this_run2.subjectId).navigation();
                        } else {
                            RouterHelper.getInstance().build("/paper/QuesDetailActivity").withString("QUESTION_ID", String.valueOf(this_run2.questionId)).navigation();
                        }
                    }
                    // Finishes after any navigation, including when no route matched.
                    this_run2.finish();
                }
                return;
        }
    }

    public PasswordResultObserver(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }
}
