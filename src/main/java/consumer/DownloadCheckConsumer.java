/*
 * Handles the RxJava reply of the download check for a DownloadCheckActivity. It closes both
 * loading indicators, unwraps the reply's data, and then branches on canDownload, the user's group
 * held in a Kotlin Ref, the activity's downloadWithoutSetting flag and the price. A refused
 * download closes the activity once its dialog is dismissed. An allowed one either passes the
 * activity's download options to DownloadSettingsActivity or calls DownloadCheckActivity.download
 * with the reply's pay mode and money.
 */
package consumer;

import android.content.Intent;
import android.text.SpannableString;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.common.bean.CheckDownloadResponse;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.UserPermissionResponse;
import com.callalio.paper.R;
import com.callalio.paper.activity.DownloadCheckActivity;
import com.callalio.paper.activity.DownloadSettingsActivity;
import com.callalio.paper.dialog.NormalUserCantDownloadDialog;
import com.callalio.paper.dialog.VipCantDownloadDialog;

import app.loading.LoadingDialogs;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import toast.ToastUtil2;

/**
 * The answer of the download check. A download the user may not make is told: a free user is offered
 * the membership, a member's quota is used up; either closes the screen. An allowed one goes on to
 * the download settings, or, when the caller skips them, is requested at once, after its price is
 * shown when it has one.
 */
public final class DownloadCheckConsumer implements Consumer<Object> {
    private final DownloadCheckActivity activity;
    /**
     * Read through element only when the reply arrives, so the Ref's content at that moment picks
     * the dialog; any value that is not a UserPermissionResponse counts as no group.
     */
    private final Ref.ObjectRef<?> permission;
    private final String paperTitle;

    public DownloadCheckConsumer(DownloadCheckActivity activity, Ref.ObjectRef<?> permission, String paperTitle) {
        this.activity = activity;
        this.permission = permission;
        this.paperTitle = paperTitle;
    }

    @Override
    public void accept(Object reply) {
        // Both the shared loading dialog and the activity's own are closed first, so no spinner
        // stays up on any branch below.
        LoadingDialogs.dismiss();
        activity.dismissLoadingDialog();
        RetrofitBaseBean<?> bean = (RetrofitBaseBean<?>) reply;
        // A reply whose data is missing or of another type is treated as a failure: its message is
        // toasted and the screen closes.
        CheckDownloadResponse check = bean.getData() instanceof CheckDownloadResponse ? (CheckDownloadResponse) bean.getData() : null;
        if (check == null) {
            ToastUtil2.show(bean.getMsg());
            activity.finish();
            return;
        }
        UserPermissionResponse group = permission.element instanceof UserPermissionResponse ? (UserPermissionResponse) permission.element : null;
        if (!check.getCanDownload()) {
            // No group, a null id or an id of 1 all get the free-user dialog; any other id gets
            // the member dialog with the group's name.
            if (group == null || group.getId() == null || group.getId() == 1) {
                NormalUserCantDownloadDialog dialog = new NormalUserCantDownloadDialog(() -> {
                    ARouter.getInstance().build("/common/MemberActivity").navigation();
                    return Unit.INSTANCE;
                });
                dialog.setDismissCallback(() -> {
                    activity.finish();
                    return Unit.INSTANCE;
                });
                dialog.show(activity.getSupportFragmentManager(), "NormalUserCantDownloadDialog");
            } else {
                VipCantDownloadDialog dialog = new VipCantDownloadDialog(group.getName());
                dialog.setDismissCallback(() -> {
                    activity.finish();
                    return Unit.INSTANCE;
                });
                dialog.show(activity.getSupportFragmentManager(), "VipCantDownloadDialog");
            }
            return;
        }
        String payMode = check.getPayMode();
        String payMoney = check.getPayMoney();
        // Null, empty or non-positive money means free, e.g. "0" or "-1"; non-numeric text such as
        // "abc" makes parseDouble throw NumberFormatException.
        boolean free = payMoney == null || payMoney.isEmpty() || Double.parseDouble(payMoney) <= 0;
        // When settings are shown, the price is not used here; the options are forwarded and this
        // screen closes.
        if (!activity.downloadWithoutSetting) {
            Intent intent = new Intent(activity, DownloadSettingsActivity.class);
            intent.putExtra("subject_id", activity.subjectId);
            intent.putExtra("DOWNLOAD_TYPE", activity.downloadType);
            intent.putExtra("SOURCE", activity.source);
            intent.putExtra("CONTAIN_AUDIO", activity.containAudio);
            intent.putExtra("PAPER_TITLE", paperTitle);
            intent.putExtra("PAPER_AUDIO_TYPE", activity.paperAudioType);
            intent.putExtra("IS_FRESH", activity.isFresh);
            activity.startActivity(intent);
            activity.finish();
        } else if (free) {
            DownloadCheckActivity.download(activity, payMode, payMoney);
        } else {
            // The dialog's confirm action starts the same download as the free branch; a null info
            // shows an empty message.
            activity.showPriceDialog(payMoney, activity.getString(R.string.p5_price_title),
                    new SpannableString(check.getInfo() == null ? "" : check.getInfo()), () -> {
                        DownloadCheckActivity.download(activity, payMode, payMoney);
                        return Unit.INSTANCE;
                    });
        }
    }
}
