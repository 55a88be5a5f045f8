/*
 * Turns the result of a login request into session state and the next screen, for one of two
 * hosting screens. The constructor fixes the branch: type 0 expects a CheckVcodeActivity, and any
 * other value expects a ResetPasswordActivity. Each call dismisses the shared loading indicator,
 * then reads the LoginResponse nested two levels inside the result. On success it saves the user,
 * posts events and closes the screen. In the reset branch, codes "10001" and "10002" send the user
 * on to phone verification instead.
 */
package app.login.callback;

import androidx.lifecycle.Observer;

import app.event.SvipEvent;
import app.loading.LoadingDialogs;
import app.login.model.EmptyMarkerM;
import app.login.model.FlagState;
import app.playback.SessionKt;

import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.LoginResponse;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.login.R;
import com.callalio.login.activity.CheckVcodeActivity;
import com.callalio.login.activity.ResetPasswordActivity;
import com.callalio.login.activity.VerifyPhoneActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles login results: type 0 for {@link CheckVcodeActivity}, otherwise for {@link ResetPasswordActivity}.
 */
public final class LoginResultObserver implements Observer {
    /**
     * Picks the branch in onChanged; it must match the runtime class of activity, or the cast
     * there throws ClassCastException.
     */
    public final int type;

    /**
     * The screen this observer drives; it is cast to the concrete activity for the chosen type.
     */
    public final BaseActivity activity;

    @Override
    public final void onChanged(Object obj) {
        String msg;
        String msg2;
        // Starts as null and is only replaced by a non-null phone, so a missing phone reaches
        // VerifyPhoneActivity as null rather than "".
        String str = null;
        switch (this.type) {
            case 0:
                CheckVcodeActivity this_run = (CheckVcodeActivity) this.activity;
                RetrofitBaseBean result = (RetrofitBaseBean) obj;
                CheckVcodeActivity.Companion companion = CheckVcodeActivity.Companion;
                // Fails fast if the activity is null, before the loading indicator is touched.
                Intrinsics.checkNotNullParameter(this_run, "this$0");
                LoadingDialogs.dismissLoading();
                // In this branch any failure or missing LoginResponse shows the generic error
                // string, and the server message is never used.
                if (result.isSuccess()) {
                    // The payload is itself a RetrofitBaseBean whose data holds the LoginResponse,
                    // so two null checks stand between the result and the user data.
                    RetrofitBaseBean data = (RetrofitBaseBean) result.getData();
                    LoginResponse data2 = data == null ? null : (LoginResponse) data.getData();
                    if (data2 != null) {
                        SessionKt.saveUserInfo(data2);
                        SvipEvent.toObservable().post(new FlagState(true));
                        SvipEvent.toObservable().postSticky(new EmptyMarkerM());
                        BaseApplication.Companion.getInstance().getuiBindUser();
                        BaseApplication.Companion companion2 = BaseApplication.Companion;
                        // Passes the screen's needToScore flag on to the application before the
                        // screen closes.
                        companion2.getInstance().getUserSelect(this_run.getNeedToScore());
                        this_run.finish();
                    } else {
                        this_run.createDialogType3(this_run.getString(R.string.common_data_error));
                    }
                } else {
                    this_run.createDialogType3(this_run.getString(R.string.common_data_error));
                }
                return;
            default:
                ResetPasswordActivity this_run2 = (ResetPasswordActivity) this.activity;
                RetrofitBaseBean result2 = (RetrofitBaseBean) obj;
                // Message that checkNotNullExpressionValue reports if getString ever returns null.
                String str2 = "getString(R.string.common_data_error)";
                ResetPasswordActivity.Companion companion3 = ResetPasswordActivity.Companion;
                Intrinsics.checkNotNullParameter(this_run2, "this$0");
                LoadingDialogs.dismissLoading();
                if (result2.isSuccess()) {
                    RetrofitBaseBean data3 = (RetrofitBaseBean) result2.getData();
                    LoginResponse data4 = data3 == null ? null : (LoginResponse) data3.getData();
                    if (data4 != null) {
                        SessionKt.saveUserInfo(data4);
                        BaseApplication.Companion companion4 = BaseApplication.Companion;
                        companion4.getInstance().getUserSelect(this_run2.getNeedToScore());
                        SvipEvent.toObservable().post(new FlagState(true));
                        SvipEvent.toObservable().postSticky(new EmptyMarkerM());
                        companion4.getInstance().getuiBindUser();
                        this_run2.finish();
                    } else {
                        // Success without a LoginResponse prefers the server's message and falls
                        // back to the generic error only when the payload or its message is null.
                        RetrofitBaseBean data5 = (RetrofitBaseBean) result2.getData();
                        if (data5 == null || (msg = data5.getMsg()) == null) {
                            String string = this_run2.getString(R.string.common_data_error);
                            Intrinsics.checkNotNullExpressionValue(string, str2);
                            msg = string;
                        }
                        this_run2.createDialogType3(msg);
                    }
                } else if (Intrinsics.areEqual(result2.getCode(), "10001")) {
                    RetrofitBaseBean data6 = (RetrofitBaseBean) result2.getData();
                    LoginResponse data7 = data6 == null ? null : (LoginResponse) data6.getData();
                    String challengeId = data7 == null ? null : data7.getChallengeId();
                    this_run2.password = challengeId == null ? "" : challengeId;
                    RetrofitBaseBean data8 = (RetrofitBaseBean) result2.getData();
                    LoginResponse data9 = data8 == null ? null : (LoginResponse) data8.getData();
                    String phone = data9 == null ? null : data9.getPhone();
                    this_run2.challenge = phone == null ? "" : phone;
                    RetrofitBaseBean data10 = (RetrofitBaseBean) result2.getData();
                    LoginResponse data11 = data10 == null ? null : (LoginResponse) data10.getData();
                    String phone2 = data11 == null ? null : data11.getPhone();
                    // Without a bound phone the risk dialog is shown instead of phone verification
                    if (phone2 == null || phone2.length() == 0) {
                        // Showing UI on a destroyed or finishing activity is avoided; in that case
                        // nothing happens and the screen is left as is.
                        if (!this_run2.isDestroyed() && !this_run2.isFinishing()) {
                            this_run2.getPresenter().show();
                        }
                    } else {
                        // For example, challengeId "c1" and phone "138…" start verification with
                        // mode 2, id "c1" and that phone, and then this screen finishes.
                        VerifyPhoneActivity.IntentLauncher companion5 = VerifyPhoneActivity.IntentLauncher;
                        RetrofitBaseBean data12 = (RetrofitBaseBean) result2.getData();
                        LoginResponse data13 = data12 == null ? null : (LoginResponse) data12.getData();
                        String challengeId2 = data13 == null ? null : data13.getChallengeId();
                        if (challengeId2 == null) {
                            challengeId2 = "";
                        }
                        Boolean needToScore = this_run2.getNeedToScore();
                        RetrofitBaseBean data14 = (RetrofitBaseBean) result2.getData();
                        LoginResponse data15 = data14 == null ? null : (LoginResponse) data14.getData();
                        String phone3 = data15 == null ? null : data15.getPhone();
                        if (phone3 != null) {
                            str = phone3;
                        }
                        companion5.start(this_run2, 2, null, challengeId2, null, needToScore, str, 20);
                        this_run2.finish();
                    }
                } else if (Intrinsics.areEqual(result2.getCode(), "10002")) {
                    VerifyPhoneActivity.IntentLauncher companion6 = VerifyPhoneActivity.IntentLauncher;
                    Boolean needToScore2 = this_run2.getNeedToScore();
                    RetrofitBaseBean data18 = (RetrofitBaseBean) result2.getData();
                    LoginResponse data19 = data18 == null ? null : (LoginResponse) data18.getData();
                    String phone4 = data19 == null ? null : data19.getPhone();
                    if (phone4 != null) {
                        str = phone4;
                    }
                    companion6.start(this_run2, 3, null, null, null, needToScore2, str, 28);
                    this_run2.finish();
                } else {
                    // Any other failure code shows the server message, or the generic error when
                    // none is present.
                    RetrofitBaseBean data20 = (RetrofitBaseBean) result2.getData();
                    if (data20 == null || (msg2 = data20.getMsg()) == null) {
                        String string4 = this_run2.getString(R.string.common_data_error);
                        Intrinsics.checkNotNullExpressionValue(string4, str2);
                        msg2 = string4;
                    }
                    this_run2.createDialogType3(msg2);
                }
                return;
        }
    }

    public LoginResultObserver(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }
}
