/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * object with an integer caseId, and onClick switches on caseId, casts target to the type that
 * branch expects, records the click with DataAutoTrackHelper and then runs that screen's action.
 * The actions close activities and dialogs, open screens or routes, show popups, send SMS-code and
 * login requests, or reset question scores. The target's type must match the caseId, because the
 * cast only happens at click time. Some branches create a helper on the target the first time they
 * run and reuse it on later clicks.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.activity.ScanActivity;
import com.callalio.common.bean.OperatingBean;
import com.callalio.common.bean.ScoreItem;
import com.callalio.common.bean.ScoreStructure;
import com.callalio.common.bean.SendSmsCodeBody;
import com.callalio.common.bean.kt.TimeConditionBean;
import com.callalio.common.bean.login.LoginByUserNameBody;
import com.callalio.common.dialog.CommonActivationCardDialog;
import com.callalio.common.dialog.ImageViewerDialog;
import com.callalio.common.dialog.ScoreRuleDialog;
import com.callalio.common.dialog.SingleAccountDialog;
import com.callalio.common.dialog.SwitchSubjectDialog;
import com.callalio.common.fragment.MemberFragment;
import com.callalio.common.popupwindow.OperatingPopupWindow;
import com.callalio.common.view.CommonToolbar;
import com.callalio.homework.activity.HomeworkResultActivity;
import com.callalio.homework.activity.HomeworkShowActivity;
import com.callalio.homework.activity.OnlineTestActivity;
import com.callalio.homework.activity.OnlineTestConfirmAnswerActivity;
import com.callalio.homework.activity.SheetSettingActivity;
import com.callalio.homework.bean.OnlineTestFilterBean;
import com.callalio.homework.fragment.StuAnsDetailSheetFragment;
import com.callalio.login.activity.CheckVcodeActivity;
import com.callalio.login.activity.LoginByPasswordActivity;
import com.callalio.login.activity.VerifyPhoneActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.MessageListActivity;
import com.callalio.main.activity.UserInfoCollectActivity;
import com.callalio.main.bean.ColumnListBean;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.main.dialog.QuesScoreSettingDialog;
import com.callalio.main.view.MainBottomTabView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import toast.NoticeStore;
import toast.ToastUtil2;
import app.toast.handler.ToastHandler;
import app.toast.delegate.ToastDelegate;

import app.ui.click.MessageDialogBuilder;
import app.ui.click.BlockPuzzleDialog;
import app.ui.click.ProgressMessageDialog;
import app.ui.click.ShareHelper;
import app.ui.click.ShareImageCapture;

import api.ApiClient;

import app.playback.ContextDialog;
import app.playback.ExtensionsKt;

import app.util8.PrefsHelper;

import app.homework.listeners.HomeworkResultSubmitAction;
import app.homework.listeners.TimeConditionEqualityCheck;
import app.homework.listeners.TimeConditionNameMapper;
import app.homework.listeners.TimeConditionSelectAction;

import app.login.callback.ClickableRunnable;
import app.login.callback.VerifyPhoneCallback2;

import app.adapter2.ScoreStructureAdapter;

import app.model.sheet.ExitEvent;

import app.event.LoginSuccessEvent;
import org.greenrobot.eventbus.EventBus;

import app.ui.grid.LoginApi;

import app.filter.ConditionPopupWindow;
import app.filter.OperatingDismissAction;

import smstype.SmsCodeTypes;

import app.compose.support.CollectionUtilsKt;

import app.router.RouterHelper;

import app.text.StringUtils;


/**
 * Shared click listener; {@code caseId} selects which screen's handler runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Read only in onClick. Any value without its own case, including 6 and negative numbers,
     * falls to the default branch, which expects a QuesScoreSettingDialog.
     */
    public final int caseId;
    /**
     * Holds the screen, dialog, view or bean the chosen branch acts on. Its type is not checked
     * here, so a mismatch with caseId surfaces later as a ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Only stores both values. The instance has no other state, so one listener can be built per
     * view and its behaviour is fixed at construction.
     */
    public ClickDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every branch records the click with DataAutoTrackHelper before acting, so analytics sees
        // the tap even when the action later stops early.
        switch (this.caseId) {
            case 0: {
                Activity activity = (ScanActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                activity.finish();
                return;
            }
            case 1: {
                BlockPuzzleDialog dialog = (BlockPuzzleDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                dialog.loadCaptcha();
                return;
            }
            case 2: {
                CommonActivationCardDialog dialog = (CommonActivationCardDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                dialog.dismiss();
                // The dialog is dismissed before the optional cancel callback runs, so the
                // callback sees the dialog already closing. A null callback simply skips that
                // step.
                Function0<Unit> onCancelClick = dialog.onCancelClick;
                if (onCancelClick != null) {
                    onCancelClick.invoke();
                }

                return;
            }
            case 3: {
                DialogFragment fragment = (ImageViewerDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // getDialog() can be null when the fragment has no dialog attached. cancel()
                // rather than dismiss() also fires any cancel listener on that dialog.
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                }

                return;
            }
            // Only records the click and does nothing with target, so any target, even null, is
            // accepted.
            case 4:
                DataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5: {
                DialogFragment fragment = (ScoreRuleDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                fragment.dismiss();
                return;
            }
            case 7: {
                ShareHelper helper = (ShareHelper) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The capture action is handed over as a deferred task and only runs once
                // runAfterStoragePermission lets it proceed.
                ShareHelper.runAfterStoragePermission(helper, new ShareImageCapture(helper));
                return;
            }
            case 8: {
                SingleAccountDialog dialog = (SingleAccountDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The switch-account callback is invoked without a null check, so it must be set
                // before this dialog can be clicked. It runs before the dialog closes.
                dialog.onSwitchAccount.invoke();
                dialog.dismiss();
                return;
            }
            case 9: {
                DialogFragment fragment = (SwitchSubjectDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // This dismiss call still works after the host has saved its state, where a plain
                // dismiss could throw.
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 10: {
                ProgressMessageDialog dialog = (ProgressMessageDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Nothing happens when no confirm callback is set; the dialog itself is left open
                // either way.
                if (dialog.getOnConfirm() != null) {
                    dialog.getOnConfirm().invoke();
                }
                return;
            }
            case 11: {
                MemberFragment fragment = (MemberFragment) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                fragment.showExclusiveFragment(fragment.plusMembers, fragment.couponList);
                return;
            }
            case 12: {
                OperatingPopupWindow window = (OperatingPopupWindow) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                OperatingBean bean = window.operatingBean;
                // The ContextDialog is created once and cached on the window, so later clicks
                // reuse it together with the bean that was current at creation.
                if (window.dismissListener == null) {
                    Context context = window.getContext();
                    OperatingDismissAction action = new OperatingDismissAction(bean, window);
                    window.dismissListener = new ContextDialog(context, action);
                }

                String url = bean.getUrl();
                // A null, empty or whitespace-only URL counts as blank. In that case the popup
                // just closes; otherwise the cached dialog is shown with the URL.
                boolean blankUrl = url == null || StringUtils.isBlank(url);

                if (blankUrl) {
                    window.dismiss();
                } else {
                    ContextDialog contextDialog = window.dismissListener;
                    if (contextDialog != null) {
                        contextDialog.show(bean.getUrl());
                    }
                }

                return;
            }
            case 13: {
                CommonToolbar toolbar = (CommonToolbar) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Forwards the same clicked view to the toolbar's own listener, if one is set, so
                // that listener can tell which view fired.
                View.OnClickListener listener = toolbar.rightImgClickListener;
                if (listener != null) {
                    listener.onClick(view);
                }

                return;
            }
            case 14: {
                HomeworkResultActivity activity = (HomeworkResultActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                String deleteTip = activity.getString(2131820868);
                String sure = activity.getString(2131820775);
                HomeworkResultSubmitAction action = new HomeworkResultSubmitAction(activity);

                // Building or showing the dialog can throw. Such an exception is reported to
                // CrashReport instead of crashing the click handler, and no dialog appears.
                try {
                    MessageDialog dialog = MessageDialog.build(
                            new MessageDialogBuilder.DefaultTwoButtonMessageBinder("", deleteTip, "", null, sure, action, false));
                    if (dialog != null) {
                        dialog.show(activity);
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                return;
            }
            case 15: {
                HomeworkShowActivity activity = (HomeworkShowActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                String paperId = activity.getMPaperId();
                Intent intent = new Intent(activity, SheetSettingActivity.class);
                // SheetSettingActivity receives the current paper id under the key "paperId". A
                // null id is passed through as is.
                intent.putExtra("paperId", paperId);
                activity.startActivity(intent);
                return;
            }
            case 16: {
                OnlineTestActivity activity = (OnlineTestActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The selector popup is built on the first click only and kept on the activity.
                // Later clicks only refresh its items and show it again.
                if (activity.timeConditionSelector == null) {
                    TimeConditionNameMapper nameMapper = TimeConditionNameMapper.INSTANCE;
                    TimeConditionEqualityCheck equalityCheck = new TimeConditionEqualityCheck(activity);
                    TimeConditionSelectAction selectAction = new TimeConditionSelectAction(activity);
                    activity.timeConditionSelector = new ConditionPopupWindow<>(activity, nameMapper, equalityCheck, selectAction);
                }

                ConditionPopupWindow<TimeConditionBean> selector = activity.timeConditionSelector;
                if (selector != null) {
                    OnlineTestFilterBean filterBean = activity.filterBean;
                    List<TimeConditionBean> timeCondition;
                    if (filterBean != null) {
                        timeCondition = filterBean.getTimeCondition();
                    } else {
                        timeCondition = null;
                    }

                    // When the filter bean or its time list is null, an empty list is used, so
                    // setItems always receives a non-null list and the popup opens empty.
                    if (timeCondition == null) {
                        timeCondition = new ArrayList<>();
                    }

                    selector.setItems(timeCondition);
                }

                PopupWindow popupWindow = activity.timeConditionSelector;
                if (popupWindow != null) {
                    // The popup drops down beneath a view looked up through the activity's view
                    // cache.
                    popupWindow.showAsDropDown((ConstraintLayout) activity.findViewCached(2131297264));
                }

                return;
            }
            case 17: {
                OnlineTestConfirmAnswerActivity activity = (OnlineTestConfirmAnswerActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The login-success event goes out only when the activity was opened from
                // "MY_JUMP_RESOURCE_ANSWER". The activity finishes on every path.
                if ("MY_JUMP_RESOURCE_ANSWER".equals(activity.getJumpResource())) {
                    EventBus.getDefault().post(new LoginSuccessEvent());
                }

                activity.finish();
                return;
            }
            case 18: {
                StuAnsDetailSheetFragment fragment = (StuAnsDetailSheetFragment) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The adapter switches to edit mode and is fully rebound so every row redraws. The
                // two layouts then swap visibility to show the editing controls.
                fragment.getAdapter().setEditable(true);
                fragment.getAdapter().notifyDataSetChanged();
                ((LinearLayout) fragment.getViewById(2131297208)).setVisibility(View.VISIBLE);
                ((LinearLayout) fragment.getViewById(2131297209)).setVisibility(View.GONE);
                return;
            }
            case 19: {
                CheckVcodeActivity activity = (CheckVcodeActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                TextView sendView = (TextView) activity.findViewCachedById(2131296599);
                if (sendView != null) {
                    // Blocks repeated taps for two seconds.
                    synchronized (sendView) {
                        sendView.setClickable(false);
                        sendView.postDelayed(new ClickableRunnable(sendView), 2000L);
                    }
                }

                String businessType = activity.businessType;

                // The code from SmsCodeTypes is shifted down by one to index the cases. For
                // example, a code of 4 gives index 3 and sends type 4, and a code of 6 gives index
                // 5 and sends type 7. Codes 1, 2 and 7 all send type 1, and any code outside 1 to
                // 7 sends nothing, although the send button is still locked for two seconds.
                switch (SmsCodeTypes.codeOf(businessType) - 1) {
                    case 0:
                        CheckVcodeActivity.sendSmsCode(activity, 1);
                        break;
                    case 1:
                        CheckVcodeActivity.sendSmsCode(activity, 1);
                        break;
                    case 2:
                        CheckVcodeActivity.sendSmsCode(activity, 2);
                        break;
                    case 3:
                        CheckVcodeActivity.sendSmsCode(activity, 4);
                        break;
                    case 4:
                        CheckVcodeActivity.sendSmsCode(activity, 5);
                        break;
                    case 5:
                        CheckVcodeActivity.sendSmsCode(activity, 7);
                        break;
                    case 6:
                        CheckVcodeActivity.sendSmsCode(activity, 1);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 20: {
                LoginByPasswordActivity activity = (LoginByPasswordActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Without the agreement checkbox ticked, only a toast appears and no login is
                // attempted.
                if (!((CheckBox) activity.findCachedView(2131296596)).isChecked()) {
                    String agreementTip = activity.getString(2131820912);
                    ExtensionsKt.showToast(activity, agreementTip);
                } else {
                    CharSequence username = ((EditText) activity.findCachedView(2131297410)).getText();

                    // An empty account field stops here with a fixed toast. A field of only spaces
                    // is not empty, so it passes on.
                    if (username.length() == 0) {
                        ExtensionsKt.showToast(activity, "请输入账号/手机号");
                    } else {
                        activity.hideKeyboard();
                        // The account text is stored in captchaCode and the password in ticket,
                        // and the local values are then taken back from those fields. Only the MD5
                        // hex of the password goes into the request body, with the fixed source
                        // "app".
                        activity.captchaCode = ((EditText) activity.findCachedView(2131297410)).getText().toString();
                        String password = activity.ticket = ((EditText) activity.findCachedView(2131297406)).getText().toString();
                        String account = activity.captchaCode;
                        activity.showLoading();
                        String pwMd5 = CollectionUtilsKt.md5Hex(password);
                        LoginByUserNameBody body = new LoginByUserNameBody(account, pwMd5, "app");
                        // The login result is not handled here; it comes back through the
                        // activity's view model after showLoading has been called.
                        activity.getLoginViewModel().loginByUserName(body);
                    }
                }
                return;
            }
            case 21: {
                VerifyPhoneActivity activity = (VerifyPhoneActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The agreement checkbox is checked only in the forWhat 3 flow; the other flows
                // skip it.
                if (activity.getForWhat() == 3 && !((CheckBox) activity.findView(2131296596)).isChecked()) {
                    String agreementTip = activity.getString(2131820912);
                    ExtensionsKt.showToast(activity, agreementTip);
                } else {
                    String savedPhone = activity.phone;
                    String phone;
                    // A phone number already stored on the activity takes priority. The edit field
                    // is read only when the stored value is null or empty.
                    if (savedPhone == null || savedPhone.length() == 0) {
                        phone = ((EditText) activity.findView(2131296859)).getText().toString();
                    } else {
                        phone = activity.phone;
                    }

                    if (phone == null || phone.length() == 0) {
                        ExtensionsKt.showToast(activity, "请输入手机号");
                        return;
                    } else {
                        // Only a new number (forWhat 1) must differ from the current one; the
                        // other flows verify the account's own number.
                        String currentPhone = activity.getDecryptedPhone();
                        // The check is skipped when the decrypted current phone is null or blank,
                        // so the request then goes ahead.
                        if (activity.getForWhat() == 1 && !(currentPhone == null || StringUtils.isBlank(currentPhone))
                                && activity.getDecryptedPhone().equals(phone)) {
                            activity.showMessage(activity.getString(2131820926));
                            return;
                        }
                    }

                    int forWhat = activity.getForWhat();
                    // Maps the flow to the SMS type: 1 gives MODIFY_PHONE, 2 gives RISK_CTL, 3
                    // gives LOGIN, and any other value gives MODIFY_PWD.
                    String smsType = forWhat != 1 ? (forWhat != 2 ? (forWhat != 3 ? "MODIFY_PWD" : "LOGIN") : "RISK_CTL") : "MODIFY_PHONE";
                    activity.showLoading();
                    SendSmsCodeBody body = phone != null ? new SendSmsCodeBody(smsType, phone) : null;

                    // The request runs asynchronously. VerifyPhoneCallback2 receives the phone
                    // number and handles the reply after showLoading has been called.
                    ApiClient.INSTANCE.create(LoginApi.class).sendSmsCode(body)
                            .enqueue(new VerifyPhoneCallback2(activity, phone));
                }

                return;
            }
            case 22: {
                MainActivity activity = (MainActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The login flag is read from preferences, defaulting to false. The tab animation
                // plays on every click, whether or not the user is logged in.
                boolean loggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false);
                ((MainBottomTabView) activity.findCachedView(2131298432)).setLottieVisible(true);
                ((MainBottomTabView) activity.findCachedView(2131298432)).playLottie();
                // Logged-in users go straight to tab 4. Otherwise pendingMemberTab records the
                // request before the login prompt appears.
                if (loggedIn) {
                    activity.switchTab(4);
                } else {
                    activity.pendingMemberTab = true;
                    activity.showLoginPrompt();
                }

                return;
            }
            case 23: {
                MessageListActivity activity = (MessageListActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // When everything is already read, only a toast is shown and no request is made.
                // Otherwise the catalog id is passed to the view model as a string.
                if (activity.isAllRead) {
                    // Wraps the current toast handler before showing the notice.
                    ToastHandler handler = ToastUtil2.handler;
                    // The wrapper is assigned back to ToastUtil2.handler and also cached on the
                    // strategy, which is cast to NoticeStore. That cast throws if the strategy is
                    // of another type.
                    ToastDelegate delegate = (ToastDelegate) (ToastUtil2.handler = new ToastDelegate(handler));
                    ((NoticeStore) ToastUtil2.strategy).cachedToast = delegate;
                    ToastUtil2.show("暂无未读消息哦～");
                } else {
                    activity.getViewModel().checkIdStatus(String.valueOf(activity.getCatalogId()));
                }

                return;
            }
            case 24: {
                Activity activity = (UserInfoCollectActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // ExitEvent is posted before finish, so subscribers receive it while this activity
                // is still finishing.
                EventBus.getDefault().post(new ExitEvent());
                activity.finish();
                return;
            }
            case 25:
                DataAutoTrackHelper.trackViewOnClick(view);
                // No target is used. The route opens the essay screen with CHINESE_COLUMN_TYPE set
                // to 20.
                RouterHelper.getInstance().build("/paper/EssayActivity").withInt("CHINESE_COLUMN_TYPE", 20).navigation();
                return;
            case 26: {
                ColumnListBean columnListBean = (ColumnListBean) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Here target is a bean, not a screen. Its column id is passed with
                // english_column_type fixed to "1".
                RouterHelper.getInstance().build("/paper/EnglishColumnActivity").withString("column_id", columnListBean.getColumnId()).withString("english_column_type", "1").navigation();
                return;
            }
            case 27: {
                // Here target is a root view, and focus moves to a layout found inside it; a
                // missing view would fail on the cast result.
                View rootView = (View) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((ConstraintLayout) rootView.findViewById(2131296625)).requestFocus();
                return;
            }
            case 28: {
                DialogFragment fragment = (QuesMoreFunctionDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                fragment.dismiss();
                return;
            }
            default: {
                // Every caseId without its own branch arrives here, so target must then be a
                // QuesScoreSettingDialog.
                QuesScoreSettingDialog dialog = (QuesScoreSettingDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Resets every score, first in the setting, then in the working copies.
                for (ScoreStructure structure : dialog.scoreSetting.getStructures()) {
                    // Notes, item scores and child question scores are all set to 0. Items whose
                    // child list is null are reset without their children.
                    structure.setNote(0);
                    for (ScoreItem item : structure.getList()) {
                        item.setScore(0);
                        Iterable<ScoreItem> childQuesNo = item.getChildQuesNo();
                        if (childQuesNo != null) {
                            for (ScoreItem child : childQuesNo) {
                                child.setScore(0);
                            }
                        }
                    }
                }

                // The working copies are reset the same way as the setting, so both stay in step
                // before the adapter redraws.
                for (ScoreStructure structure : dialog.structureCopies) {
                    structure.setNote(0);
                    for (ScoreItem item : structure.getList()) {
                        item.setScore(0);
                        Iterable<ScoreItem> childQuesNo = item.getChildQuesNo();
                        if (childQuesNo != null) {
                            for (ScoreItem child : childQuesNo) {
                                child.setScore(0);
                            }
                        }
                    }
                }

                // A full data-set refresh redraws every row so the zeroed scores show at once.
                dialog.adapter.getValue().notifyDataSetChanged();
                return;
            }
        }
    }
}
