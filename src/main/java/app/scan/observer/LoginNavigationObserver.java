/*
 * Reacts to LiveData values, each a RetrofitBaseBean, in one of three ways chosen by the type
 * fixed at construction. Type 0 merges a list of recognition results into the camera screen's scan
 * items. Type 1 attaches one upload result to the scan item with the same file id. Any other type
 * completes a password login, which can lead to a password reset, a captcha, phone verification, a
 * saved session or an error dialog. The stored activity is cast in each branch, so a type that
 * doesn't match the activity passed in throws ClassCastException on the first change. The camera
 * branches change the scan items in place and then redraw the thumbnail list once.
 */
package app.scan.observer;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.LoginResponse;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.ScanResultBean;
import com.callalio.common.bean.SheetScanProgressBean;
import com.callalio.common.bean.UploadImageBean;
import com.callalio.common.camera.CameraToolActivity;
import com.callalio.login.activity.LoginByPasswordActivity;
import com.callalio.login.activity.ResetPasswordActivity;
import com.callalio.login.activity.VerifyPhoneActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.ui.click.BlockPuzzleDialog;

import app.loading.LoadingDialogs;

import app.login.model.EmptyMarkerM;

import app.login.model.FlagState;

import checks.Checks;

import app.playback.SessionKt;

import user.UserTypeChecker;

import util.ToastUtil2;

/**
 * Handles recognition progress (type 0) and upload results (type 1) on the
 * camera screen, or the password login result and the screen it leads to
 * (any other type).
 */
public final class LoginNavigationObserver implements Observer {
    /**
     * Owning screen, kept as BaseActivity and cast to CameraToolActivity or
     * LoginByPasswordActivity by the branch that runs.
     */
    public final BaseActivity activity;
    /**
     * Chooses the branch in onChanged and never changes after construction.
     */
    public final int type;

    public LoginNavigationObserver(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every branch casts obj to RetrofitBaseBean, so a different value throws
        // ClassCastException, and a null value throws NullPointerException at the first getData or
        // isSuccess call.
        switch (this.type) {
            case 0: {
                CameraToolActivity activity = (CameraToolActivity) this.activity;
                RetrofitBaseBean bean = (RetrofitBaseBean) obj;
                int i = CameraToolActivity.INITIAL_INDEX;
                // The outer bean wraps an inner RetrofitBaseBean, and only the inner one's success
                // flag decides this branch; the outer flag is not read.
                if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).isSuccess()) {
                    // Every local item is compared with every server result, so n items and m
                    // results cost n*m checks; with a null result list no item changes but the
                    // adapter is still notified.
                    for (SheetScanProgressBean item : activity.scanBeans) {
                        if (((RetrofitBaseBean) bean.getData()).getData() != null) {
                            for (ScanResultBean scanResultBean : (List<ScanResultBean>) ((RetrofitBaseBean) bean.getData()).getData()) {
                                // A result still marked PROCESSING leaves the item alone, so only
                                // settled states are copied: an item with id 7 keeps its old
                                // status while the result for 7 says PROCESSING, and takes the new
                                // status once a later poll reports anything else.
                                if (item.getRecognitionId() == scanResultBean.getRecognitionId() && !scanResultBean.getStatus().equals("PROCESSING")) {
                                    item.setStatus(scanResultBean.getStatus());
                                }
                            }
                        }
                    }
                    // One redraw after all items are updated, not one per item.
                    activity.thumbnailAdapter.notifyDataSetChanged();
                } else if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).getMsg() != null) {
                    // On failure only the inner message is toasted; a null inner bean, or one
                    // without a message, ends silently.
                    ToastUtil2.showToast(((RetrofitBaseBean) bean.getData()).getMsg());
                }
                return;
            }
            case 1: {
                CameraToolActivity activity = (CameraToolActivity) this.activity;
                RetrofitBaseBean bean = (RetrofitBaseBean) obj;
                int i = CameraToolActivity.INITIAL_INDEX;
                if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).isSuccess()) {
                    for (SheetScanProgressBean item : activity.scanBeans) {
                        if (((RetrofitBaseBean) bean.getData()).getData() != null) {
                            // Matching is by file id, so every item with the uploaded file's id is
                            // updated. The item's file id must be non-null or equals throws.
                            if (item.getFileId().equals(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getFileId())) {
                                item.setStatus(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getStatus());
                                item.setRecognitionId(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getRecognitionId());
                                // The id is read back after setRecognitionId, so pendingIds gets
                                // the new id as text, e.g. 42 is stored as "42".
                                activity.pendingIds.add(String.valueOf(item.getRecognitionId()));
                            }
                        }
                    }

                    activity.thumbnailAdapter.notifyDataSetChanged();
                } else if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).getMsg() != null) {
                    ToastUtil2.showToast(((RetrofitBaseBean) bean.getData()).getMsg());
                }
                return;
            }
            default: {
                LoginByPasswordActivity activity = (LoginByPasswordActivity) this.activity;
                RetrofitBaseBean bean = (RetrofitBaseBean) obj;
                int i = LoginByPasswordActivity.defaultValue;
                // Dismissed before any branching so the loading dialog closes on every outcome
                // below.
                LoadingDialogs.dismissLoading();
                // Unlike the camera branches, the login branch decides on the outer bean's success
                // flag.
                if (bean.isSuccess()) {
                    RetrofitBaseBean result = (RetrofitBaseBean) bean.getData();
                    if (result != null) {
                        LoginResponse data = (LoginResponse) result.getData();
                        if (data != null) {
                            // A result of 1 means the password has to be changed before logging in
                            if (UserTypeChecker.checkUserType(activity.ticket, activity.captchaCode) == 1) {
                                // The session is cleared before leaving, so the reset screen
                                // starts with no saved user. captchaCode goes out as userName and
                                // ticket as originPassword, the same two values just given to the
                                // checker.
                                SessionKt.clearUserInfo();
                                String userName2 = activity.captchaCode;
                                String originPassword = activity.ticket;
                                boolean scoreFlag = activity.needToScore;

                                Intent intent = new Intent(activity, ResetPasswordActivity.class);
                                intent.putExtra("userName", userName2);
                                intent.putExtra("originPassword", originPassword);
                                intent.putExtra("NEED_TO_SCORE", scoreFlag);
                                activity.startActivity(intent);
                                // Finishing removes the login screen from the back stack, so
                                // leaving the reset screen does not return here.
                                activity.finish();
                                return;
                            }
                            // Normal success saves the LoginResponse and passes needToScore to the
                            // application's getUserSelect. It posts FlagState(true), and posts
                            // EmptyMarkerM as sticky so subscribers that register later still get
                            // it. Then it closes the screen.
                            SessionKt.saveUserInfo(data);
                            BaseApplication.Companion.getInstance().getUserSelect(activity.needToScore);
                            EventBus.getDefault().post(new FlagState(true));
                            EventBus.getDefault().postSticky(new EmptyMarkerM());
                            BaseApplication.Companion.getInstance().getuiBindUser();
                            activity.finish();
                            return;
                        }
                    }
                    // Reached on success only when the inner bean or its LoginResponse is null.
                    // The inner message is shown if present, otherwise the common error text.
                    RetrofitBaseBean data2 = (RetrofitBaseBean) bean.getData();
                    String str;
                    if (data2 == null || (str = data2.getMsg()) == null) {
                        // 2131820689 is R.string.common_data_error
                        str = activity.getString(2131820689);
                    }
                    activity.createDialogType3(str);
                } else if (Checks.areEqual(bean.getCode(), "10001")) {
                    // Code 10001: the challenge id and phone are read from the inner
                    // LoginResponse. Each is re-read through a fresh cast of bean.getData(), and
                    // any null along the way gives null.
                    RetrofitBaseBean data3 = (RetrofitBaseBean) bean.getData();
                    LoginResponse response3 = data3 == null ? null : (LoginResponse) data3.getData();
                    String challengeId = response3 == null ? null : response3.getChallengeId();
                    // A missing challenge id is stored as an empty string, so later reads of
                    // userPassword never see null; account is handled the same way below.
                    activity.userPassword = challengeId == null ? "" : challengeId;
                    RetrofitBaseBean data4 = (RetrofitBaseBean) bean.getData();
                    LoginResponse response4 = data4 == null ? null : (LoginResponse) data4.getData();
                    String phone = response4 == null ? null : response4.getPhone();
                    activity.account = phone == null ? "" : phone;
                    RetrofitBaseBean data5 = (RetrofitBaseBean) bean.getData();
                    LoginResponse response5 = data5 == null ? null : (LoginResponse) data5.getData();
                    String phone2 = response5 == null ? null : response5.getPhone();
                    // Without a phone number the captcha is shown, otherwise the phone is verified
                    if (phone2 == null || phone2.length() == 0) {
                        // The captcha is shown only on a screen that is neither finishing nor
                        // destroyed, since the result can arrive after the user has left.
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.getCaptchaHelper().show();
                        }
                    } else {
                        VerifyPhoneActivity.IntentLauncher intentLauncher = VerifyPhoneActivity.companion;
                        String str2 = activity.userPassword;
                        Boolean bool = activity.needToScore;
                        RetrofitBaseBean data6 = (RetrofitBaseBean) bean.getData();
                        LoginResponse response6 = data6 == null ? null : (LoginResponse) data6.getData();
                        String phone3 = response6 == null ? null : response6.getPhone();
                        // Mode 2 carries the challenge id just stored in activity.userPassword, the
                        // needToScore flag and the phone. The login screen then finishes.
                        VerifyPhoneActivity.IntentLauncher.start(activity, 2, null, str2, null, bool, phone3, 20);
                        activity.finish();
                    }
                } else if (Checks.areEqual(bean.getCode(), "10002")) {
                    // Code 10002 opens phone verification in mode 3 with the school id,
                    // needToScore and phone, each null if the inner data is missing, then finishes
                    // the login screen.
                    VerifyPhoneActivity.IntentLauncher intentLauncher2 = VerifyPhoneActivity.companion;
                    RetrofitBaseBean data7 = (RetrofitBaseBean) bean.getData();
                    LoginResponse response7 = data7 == null ? null : (LoginResponse) data7.getData();
                    String schoolId = response7 == null ? null : response7.getSchoolId();
                    Boolean bool2 = activity.needToScore;
                    RetrofitBaseBean data8 = (RetrofitBaseBean) bean.getData();
                    LoginResponse response8 = data8 == null ? null : (LoginResponse) data8.getData();
                    String phone = response8 == null ? null : response8.getPhone();
                    VerifyPhoneActivity.IntentLauncher.start(activity, 3, null, null, schoolId, bool2, phone, 12);
                    activity.finish();
                } else {
                    // Any other failure code shows the inner message, or the common error text
                    // when there is none, in a type-3 dialog.
                    RetrofitBaseBean data9 = (RetrofitBaseBean) bean.getData();
                    // 2131820689 is R.string.common_data_error
                    String str3 = (data9 == null || (str3 = data9.getMsg()) == null) ? activity.getString(2131820689) : str3;
                    activity.createDialogType3(str3);
                }
                return;
            }
        }
    }
}
