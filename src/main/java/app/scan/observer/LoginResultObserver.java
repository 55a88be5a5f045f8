/*
 * Reacts to a LiveData RetrofitBaseBean in one of two ways, chosen by the type fixed at
 * construction. Type 0 applies an upload result to the camera screen's scan items whose file id
 * matches and redraws the thumbnails. Any other type completes a password login, either saving the
 * session and closing the screen or showing an error dialog. The stored activity is cast per
 * branch, so a type that doesn't match the activity passed in throws ClassCastException. This
 * login path has no password-reset, captcha or verification handling.
 */
package app.scan.observer;

import androidx.lifecycle.Observer;

import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.LoginResponse;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.SheetScanProgressBean;
import com.callalio.common.bean.UploadImageBean;
import com.callalio.common.camera.CameraToolActivity;
import com.callalio.login.activity.LoginByPasswordActivity;

import org.greenrobot.eventbus.EventBus;

import app.loading.LoadingDialogs;

import app.login.model.EmptyMarkerM;

import app.login.model.FlagState;

import app.playback.SessionKt;

import util.ToastUtil2;

/**
 * Handles an upload result on the camera screen (type 0) or the
 * password login result (any other type).
 */
public final class LoginResultObserver implements Observer {
    /**
     * Owning screen, cast per branch in onChanged.
     */
    public final BaseActivity activity;
    /**
     * Chooses the branch and never changes after construction.
     */
    public final int type;

    public LoginResultObserver(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                CameraToolActivity activity = (CameraToolActivity) this.activity;
                RetrofitBaseBean bean = (RetrofitBaseBean) obj;
                int i = CameraToolActivity.INITIAL_INDEX;
                // Success is read from the inner bean. Every item whose file id equals the
                // upload's file id takes its status and recognition id, and that id is queued in
                // pendingIds as text.
                if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).isSuccess()) {
                    for (SheetScanProgressBean item : activity.scanBeans) {
                        if (((RetrofitBaseBean) bean.getData()).getData() != null) {
                            if (item.getFileId().equals(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getFileId())) {
                                item.setStatus(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getStatus());
                                item.setRecognitionId(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getRecognitionId());
                                activity.pendingIds.add(String.valueOf(item.getRecognitionId()));
                            }
                        }
                    }

                    // One redraw after the whole list has been scanned.
                    activity.thumbnailAdapter.notifyDataSetChanged();
                } else if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).getMsg() != null) {
                    // Failure with no inner bean or no message produces no toast.
                    ToastUtil2.showToast(((RetrofitBaseBean) bean.getData()).getMsg());
                }
                return;
            }
            default: {
                LoginByPasswordActivity activity = (LoginByPasswordActivity) this.activity;
                RetrofitBaseBean it = (RetrofitBaseBean) obj;
                int i = LoginByPasswordActivity.defaultValue;
                // Closed first so the loading dialog disappears on success and on failure alike.
                LoadingDialogs.dismissLoading();
                if (it.isSuccess()) {
                    RetrofitBaseBean result = (RetrofitBaseBean) it.getData();
                    if (result != null) {
                        LoginResponse data = (LoginResponse) result.getData();
                        // If a successful response lacks the inner bean or its LoginResponse, the
                        // method just returns: no dialog, the screen stays open, and only the
                        // loading dialog has closed.
                        if (data != null) {
                            SessionKt.saveUserInfo(data);
                            BaseApplication.Companion.getInstance().getUserSelect(activity.needToScore);
                            // FlagState is posted normally, while EmptyMarkerM is sticky so
                            // subscribers that register after this post still receive it.
                            EventBus.getDefault().post(new FlagState(true));
                            EventBus.getDefault().postSticky(new EmptyMarkerM());
                            BaseApplication.Companion.getInstance().getuiBindUser();
                            activity.finish();
                        }
                    }
                    return;
                }
                // Failure path: the inner message is shown, or the common error text when the
                // inner bean or its message is null.
                RetrofitBaseBean data2 = (RetrofitBaseBean) it.getData();
                // 2131820689 is R.string.common_data_error
                String string = (data2 == null || (string = data2.getMsg()) == null) ? activity.getString(2131820689) : string;
                activity.createDialogType3(string);
                return;
            }
        }
    }
}
