/*
 * Handles LiveData RetrofitBaseBean results for two screens, chosen by the type passed in. Types 0
 * and 1 run the same code: the upload result is applied to the camera screen's scan items with a
 * matching file id and the thumbnails are redrawn. Any other type finishes a password reset on the
 * reset screen. A successful reset immediately sends loginByUserName through the screen's view
 * model with the stored user name and the new password, so the reset flows straight into a login
 * request. A failed reset shows an error dialog.
 */
package app.scan.observer;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.callalio.common.base.BaseActivity;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.SheetScanProgressBean;
import com.callalio.common.bean.UploadImageBean;
import com.callalio.common.bean.login.LoginByUserNameBody;
import com.callalio.common.camera.CameraToolActivity;
import com.callalio.login.activity.ResetPasswordActivity;

import androidx.core.content.ContextCompat;

import util.ToastUtil2;

/**
 * Handles upload results on the camera screen (types 0 and 1) or the
 * password reset result (any other type).
 */
public final class ScanUploadObserver implements Observer {
    /**
     * Cast to CameraToolActivity or ResetPasswordActivity depending on type, so type and activity
     * must agree or the cast throws.
     */
    public final BaseActivity activity;
    public final int type;

    public ScanUploadObserver(BaseActivity baseActivity, int i) {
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
                // Success is read from the inner bean, and each item with the uploaded file's id
                // takes its status and recognition id.
                if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).isSuccess()) {
                    for (SheetScanProgressBean item : activity.scanBeans) {
                        if (((RetrofitBaseBean) bean.getData()).getData() != null) {
                            if (item.getFileId().equals(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getFileId())) {
                                item.setStatus(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getStatus());
                                item.setRecognitionId(((UploadImageBean) ((RetrofitBaseBean) bean.getData()).getData()).getRecognitionId());
                                // The id is read after setRecognitionId, so the new id is queued
                                // as text.
                                activity.pendingIds.add(String.valueOf(item.getRecognitionId()));
                            }
                        }
                    }

                    activity.thumbnailAdapter.notifyDataSetChanged();
                } else if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).getMsg() != null) {
                    // Without an inner bean or message, a failure is silent.
                    ToastUtil2.showToast(((RetrofitBaseBean) bean.getData()).getMsg());
                }
                return;
            }
            case 1: {
                CameraToolActivity activity = (CameraToolActivity) this.activity;
                RetrofitBaseBean bean = (RetrofitBaseBean) obj;
                int i = CameraToolActivity.INITIAL_INDEX;
                // Same steps as type 0: match by file id, copy status and recognition id, queue
                // the id, redraw once.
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

                    activity.thumbnailAdapter.notifyDataSetChanged();
                } else if (bean.getData() != null && ((RetrofitBaseBean) bean.getData()).getMsg() != null) {
                    ToastUtil2.showToast(((RetrofitBaseBean) bean.getData()).getMsg());
                }
                return;
            }
            default: {
                ResetPasswordActivity activity = (ResetPasswordActivity) this.activity;
                RetrofitBaseBean it = (RetrofitBaseBean) obj;
                ResetPasswordActivity.Companion companion = ResetPasswordActivity.Companion;
                // On success the text view is recoloured and the loading dialog hidden. Then the
                // user logs in with the user name and the new password (lastInput).
                if (it.isSuccess()) {
                    // The lookup result is cast to TextView, so hint_password must resolve to a
                    // TextView here; a null lookup throws at setTextColor.
                    TextView textView = (TextView) activity.findCachedView(com.callalio.login.R.id.hint_password);
                    // ContextCompat.getColor resolves the colour resource through this activity.
                    textView.setTextColor(ContextCompat.getColor(activity, 2131099770));
                    activity.hideLoadingDialog();
                    String userName = activity.getUserName();
                    // A null user name is sent as an empty string, so the login body never carries
                    // null.
                    if (userName == null) {
                        userName = "";
                    }
                    // The body takes the user name, lastInput as the password and the fixed value
                    // "app".
                    activity.getViewModel().loginByUserName(new LoginByUserNameBody(userName, activity.lastInput, "app"));
                } else {
                    // Failure hides the loading dialog too, then shows the inner message or the
                    // common error text.
                    activity.hideLoadingDialog();
                    RetrofitBaseBean data = (RetrofitBaseBean) it.getData();
                    // 2131820689 is R.string.common_data_error
                    String string = (data == null || (string = data.getMsg()) == null) ? activity.getString(2131820689) : string;
                    activity.createDialogType3(string);
                }
                return;
            }
        }
    }
}
