/*
 * Runs one of many click behaviours from a single View.OnClickListener, picked by an integer
 * action id, with the stored target cast to the screen, dialog, adapter or helper that behaviour
 * acts on. The constructor fixes both values. Each click first hands the view to the auto-track
 * helper and checks that the target is not null, then runs the matching case. Cases range from
 * toggling UI state and closing dialogs to building request bodies and sending them through
 * repositories or the API client; results come back to screens through LiveData or callback
 * objects rather than through this class. Any id outside 0 to 28 falls to the default case, which
 * expects a MenuPopup.
 */
package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.activity.MemberActivity;
import com.callalio.common.activity.PayActivity;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.base.BaseFragment;
import com.callalio.common.bean.ArrangementRequestBean;
import com.callalio.common.bean.PaperAnalysisRequestBean;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.ScoreItem;
import com.callalio.common.bean.ScoreStructure;
import com.callalio.common.bean.SendSmsCodeBody;
import com.callalio.common.bean.UseSettingListRequestBean;
import com.callalio.common.bean.kt.HomeworkFilterBean;
import com.callalio.common.bean.kt.StageSubjectConditionBean;
import com.callalio.common.bean.login.CheckPhoneBody;
import com.callalio.common.bean.login.ModifyPwdBody;
import com.callalio.common.dialog.CommonExchangeDialog;
import com.callalio.common.dialog.ShareDialog;
import com.callalio.common.dialog.UserInfoEditConfirmDialog;
import com.callalio.common.fragment.MemberFragment;
import com.callalio.common.view.NoScrollViewPaper;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.activity.OnlineTestAnswerParseActivity;
import com.callalio.homework.activity.PublishHomeworkActivity;
import com.callalio.homework.fragment.HomeworkScanFragment;
import com.callalio.homework.fragment.OnlineTestChoiceFragment;
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment;
import com.callalio.login.activity.BindingPhoneActivity;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.ResetPasswordActivity;
import com.callalio.login.activity.UpdatePhoneActivity;
import com.callalio.login.bean.EnhancePwdBody;
import com.callalio.main.R;
import com.callalio.main.activity.EntranceExamActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.MessageCenterActivity;
import com.callalio.main.activity.PaperAnalysisActivity;
import com.callalio.main.activity.UserInfoCollectActivity;
import com.callalio.main.activity.UserInfoSubjectCollectActivity;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.main.dialog.QuesScoreSettingDialog;
import com.callalio.main.dialog.UserActivityDialog;
import com.callalio.main.fragment.HomeChildFragment;
import com.callalio.main.fragment.HomeworkFragment;
import com.callalio.main.view.MainBottomTabView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import app.login2.LoginViewModel;

import app.adapter2.HomeChildAdapter;

import api.ApiClient;

import app.login.callback.ResetPasswordLoginCallback;
import app.login.callback.SendSmsCodeCallback;
import app.login.callback.UpdatePhoneVcodeCallback;

import crypto.EncryptUtil;

import data.LoginRepository;


import dialog.MessageDialogHelper.DefaultTwoButtonMessageBinder;
import app.ui.click.ShareHelper;

import app.login.model.EmptyHolder;
import app.login.model.EmptyMarker;


import app.fragment.handlers.StageNameMatcher;
import app.fragment.handlers.StageSubjectSelectedHandler;
import app.fragment.handlers.SubjectDismissListener;
import app.fragment.handlers.SubjectIdMatcher;

import app.homework.listeners.ClickableEnabler;

import app.galriza.MenuPopup;

import app.viewmodel.ApiViewModel;

import network.ApiCall;
import network.RequestHelper;

import password.PasswordRule;

import app.filter.StageSubjectPopup;

import app.util8.PrefsHelper;

import app.homework.api.HomeworkApi;

import app.repository.CommonRepository;

import repository.HomeworkRepository;

import api2.ApiService;

import app.ui.grid.LoginApi;


import toast.ToastUtil;

import app.playback.ArrayScanner;
import app.playback.ExtensionsKt;
import app.playback.ImageSaver;

import homework.viewmodel.HomeworkViewModel;

import app.ui.click2.NoOpAction;
import app.ui.click2.WechatFollowDialog;
import app.ui.click2.WechatShareAction;

/** Click listener that delegates to handlers by action id. */
public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * Picks the switch case in onClick. It is fixed at construction, so one listener instance
     * always does the same thing on every click.
     */
    public final int actionId;
    /**
     * The object the chosen case acts on. Each case casts it to its own expected type, so pairing
     * an id with a target of another type makes the click throw ClassCastException.
     */
    public final Object target;

    /**
     * Takes the target first and the id second. Nothing is checked here, so a wrong pairing only
     * shows up when the view is clicked.
     */
    public ClickDispatchListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Every case reports the clicked view to the tracking helper, then runs the Kotlin not-null
     * check on the target. That check throws NullPointerException for a null target before any UI
     * or network work starts.
     */
    @Override
    public final void onClick(View view) {
        // Each case ends in break, so exactly one behaviour runs per click. The password case also
        // breaks out early from inside nested branches so that only one request path runs.
        switch (actionId) {
            case 0: {
                PayActivity activity = (PayActivity) target;
                int DEFAULT_FLAG = PayActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Choosing WeChat pay stores the method code "WX" and swaps the backgrounds of the
                // two payment icons, so the stored choice and the icons change together.
                activity.payMethod = "WX";
                ((ImageView) activity.getCachedView(R.id.ivWxPay)).setBackground(activity.getResources().getDrawable(R.drawable.type_default_bg));
                ((ImageView) activity.getCachedView(R.id.ivAliPay)).setBackground(activity.getResources().getDrawable(R.drawable.type_selector_checked_radio_inverted_bg));
                break;
            }
            case 1: {
                CommonExchangeDialog dialog = (CommonExchangeDialog) target;
                int MODE_CONFIRM = CommonExchangeDialog.MODE_CONFIRM;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog is dismissed before the optional confirm callback runs. A null
                // callback means the click only closes the dialog.
                dialog.dismiss();
                Function0<Unit> onConfirm = dialog.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                break;
            }
            case 2: {
                MessageDialog dialog = (MessageDialog) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 3: {
                ShareDialog dialog = (ShareDialog) target;
                ShareDialog.Companion companion = ShareDialog.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // onClickListener acts as a late-initialised property. If it was never set, the
                // click throws UninitializedPropertyAccessException. When it is set, it receives 1
                // and then the underlying dialog is cancelled if one exists.
                kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onClickListener = dialog.onClickListener;
                if (onClickListener != null) {
                    onClickListener.invoke(1);
                    Dialog d = dialog.getDialog();
                    if (d != null) {
                        d.cancel();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onClickListener");
                    throw null;
                }
                break;
            }
            case 4: {
                ShareHelper shareHelper = (ShareHelper) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(shareHelper, "this$0");
                // Only closes the bottom sheet held by the share helper. A null dialog leaves the
                // click with no effect beyond tracking.
                BottomDialog dialog = shareHelper.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 5: {
                UserInfoEditConfirmDialog dialog = (UserInfoEditConfirmDialog) target;
                UserInfoEditConfirmDialog.Companion companion = UserInfoEditConfirmDialog.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // getDialog can return null when the fragment currently has no dialog; in that
                // case nothing is dismissed.
                Dialog d = dialog.getDialog();
                if (d != null) {
                    d.dismiss();
                }
                break;
            }
            case 6: {
                MemberFragment fragment = (MemberFragment) target;
                MemberFragment.MemberFragmentFactory factory = MemberFragment.factory;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The host is finished only when the fragment sits in a MemberActivity. In any
                // other host, or when the fragment is detached and getActivity is null, the click
                // has no visible effect.
                Activity activity = fragment.getActivity();
                if (activity != null && activity instanceof MemberActivity) {
                    activity.finish();
                }
                break;
            }
            case 7: {
                // Wraps another listener so the click is tracked once here and then forwarded,
                // with the same view, to the wrapped listener.
                View.OnClickListener target = (View.OnClickListener) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                target.onClick(view);
                break;
            }
            case 8: {
                OnlineTestAnswerActivity activity = (OnlineTestAnswerActivity) target;
                int DEFAULT_REPLY_ID = OnlineTestAnswerActivity.DEFAULT_REPLY_ID;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The index guard runs before reading the fragment list, so an empty list skips
                // answer handling. The current page's answer is handed on with a flag that is true
                // only when the button already reads "提交", meaning this click is the final
                // submission.
                if (((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() < activity.getFragments().size()) {
                    BaseFragment fragment = (BaseFragment) activity.getFragments().get(((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem());
                    if (fragment instanceof OnlineTestChoiceFragment) {
                        ((OnlineTestChoiceFragment) fragment).handleVisibility(TextUtils.equals(((AppCompatTextView) activity.findCachedView(R.id.tvNext)).getText().toString(), "提交"));
                    } else if (fragment instanceof OnlineTestFillBlanksFragment) {
                        ((OnlineTestFillBlanksFragment) fragment).submitAnswer(TextUtils.equals(((AppCompatTextView) activity.findCachedView(R.id.tvNext)).getText().toString(), "提交"));
                    }
                }
                // Advances only when not yet on the last page. With 5 pages and current item 3,
                // the pager moves to 4. The next check then sees the last page and switches the
                // button label to "提交".
                if (((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() < activity.getFragments().size() - 1) {
                    ((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).setCurrentItem(((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() + 1);
                }
                // The label check stops the text from being set again on later clicks once it
                // already reads "提交".
                if (((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() == activity.getFragments().size() - 1 && !TextUtils.equals(((AppCompatTextView) activity.findCachedView(R.id.tvNext)).getText().toString(), "提交")) {
                    ((AppCompatTextView) activity.findCachedView(R.id.tvNext)).setText("提交");
                }
                // Once past the first page, the previous button gets the active background and
                // colour. This handler only moves forward, so it never resets that style.
                if (((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() > 0) {
                    ((AppCompatTextView) activity.findCachedView(R.id.tvLast)).setBackground(ContextCompat.getDrawable(activity, R.drawable.type_selector_purple_bg));
                    ((AppCompatTextView) activity.findCachedView(R.id.tvLast)).setTextColor(ContextCompat.getColor(activity, R.color.BaseLightColor));
                }
                // Runs after the page change so the progress display reflects the new current
                // item.
                activity.updateProgress();
                break;
            }
            case 9: {
                OnlineTestAnswerParseActivity activity = (OnlineTestAnswerParseActivity) target;
                int DEFAULT_INDEX = OnlineTestAnswerParseActivity.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same forward stepping as the answer screen, but the final flag comes from the
                // position rather than the button text. With 4 pages, index 3 passes true and
                // indexes 0 to 2 pass false.
                if (((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() < activity.fragments.size()) {
                    BaseFragment fragment = (BaseFragment) activity.fragments.get(((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem());
                    if (fragment instanceof OnlineTestChoiceFragment) {
                        ((OnlineTestChoiceFragment) fragment).handleVisibility(((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() == activity.fragments.size() - 1);
                    } else if (fragment instanceof OnlineTestFillBlanksFragment) {
                        ((OnlineTestFillBlanksFragment) fragment).submitAnswer(((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() == activity.fragments.size() - 1);
                    }
                }
                // The advance happens after the answer is handed on, so the flag above describes
                // the page the user just left.
                if (((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() < activity.fragments.size() - 1) {
                    ((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).setCurrentItem(((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() + 1);
                }
                // On the last page the next button takes the theme style. On any other page the
                // previous button takes the active style instead.
                if (((NoScrollViewPaper) activity.findCachedView(R.id.mViewPager)).getCurrentItem() == activity.fragments.size() - 1) {
                    ((AppCompatTextView) activity.findCachedView(R.id.tvNext)).setBackground(ContextCompat.getDrawable(activity, R.drawable.type_selector_theme_bg));
                    ((AppCompatTextView) activity.findCachedView(R.id.tvNext)).setTextColor(ContextCompat.getColor(activity, R.color.lightColor));
                } else {
                    ((AppCompatTextView) activity.findCachedView(R.id.tvLast)).setBackground(ContextCompat.getDrawable(activity, R.drawable.type_selector_purple_bg));
                    ((AppCompatTextView) activity.findCachedView(R.id.tvLast)).setTextColor(ContextCompat.getColor(activity, R.color.BaseLightColor));
                }
                activity.updateProgress();
                break;
            }
            case 10: {
                PublishHomeworkActivity activity = (PublishHomeworkActivity) target;
                int REQUEST_CODE_DEFAULT = PublishHomeworkActivity.REQUEST_CODE_DEFAULT;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Debounce: the commit button becomes unclickable, and a ClickableEnabler posted
                // 2000 ms later restores it. Taps within those two seconds therefore cannot send a
                // second publish request.
                View releaseButton = (TextView) activity.findCachedView(R.id.tvCommit);
                if (releaseButton != null) {
                    synchronized (releaseButton) {
                        releaseButton.setClickable(false);
                        releaseButton.postDelayed(new ClickableEnabler(releaseButton), 2000);
                    }
                }
                // The request body combines the typed name, the current keyword, the numeric
                // homework id and the source tag "APP".
                String name = ((EditText) activity.findCachedView(R.id.etName)).getText().toString();
                String keyword = activity.currentKeyword;
                String value = activity.getHomeworkId();
                // The homework id must be present and be a decimal integer string. Null throws
                // NullPointerException, and text such as "12a" throws NumberFormatException from
                // parseInt; either way no request is built.
                Intrinsics.checkNotNull(value);
                int parseInt = Integer.parseInt(value);
                ArrangementRequestBean bean = new ArrangementRequestBean(name, keyword, parseInt, "APP");
                HomeworkViewModel homeworkViewModel = activity.getHomeworkViewModel();
                Objects.requireNonNull(homeworkViewModel);
                HomeworkRepository homeworkRepository = homeworkViewModel.repository;
                // The request is sent only when the view model's repository and API object exist
                // and the API returns a call. The response lands in commitLiveData, which the
                // screen observes, so this handler never reads the result itself.
                if (homeworkRepository != null) {
                    MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Object>>> liveData = homeworkViewModel.commitLiveData;
                    Intrinsics.checkNotNullParameter(liveData, "liveData");
                    HomeworkApi homeworkApi = homeworkRepository.api;
                    if (homeworkApi != null) {
                        ApiCall<RetrofitBaseBean<Object>> call = homeworkApi.arrangeHomework(bean);
                        if (call != null) {
                            RequestHelper.request(liveData, true, call);
                        }
                    }
                }
                break;
            }
            case 11: {
                HomeworkScanFragment fragment = (HomeworkScanFragment) target;
                HomeworkScanFragment.Companion companion = HomeworkScanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Resets to the all-items filter, drops the photo option and shows the scan list
                // instead of the student list. It then reloads the list twice: once plainly and
                // once by the current filter.
                fragment.updateFilter(fragment.filterAll);
                fragment.hasPhotoButton = false;
                ((RecyclerView) fragment.findCachedView(R.id.rv_scan_list)).setVisibility(View.VISIBLE);
                ((RecyclerView) fragment.findCachedView(R.id.rv_student_list)).setVisibility(View.GONE);
                fragment.requestScanList();
                fragment.requestScanListByFilter(fragment.currentFilter);
                break;
            }
            case 12: {
                BindingPhoneActivity activity = (BindingPhoneActivity) target;
                BindingPhoneActivity.Companion companion = BindingPhoneActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Loading is shown before any check. The phone text is sent as typed, together
                // with the association key, and SendSmsCodeCallback receives the server result.
                activity.showLoading();
                String phone = ((EditText) activity.findViewCachedById(R.id.et_phone)).getText().toString();
                String associationKey = activity.associationKey;
                // associationKey must be set before this click. When it is null, the late-init
                // exception is thrown after the loading indicator is already visible.
                if (associationKey != null) {
                    CheckPhoneBody body = new CheckPhoneBody(phone, associationKey);
                    ApiClient.instance.create(LoginApi.class).checkBindUser(body).subscribe(new SendSmsCodeCallback(activity));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("associationKey");
                    throw null;
                }
                break;
            }
            case 13: {
                LoginByMobileActivity activity = (LoginByMobileActivity) target;
                int DEFAULT_FLAG = LoginByMobileActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Login starts only when the agreement box is ticked. Otherwise the agreement
                // reminder string is shown as a toast and nothing else happens.
                if (!((CheckBox) activity.findCachedView(R.id.checkbox)).isChecked()) {
                    String string = activity.getString(R.string.login_check_agreement);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_check_agreement)");
                    ExtensionsKt.showToast(activity, string);
                } else {
                    activity.startLogin();
                }
                break;
            }
            case 14: {
                ResetPasswordActivity activity = (ResetPasswordActivity) target;
                ResetPasswordActivity.Companion companion = ResetPasswordActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The two password fields must match exactly, compared as strings with no
                // trimming. On a mismatch a toast appears and the case breaks before encryption or
                // any request.
                if (!Intrinsics.areEqual(((EditText) activity.findCachedView(R.id.etNewPassword)).getText().toString(), ((EditText) activity.findCachedView(R.id.etConfirmPassword)).getText().toString())) {
                    activity.showToast("您的两次密码不一致哦，请重试");
                    break;
                } else {
                    String password = ((EditText) activity.findCachedView(R.id.etNewPassword)).getText().toString();
                    // The encrypted new password is kept in lastInput, so both request paths below
                    // send the same value that passed the rule check.
                    String encrypted = EncryptUtil.encrypt(password);
                    Intrinsics.checkNotNullExpressionValue(encrypted, "encrypt(password)");
                    activity.lastInput = encrypted;
                    activity.hideSoftKeyboard();
                    int status;
                    // The rule check compares the plain password with the user name when one is
                    // set, otherwise with the phone, treating a null phone as "". A result of 1
                    // means the password is rejected; any other value lets the flow continue.
                    String userName = activity.getUserName();
                    if (userName == null || userName.length() == 0) {
                        String phone = activity.getPhone();
                        if (phone == null) {
                            phone = "";
                        }
                        status = PasswordRule.check(password, phone);
                    } else {
                        String userName2 = activity.getUserName();
                        status = PasswordRule.check(password, userName2 == null ? "" : userName2);
                    }
                    if (status == 1) {
                        activity.showToast("您的密码不符合规则哦，请重试");
                    } else {
                        // Route choice: when both the original password and the user name are
                        // empty, the password is reset through modifyPassword. Otherwise control
                        // falls through to enhancePassword, which also sends the encrypted
                        // original password.
                        String originPassword = activity.getOriginPassword();
                        if (originPassword == null || originPassword.length() == 0) {
                            String userName2 = activity.getUserName();
                            if (userName2 == null || userName2.length() == 0) {
                                String str = activity.lastInput;
                                activity.showLoading();
                                String userName3 = activity.getUserName();
                                ModifyPwdBody body;
                                // Without a user name the request is identified by phone and verify key
                                if (userName3 == null || userName3.length() == 0) {
                                    String phone = activity.getPhone();
                                    String str3 = activity.getVerifyKey();
                                    body = new ModifyPwdBody(str, phone, str3, null);
                                } else {
                                    String userName4 = activity.getUserName();
                                    body = new ModifyPwdBody(str, null, null, userName4);
                                }
                                // ResetPasswordLoginCallback gets the encrypted new password, tied
                                // to this activity. The following break ends the case so the
                                // enhance request below does not also run.
                                ApiClient.instance.create(LoginApi.class).modifyPassword(body).subscribe(new ResetPasswordLoginCallback(activity, str));
                                break;
                            }
                        }
                        // Reaching here means an original password or a user name is set. The
                        // original password is encrypted the same way as the new one before it is
                        // sent.
                        String originPasswordMD5 = EncryptUtil.encrypt(activity.getOriginPassword());
                        Intrinsics.checkNotNullExpressionValue(originPasswordMD5, "originPasswordMD5");
                        LoginViewModel loginViewModel = activity.getLoginViewModel();
                        String str4 = activity.lastInput;
                        String userName4 = activity.getUserName();
                        if (userName4 == null) {
                            userName4 = "";
                        }
                        EnhancePwdBody body2 = new EnhancePwdBody(str4, originPasswordMD5, userName4);
                        Objects.requireNonNull(loginViewModel);
                        LoginRepository loginRepository = loginViewModel.repository;
                        // The result goes to the passwordResult LiveData. With no repository,
                        // nothing is sent; this path never called showLoading.
                        if (loginRepository != null) {
                            MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Object>>> liveData2 = loginViewModel.passwordResult;
                            Intrinsics.checkNotNullParameter(liveData2, "liveData");
                            StudentPresenter.subscribe(liveData2, loginRepository.api.enhancePassword(body2));
                        }
                    }
                }
                break;
            }
            case 15: {
                UpdatePhoneActivity activity = (UpdatePhoneActivity) target;
                int DEFAULT_FLAG = UpdatePhoneActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Requests an SMS code for the purpose "MODIFY_PHONE" to the activity's stored
                // phone. Loading is shown first, and UpdatePhoneVcodeCallback handles the reply.
                activity.showLoading();
                String phone = activity.phone;
                SendSmsCodeBody body = new SendSmsCodeBody("MODIFY_PHONE", phone);
                ApiClient.instance.create(LoginApi.class).sendSmsCode(body).subscribe(new UpdatePhoneVcodeCallback(activity));
                break;
            }
            case 16: {
                MainActivity activity = (MainActivity) target;
                int DEFAULT_INDEX = MainActivity.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((MainBottomTabView) activity.findCachedView(R.id.tab_ques_cart)).setLottieVisible(true);
                ((MainBottomTabView) activity.findCachedView(R.id.tab_ques_cart)).playLottie();
                // Login state comes from the "LOGGED_IN" preference, which reads as false when
                // absent. Logged-in users switch to tab 1. Logged-out users get the login prompt,
                // and pendingHomeTab is set to true instead of switching.
                if (PrefsHelper.getBoolean("LOGGED_IN", false)) {
                    activity.switchTab(1);
                } else {
                    activity.pendingHomeTab = true;
                    activity.showLoginPrompt();
                }
                break;
            }
            case 17: {
                MessageCenterActivity activity = (MessageCenterActivity) target;
                int DEFAULT_INDEX = MessageCenterActivity.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no unread messages only a toast says so; otherwise every category is marked
                // read ("" = all).
                if (activity.noUnreadMessages) {
                    ToastUtil.show("暂无未读消息哦～");
                } else {
                    activity.getMessageViewModel().markRead("");
                }
                break;
            }
            case 18: {
                PaperAnalysisActivity activity = (PaperAnalysisActivity) target;
                int DEFAULT_INDEX = PaperAnalysisActivity.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Loading is shown, then a request is built from subject id, page type and paper
                // id. Page type and paper id must be non-null or the Kotlin check throws; the
                // subject id is passed on unchecked.
                activity.showLoading();
                ApiViewModel viewModel = activity.getViewModel();
                String subjectId = activity.getSubjectId();
                String type = activity.getPageType();
                Intrinsics.checkNotNullExpressionValue(type, "pageType");
                String pageId = activity.getPaperId();
                Intrinsics.checkNotNullExpressionValue(pageId, "pageId");
                PaperAnalysisRequestBean bean = new PaperAnalysisRequestBean(subjectId, type, pageId);
                Objects.requireNonNull(viewModel);
                CommonRepository commonRepository = viewModel.repository;
                // The export request goes out only when the repository, its API and the returned
                // call all exist. The resulting string arrives in the view model's LiveData, not
                // here.
                if (commonRepository != null) {
                    MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<String>>> liveData3 = viewModel.getStringLiveData4();
                    Intrinsics.checkNotNullParameter(liveData3, "liveData");
                    ApiService apiService = commonRepository.api;
                    if (apiService != null) {
                        ApiCall<RetrofitBaseBean<String>> call2 = apiService.exportPaperAnalysis(bean);
                        if (call2 != null) {
                            StudentPresenter.subscribe(liveData3, call2);
                        }
                    }
                }
                break;
            }
            case 19: {
                UserInfoCollectActivity activity = (UserInfoCollectActivity) target;
                int DEFAULT_VALUE = UserInfoCollectActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Picks identity 1 and highlights the first icon. The other two icons are reset to
                // the unselected drawable.
                activity.studyLevelId = 1;
                ((ImageView) activity.getCachedView(R.id.ivFather)).setBackground(ContextCompat.getDrawable(activity, R.drawable.home_guide_father_selected));
                ((ImageView) activity.getCachedView(R.id.ivSon)).setBackground(ContextCompat.getDrawable(activity, R.drawable.home_guide_father));
                ((ImageView) activity.getCachedView(R.id.ivMom)).setBackground(ContextCompat.getDrawable(activity, R.drawable.home_guide_father));
                int i = activity.studyLevelId;
                // The guard passes because the id was set to 1 just above. The settings update
                // fills only the level. The same id goes to the next screen as the "IDENTITY_ID"
                // extra.
                if (i > 0) {
                    UseSettingListRequestBean bean2 = new UseSettingListRequestBean(i, null, null, null, null, null, null, 126, null);
                    activity.getViewModel().updateSettings(bean2);
                }
                int identityId = activity.studyLevelId;
                Intent intent = new Intent(activity, UserInfoSubjectCollectActivity.class);
                intent.putExtra("IDENTITY_ID", identityId);
                activity.startActivity(intent);
                break;
            }
            case 20: {
                Activity activity = (UserInfoSubjectCollectActivity) target;
                int DEFAULT_VALUE = UserInfoSubjectCollectActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Finishes this screen, then posts an EmptyMarker event so EventBus subscribers
                // elsewhere can react while this activity closes.
                activity.finish();
                EventBus.getDefault().post(new EmptyMarker());
                break;
            }
            case 21: {
                HomeChildAdapter adapter = (HomeChildAdapter) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // The adapter's refresh callback is optional. When it is null the click does
                // nothing beyond tracking.
                Function0<Unit> onRefresh = adapter.onRefresh;
                if (onRefresh != null) {
                    onRefresh.invoke();
                }
                break;
            }
            case 22: {
                RecyclerView.ViewHolder holder = (BaseViewHolder) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter("itemType = " + holder.getItemViewType(), "msg");
                // Navigates by route path through ARouter. The holder's item type plays no part in
                // choosing the destination.
                ARouter.getInstance().build("/paper/ChineseEssayTypeActivity").navigation();
                break;
            }
            case 23: {
                QuesMoreFunctionDialog dialog = (QuesMoreFunctionDialog) target;
                int DEFAULT_INDEX = QuesMoreFunctionDialog.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Reports choice 2 to the pop-click listener before the dialog is dismissed.
                dialog.onPopClickListener.invoke(2);
                dialog.dismiss();
                break;
            }
            case 24: {
                QuesScoreSettingDialog dialog = (QuesScoreSettingDialog) target;
                int DEFAULT_INDEX = QuesScoreSettingDialog.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Total across all structures. It decides whether the dialog may close.
                int score = 0;
                // Each structure's note is recomputed from its items. For example, item A scored 5
                // with no child questions adds 5, and item B with children scored 2 and 3 adds 5
                // while B's own score is ignored. The note is then 10, which is also added to the
                // total.
                for (ScoreStructure scoreStructure : dialog.scoreSetting.getStructures()) {
                    int note = 0;
                    for (ScoreItem scoreItem : scoreStructure.getList()) {
                        Collection<ScoreItem> childQuesNo = scoreItem.getChildQuesNo();
                        // Items without child questions count their own score
                        if (childQuesNo == null || childQuesNo.isEmpty()) {
                            note += scoreItem.getScore();
                        } else {
                            Iterable<ScoreItem> childQuesNo2 = scoreItem.getChildQuesNo();
                            if (childQuesNo2 != null) {
                                for (ScoreItem scoreItem1 : childQuesNo2) {
                                    note += scoreItem1.getScore();
                                }
                            }
                        }
                    }
                    // The note is written back into the structure, so the setting handed to
                    // onSureClick carries the fresh subtotals.
                    scoreStructure.setNote(note);
                    score += note;
                }
                // A total of 0, meaning no scores were entered, shows a toast and keeps the dialog
                // open. A positive total dismisses the dialog and passes the updated scoreSetting
                // to onSureClick.
                if (score > 0) {
                    dialog.dismiss();
                    dialog.onSureClick.invoke(dialog.scoreSetting);
                } else {
                    ToastUtil.show("请输入分值后保存");
                }
                break;
            }
            case 25: {
                UserActivityDialog dialog = (UserActivityDialog) target;
                int DEFAULT_VALUE = UserActivityDialog.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Runs the confirm callback before dismissing, the reverse of the exchange
                // dialog's order.
                dialog.onSureClick.invoke();
                dialog.dismiss();
                break;
            }
            case 26: {
                WechatFollowDialog.WechatFollowContent content = (WechatFollowDialog.WechatFollowContent) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(content, "this$0");
                // Both storage permissions must be granted before the QR image can be saved;
                // otherwise the permission explanation branch runs.
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                if (ArrayScanner.hasPermissions((Activity) content.mContext, permissions)) {
                    Context context = content.mContext;
                    if (context != null) {
                        Activity activity = (Activity) context;
                        // The client must be installed. If it is not, only a toast is shown and no
                        // image is saved.
                        if (BaseApplication.Companion.getWxApi().isWXAppInstalled()) {
                            // Below Android 10 (Q) the image goes through saveBitmapToGallery;
                            // from Q on it goes through saveBitmap. Both use the same drawable and
                            // file name.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                ImageSaver.INSTANCE.saveBitmapToGallery(activity, R.drawable.qr_code_wechat, "wechat_qrcode_new", null);
                            } else {
                                ImageSaver.INSTANCE.saveBitmap(activity, R.drawable.qr_code_wechat, "wechat_qrcode_new", null);
                            }
                            // An explicit component intent opens the WeChat launcher screen in a
                            // new task. If that activity cannot be found, a toast is shown instead
                            // of the click crashing.
                            Intent launchIntent = new Intent();
                            launchIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                            launchIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            launchIntent.setAction("android.intent.action.VIEW");
                            try {
                                activity.startActivity(launchIntent);
                            } catch (ActivityNotFoundException e) {
                                ToastUtil.show("无法启动微信，请确保微信已安装。");
                            }
                            // Posted after the launch attempt, whether or not the launch
                            // succeeded.
                            EventBus.getDefault().post(new EmptyHolder());
                        } else {
                            ToastUtil.show("您还未安装微信客户端");
                        }
                    }
                } else {
                    // Without the permissions, a two-button dialog explains why they are needed.
                    // Cancel runs a no-op action, and confirm runs WechatShareAction for this
                    // content. Any exception while building or showing the dialog is reported to
                    // the crash reporter and not rethrown.
                    String title = content.mContext.getString(2131820770);
                    Intrinsics.checkNotNullExpressionValue(title, "mContext.getString(R.str\u2026n_store_permission_title)");
                    String message = content.mContext.getString(R.string.wechat_qrcode_permission_message);
                    Intrinsics.checkNotNullExpressionValue(message, "mContext.getString(R.str\u2026rcode_permission_message)");
                    NoOpAction cancelAction = NoOpAction.instance;
                    WechatShareAction action = new WechatShareAction(content);
                    try {
                        MessageDialog dialog2 = MessageDialog.build(new DefaultTwoButtonMessageBinder(title, message, "取消", cancelAction, "确定", action, true));
                        if (dialog2 != null) {
                            dialog2.show();
                        }
                    } catch (Exception e2) {
                        CrashReport.postCatchedException(e2);
                    }
                }
                break;
            }
            case 27: {
                HomeChildFragment fragment = (HomeChildFragment) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EntranceExamActivity.Companion companion = EntranceExamActivity.Companion;
                // Opens the entrance exam screen, passing the fragment's studyLevelId as the
                // "page_type" extra. requireActivity throws IllegalStateException when the
                // fragment is not attached.
                Context requireContext = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireActivity()");
                int identityId = fragment.studyLevelId;
                Intent intent2 = new Intent(requireContext, EntranceExamActivity.class);
                intent2.putExtra("page_type", identityId);
                requireContext.startActivity(intent2);
                break;
            }
            case 28: {
                HomeworkFragment fragment = (HomeworkFragment) target;
                HomeworkFragment.Companion companion = HomeworkFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The stage and subject popup is created once and then reused through listState.
                // If hostActivity is null, it stays null, and every later popup step is skipped by
                // its null check, leaving only the filter text styled.
                if (fragment.listState == null) {
                    BaseActivity activity = fragment.hostActivity;
                    if (activity != null) {
                        StageNameMatcher onOpen = new StageNameMatcher(fragment);
                        SubjectIdMatcher onClose = new SubjectIdMatcher(fragment);
                        StageSubjectSelectedHandler onSubmit = new StageSubjectSelectedHandler(fragment);
                        fragment.listState = new StageSubjectPopup(activity, onOpen, onClose, onSubmit);
                    }
                }
                AppCompatTextView tv_filter_subject = (AppCompatTextView) fragment.findCachedView(R.id.tv_filter_subject);
                Intrinsics.checkNotNullExpressionValue(tv_filter_subject, "tv_filter_subject");
                // The filter label is styled as active before the popup opens. A new
                // SubjectDismissListener is attached on every click, replacing the previous one.
                fragment.applyFilterStyle(tv_filter_subject, true);
                PopupWindow popupWindow = fragment.listState;
                if (popupWindow != null) {
                    popupWindow.setOnDismissListener(new SubjectDismissListener(fragment, 0));
                }
                StageSubjectPopup stageSubjectPopup = fragment.listState;
                if (stageSubjectPopup != null) {
                    // The stage list comes from filterBean's subject conditions, or an empty list
                    // when the bean or its list is missing. The selected stage's name is passed
                    // along, or null when no stage is selected.
                    HomeworkFilterBean homeworkFilterBean = fragment.filterBean;
                    List<StageSubjectConditionBean> subjectConditionList = homeworkFilterBean != null ? homeworkFilterBean.getSubjectCondition() : null;
                    if (subjectConditionList == null) {
                        subjectConditionList = new ArrayList<>();
                    }
                    StageSubjectConditionBean stageSubjectConditionBean = fragment.selectedStage;
                    stageSubjectPopup.updateStages(subjectConditionList, stageSubjectConditionBean != null ? stageSubjectConditionBean.getName() : null);
                }
                PopupWindow popupWindow2 = fragment.listState;
                if (popupWindow2 != null) {
                    // The popup opens as a drop-down anchored below the filter bar.
                    popupWindow2.showAsDropDown((ConstraintLayout) fragment.findCachedView(R.id.view_filter));
                }
                break;
            }
            default: {
                // Handles every id not matched above. It reports 2 to onSelect and does not close
                // the popup here.
                MenuPopup popup = (MenuPopup) target;
                int DEFAULT_VALUE = MenuPopup.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.onSelect.invoke(2);
                break;
            }
        }
    }
}
