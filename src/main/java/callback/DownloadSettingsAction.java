/*
 * One object takes answers from three sources: an activity result, a LiveData and an Rx stream.
 * Each writes its answer into the activity or passes it on. Only accept uses kind to pick its
 * branch.
 */
package callback;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.callalio.common.bean.CouponBean;
import com.callalio.common.bean.CouponResponseBean;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.UserPermissionResponse;
import com.callalio.paper.activity.DownloadSettingsActivity;

import app.callback.CallbackDispatcher2;
import app.loading.LoadingDialogs;
import io.reactivex.functions.Consumer;
import toast.ToastUtil2;

/**
 * The download settings' answers: 0 the coupon picked, 1 the coupons loaded, 2 the user's group,
 * 3 the download check's answer (CallbackDispatcher2 kind 12), 4 a failed check.
 */
public final class DownloadSettingsAction implements ActivityResultCallback<ActivityResult>, Observer<Object>, Consumer<Object> {
    private final DownloadSettingsActivity activity;
    private final int kind;

    public DownloadSettingsAction(DownloadSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // The coupon view is updated only on RESULT_OK with result data; a missing extra, or one
        // that is not a CouponBean, clears it to null.
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            Object coupon = data.getSerializableExtra("selected_coupon");
            activity.updateCouponView(coupon instanceof CouponBean ? (CouponBean) coupon : null);
        }
    }

    @Override
    public void onChanged(Object value) {
        // Takes the coupon list from two nested RetrofitBaseBean layers; a null at either layer
        // stores null.
        RetrofitBaseBean<?> result = (RetrofitBaseBean<?>) value;
        RetrofitBaseBean<?> inner = result == null ? null : (RetrofitBaseBean<?>) result.getData();
        activity.couponResponse = inner == null ? null : (CouponResponseBean) inner.getData();
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2:
                // Stores the permission data in the activity for its later checks.
                activity.permissionData = ((UserPermissionResponse) value).getData();
                break;
            case 3:
                // Passes the value to CallbackDispatcher2 under its own kind 12.
                new CallbackDispatcher2(activity, 12).accept(value);
                break;
            default:
                // Any kind other than 2 or 3 takes the value as a Throwable: it closes the loading
                // dialog, then shows the error's message.
                LoadingDialogs.dismiss();
                ToastUtil2.show(((Throwable) value).getMessage());
                break;
        }
    }
}
