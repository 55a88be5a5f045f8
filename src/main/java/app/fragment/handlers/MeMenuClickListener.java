/*
 * Handles two MeNewFragment menu taps chosen by kind. Kind 0 builds a permission explanation in
 * the owner's pendingText. When the activity exists and camera access is not yet granted, it shows
 * an agree/disagree dialog. Otherwise it goes straight to the owner's requestStoragePermissions.
 * Any other kind opens the member screen when logged in, or stores pending action 3 and calls
 * openMainTab. Both branches report the click to tracking first.
 */
package app.fragment.handlers;

import android.content.pm.PackageManager;
import app.callback.Router;
import app.text.LogHelper;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.click.MessageBinders.DefaultTwoButtonMessageBinder;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.main.fragment.MeNewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MeMenuClickListener implements View.OnClickListener {
    public final int kind;

    public final MeNewFragment fragment;

    public MeMenuClickListener(MeNewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        // Stays false only when a dialog has to explain the missing camera permission.
        boolean permissionGranted = false;
        switch (i) {
            case 0: {
                MeNewFragment owner = fragment;
                MeNewFragment.Companion companion = MeNewFragment.companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Cleared first so that text from an earlier tap is not repeated in the message.
                owner.pendingText = "";
                FragmentActivity activity = owner.getActivity();
                if (activity != null && ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    if (owner.pendingText.length() > 0) {
                        owner.pendingText = LogHelper.appendChar(new StringBuilder(), owner.pendingText, '、');
                    }
                    // Adds the camera permission's name to the text the dialog message quotes.
                    owner.pendingText = new StringBuilder().append(owner.pendingText).append("摄像头").toString();
                } else {
                    // no activity or camera already granted: no explanation dialog needed
                    permissionGranted = true;
                }
                if (!permissionGranted) {
                    // The message places pendingText between a fixed prefix and a fixed suffix, so
                    // it names the permission that is still missing.
                    String message = new StringBuilder("扫描需要访问设备的")
                            .append(owner.pendingText)
                            .append("权限，目的是扫描二维码登录")
                            .toString();
                    Intrinsics.checkNotNullParameter(message, "message");
                    DisagreeAction disagree = DisagreeAction.INSTANCE;
                    // AgreeAction receives the owner, while the disagree action is a shared
                    // instance that holds no fragment.
                    AgreeAction agree = new AgreeAction(owner);
                    FragmentActivity requireActivity = owner.requireActivity();
                    // Any exception from building or showing the dialog is posted to the crash
                    // reporter instead of escaping the click handler.
                    try {
                        MessageDialog messageDialog = MessageDialog.build(new DefaultTwoButtonMessageBinder("", message, "不同意", disagree, "同意", agree, true));
                        // Shows the dialog through the activity when one is available, and
                        // otherwise uses the dialog's own default show.
                        if (requireActivity == null) {
                            if (messageDialog == null) {
                                return;
                            }
                            messageDialog.show();
                            return;
                        } else if (!(messageDialog == null)) {
                            messageDialog.show(requireActivity);
                            return;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                        return;
                    }
                } else {
                    // Proceeds directly to the owner's permission request without the explanation
                    // dialog.
                    owner.requestStoragePermissions();
                    return;
                }
            }
            default: {
                MeNewFragment owner = fragment;
                MeNewFragment.Companion companion = MeNewFragment.companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.isLoggedIn) {
                    Router.navigate("/common/MemberActivity");
                    return;
                } else {
                    // Pending action 3 is set before openMainTab runs, as in MeClickListener's
                    // logged-out paths.
                    owner.pendingAction = 3;
                    owner.openMainTab(false);
                    return;
                }
            }
        }
    }
}
