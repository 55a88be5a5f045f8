/*
 * Routes clicks from many screens through one View.OnClickListener whose behaviour is picked by an
 * integer type fixed at construction. onClick switches on that type, casts the stored target to
 * the class that branch expects (an activity, dialog, fragment, view, adapter, view holder or
 * bean) and runs that owner's action. Every branch first reports the click to DataAutoTrackHelper
 * and then acts, mostly by dismissing dialogs, updating views, writing PrefsHelper values, firing
 * ARouter navigation or sending ApiClient requests whose responses go to callback objects. The
 * type and the target must agree, because each branch casts without checking.
 */
package app.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.activity.CouponActivity;
import com.callalio.common.activity.PayActivity;
import com.callalio.common.activity.WebActivity;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.DownloadBody;
import com.callalio.common.bean.EliteBean;
import com.callalio.common.bean.OrderBodyBean;
import com.callalio.common.bean.SendSmsCodeBody;
import com.callalio.common.bean.StoreOrderBodyBean;
import com.callalio.common.bean.SubjectsResponse;
import com.callalio.common.bean.UseSettingListRequestBean;
import com.callalio.common.bean.kt.EssaySpecialIdBean;
import com.callalio.common.bean.kt.StageSubjectConditionBean;
import com.callalio.common.bean.login.ValidateSmsCodeBody;
import com.callalio.common.dialog.ChangeQuesDialog;
import com.callalio.common.dialog.CommonActivationCardDialog;
import com.callalio.common.dialog.CommonExchangeDialog;
import com.callalio.common.dialog.ScoreRuleDialog;
import com.callalio.common.dialog.SingleAccountDialog;
import com.callalio.common.dialog.SwitchSubjectDialog;
import com.callalio.common.fragment.ExclusiveMemberFragment;
import com.callalio.common.fragment.PremiumMemberFragment;
import com.callalio.common.view.CommonToolbar;
import com.callalio.common.view.LimitHeightLayout;
import com.callalio.homework.activity.OnlineTestActivity;
import com.callalio.homework.bean.OnlineTestFilterBean;
import com.callalio.homework.fragment.HomeworkScanFragment;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.RiskVerifyPhoneActivity;
import com.callalio.login.activity.UpdatePwdActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.PropagandaActivity;
import com.callalio.main.activity.UserInfoCollectActivity;
import com.callalio.main.activity.UserInfoSubjectCollectActivity;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.main.view.MainBottomTabView;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;

import app.api.PayApi2;

import app.filter.StageSubjectPopup;

import app.homework.listeners.StageSubjectNameEqualityCheck;
import app.homework.listeners.StageSubjectSelectAction;
import app.homework.listeners.SubjectIdEqualityCheck;

import app.listener.PropagandaDisposeAction;

import app.login.callback.RiskVerifyPhoneCallback;
import app.login.callback.UpdatePwdVcodeCallback;

import app.login.model.IntHolder;

import app.playback.ContextDialog;
import app.playback.ToastHelper;

import app.adapter2.HomeChildAdapter;

import app.ui.click.BlockPuzzleDialog;
import app.ui.click.PurchaseDialogHolder;

import app.ui.grid.LoginApi;

import app.util8.PrefsHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

/**
 * One listener class serves many click sites, so callers pair a target with the type number of the
 * branch that knows how to use it; a mismatched pair fails at the cast on the first click.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value without its own case runs the default branch, which
     * treats the target as a QuesMoreFunctionDialog.
     */
    public final int type;
    /**
     * Owner the chosen branch acts on, stored as Object and cast per branch; most branches also
     * reject null through Intrinsics before using it.
     */
    public final Object target;
    /**
     * Both fields are final, so a listener's behaviour cannot change after it is attached; build a
     * new instance to change it.
     */
    public DispatchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Tracking runs before the action in every branch, so a click is recorded even if the action
     * later throws.
     */
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                final PayActivity this$0 = (PayActivity) target;
                int flag = PayActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Orders older than 300 seconds are treated as expired
                if ((System.currentTimeMillis() - this$0.resumeTime) / 1000 > 300L) {
                    // Expired orders only get a toast anchored on pay_contain_id; the pay button
                    // stays enabled and no request is made. Because the seconds are truncated by
                    // integer division, 300999 ms gives 300 and still pays, while 301000 ms gives
                    // 301 and is refused.
                    RelativeLayout layout = (RelativeLayout) this$0.getCachedView(R.id.pay_contain_id);
                    Intrinsics.checkNotNullExpressionValue(layout, "pay_contain_id");
                    String string = this$0.getString(R.string.common_order_overtime_msg);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_order_overtime_msg)");
                    ToastHelper.showToast(this$0, layout, string, R.mipmap.common_toast_pic);
                } else {
                    ((TextView) this$0.getCachedView(R.id.pay_text_pay)).setText("正在支付...");
                    ((TextView) this$0.getCachedView(R.id.pay_text_pay)).setEnabled(false);
                    // Pay types 1 and 2 create a subject order, type 3 recharges the store, and
                    // every other value pays for a download. The button is disabled first, so
                    // another tap cannot start a second request while this one is pending.
                    if (this$0.getPayType() == 1 || this$0.getPayType() == 2) {
                        int subjectId1 = 0;
                        // A subject id of zero or less on the activity means none was passed in,
                        // so the one saved under SUBJECT_ID in PrefsHelper is used instead.
                        if (this$0.getSubjectId() > 0) {
                            subjectId1 = this$0.getSubjectId();
                        } else {
                            subjectId1 = PrefsHelper.getInt2("SUBJECT_ID");
                        }
                        // A card id above zero is sent with the order; otherwise the card slot is
                        // null. Both orders otherwise carry the same type, month, subject, method
                        // and price.
                        if (((Number) this$0.getCardId()).intValue() > 0) {
                            OrderBodyBean orderBodyBean = new OrderBodyBean((String) this$0.getTypeExtra(), ((Number) this$0.getMonthId()).intValue(), Integer.valueOf(subjectId1), this$0.getPayMethod(), Integer.valueOf(((Number) this$0.getCardId()).intValue()), this$0.getPrice(), 0);
                            this$0.createOrder(orderBodyBean);
                        } else {
                            this$0.createOrder(new OrderBodyBean((String) this$0.getTypeExtra(), ((Number) this$0.getMonthId()).intValue(), Integer.valueOf(subjectId1), this$0.getPayMethod(), null, this$0.getPrice(), 0));
                        }
                    } else if (this$0.getPayType() == 3) {
                        // The store recharge sends only the amount and payment method; PayCallback
                        // handles its response.
                        StoreOrderBodyBean storeOrderBodyBean = new StoreOrderBodyBean("STORE", ((Number) this$0.getAmount()).intValue(), this$0.getPayMethod());
                        ApiClient.INSTANCE.create(PayApi2.class).payRecharge(storeOrderBodyBean).enqueue(new PayCallback(this$0));
                    } else {
                        // Any other pay type sends the activity's download body, and PayCallbackV2
                        // handles the response.
                        ApiClient.INSTANCE.create(PayApi2.class).payDownload((DownloadBody) this$0.getDownloadBody(), this$0.getPayMethod()).enqueue(new PayCallbackV2(this$0));
                    }
                }
                return;
            }
            case 1: {
                WebActivity.Companion companion = WebActivity.Companion;
                final WebActivity webActivity = (WebActivity) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(webActivity, "this$0");
                webActivity.closePage();
                return;
            }
            case 2: {
                final BlockPuzzleDialog this$0 = (BlockPuzzleDialog) target;
                int flag = BlockPuzzleDialog.DEFAULT_CODE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            }
            case 3: {
                final ChangeQuesDialog this$0 = (ChangeQuesDialog) target;
                int flag = ChangeQuesDialog.NO_FLAGS;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Intrinsics.checkNotNull fails fast if the dialog has not been created yet,
                // instead of calling dismiss on null.
                Dialog dialog = this$0.getDialog();
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
            case 4: {
                final CommonActivationCardDialog this$0 = (CommonActivationCardDialog) target;
                int flag = CommonActivationCardDialog.NO_FLAGS;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The dialog closes before onConfirmClick runs, so the callback sees it already
                // dismissed; with no callback set, the click only closes it.
                this$0.dismiss();
                Function0<Unit> function0 = this$0.onConfirmClick;
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            }
            case 5: {
                final CommonExchangeDialog this$0 = (CommonExchangeDialog) target;
                int flag = CommonExchangeDialog.MODE_CONFIRM;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            }
            case 6: {
                final PurchaseDialogHolder this$0 = (PurchaseDialogHolder) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Hands the holder's current promotion text to the onPayMethodChanged callback;
                // this branch has no null guard because the getter's result is invoked directly.
                this$0.getOnPayMethodChanged().invoke(this$0.getPromotionText());
                return;
            }
            case 7: {
                final ScoreRuleDialog this$0 = (ScoreRuleDialog) target;
                int flag = ScoreRuleDialog.DEFAULT_INT;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            }
            case 9: {
                final SingleAccountDialog this$0 = (SingleAccountDialog) target;
                int flag = SingleAccountDialog.DEFAULT_INT;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            }
            case 10: {
                SwitchSubjectDialog.Companion companion2 = SwitchSubjectDialog.Companion;
                final SwitchSubjectDialog this$0 = (SwitchSubjectDialog) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                ArrayList<SubjectsResponse> studyLevels = this$0.studyLevels;
                Intrinsics.checkNotNull(studyLevels);
                String subjectName = "";
                String stageName = "";
                int studyLevelId = 0;
                // When several stages are checked, the last one checked wins. When none is
                // checked, the level id stays 0 and the name stays empty, and those defaults are
                // saved too.
                for (SubjectsResponse response : studyLevels) {
                    Intrinsics.checkNotNull(response);
                    if (response.isChecked()) {
                        Number stageId = response.getStageId();
                        Intrinsics.checkNotNullExpressionValue(stageId, "it.stageId");
                        studyLevelId = stageId.intValue();

                        stageName = response.getStageName();
                        Intrinsics.checkNotNullExpressionValue(stageName, "it.stageName");
                    }
                }
                ArrayList<SubjectsResponse.SubjectsBean> subjects = this$0.subjects;
                Intrinsics.checkNotNull(subjects);
                int subjectId = 0;
                // The subject loop works the same way: the last checked subject supplies the id
                // and name, and with none checked, 0 and an empty name are stored.
                for (SubjectsResponse.SubjectsBean subject : subjects) {
                    Intrinsics.checkNotNull(subject);
                    if (subject.isChecked()) {
                        Number id = subject.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "it.id");
                        subjectId = id.intValue();
                        subjectName = subject.getName();
                        Intrinsics.checkNotNullExpressionValue(subjectName, "it.name");
                    }
                }
                // Preferences are written before the listener is told, so code run from onConfirm
                // that reads PrefsHelper already sees the new stage and subject.
                PrefsHelper.putInt2("STUDY_LEVEL_ID", studyLevelId);
                PrefsHelper.putString2("STUDY_LEVEL", stageName);

                PrefsHelper.putInt2("SUBJECT_ID", subjectId);
                PrefsHelper.putString2("SUBJECT", subjectName);
                SwitchSubjectDialog.OnConfirmListener onConfirmListener = this$0.listener;
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(stageName, subjectId, subjectName);
                }
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state, where a plain dismiss would throw.
                this$0.dismissAllowingStateLoss();
                return;
            }
            case 11: {
                final ExclusiveMemberFragment this$0 = (ExclusiveMemberFragment) target;
                int flag = ExclusiveMemberFragment.ZERO_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // getContext is null when the fragment is not attached, and then nothing launches.
                // Float.parseFloat throws if the selected price text is not a number.
                Context context = this$0.getContext();
                if (context != null) {
                    CouponActivity.Companion.launch(context, "ENJOY", this$0.getSortedCoupons(), this$0.getSelectedCouponId(), Float.parseFloat(this$0.getSelectedPrice()));
                }
                return;
            }
            case 12: {
                final PremiumMemberFragment this$0 = (PremiumMemberFragment) target;
                int flag = PremiumMemberFragment.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context context = this$0.getContext();
                if (context != null) {
                    // Same coupon launch as the exclusive member screen, but with the UENJOY key
                    // and the fragment's own coupon list, selected id and price fields.
                    CouponActivity.companion.launch(context, "UENJOY", this$0.selectedCoupons, this$0.selectedCouponId, Float.parseFloat(this$0.price));
                }
                return;
            }
            case 13: {
                // Wraps another listener so a click is tracked and then handed on unchanged;
                // unlike the other branches, the target gets no null check before use.
                final View.OnClickListener listener = (View.OnClickListener) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                listener.onClick(view);
                return;
            }
            case 14: {
                final CommonToolbar this$0 = (CommonToolbar) target;
                int flag = CommonToolbar.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A back listener set on the toolbar replaces the default back handling
                // completely.
                View.OnClickListener onClickListener2 = this$0.backClickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                } else {
                    // Pages opened from the mobile web first navigate to MainActivity with
                    // IS_FROM_M_WEB set. Then the application's top activity is finished, which
                    // may differ from the activity hosting this toolbar.
                    if (this$0.fromMWeb) {
                        ARouter.getInstance().build("/main/MainActivity").withBoolean("IS_FROM_M_WEB", true).navigation();
                    }
                    Activity topActivity = BaseApplication.Companion.getInstance().getTopActivity();
                    if (topActivity != null) {
                        topActivity.finish();
                    }
                }
                return;
            }
            case 15: {
                final LimitHeightLayout this$0 = (LimitHeightLayout) target;
                int flag = LimitHeightLayout.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // XOR with true flips the flag. requestLayout makes the layout measure again with
                // the new height limit, and invalidate redraws it.
                this$0.expand ^= true;
                this$0.requestLayout();
                this$0.invalidate();
                return;
            }
            case 16: {
                final OnlineTestActivity this$0 = (OnlineTestActivity) target;
                int flag = OnlineTestActivity.DEFAULT_VALUE2;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The popup is created on the first click and reused afterwards, so later clicks
                // keep the same equality checks and select action.
                if (this$0.statusFilter == null) {
                    this$0.statusFilter = new StageSubjectPopup(this$0, new StageSubjectNameEqualityCheck(this$0), new SubjectIdEqualityCheck(this$0), new StageSubjectSelectAction(this$0));
                }
                StageSubjectPopup stageSubjectPopup = this$0.statusFilter;
                if (stageSubjectPopup != null) {
                    OnlineTestFilterBean filterBean = this$0.filterBean;
                    List<StageSubjectConditionBean> subjectCondition = null;
                    // A missing filter bean or subject condition list becomes an empty list. The
                    // selected stage name is null when nothing is selected yet, and the stages are
                    // refreshed on every open.
                    if (filterBean == null || (subjectCondition = filterBean.getSubjectCondition()) == null) {
                        subjectCondition = new ArrayList<>();
                    }
                    String name = null;
                    StageSubjectConditionBean stageSubjectConditionBean = this$0.selectedStage;
                    if (stageSubjectConditionBean != null) {
                        name = stageSubjectConditionBean.getName();
                    }
                    stageSubjectPopup.updateStages(subjectCondition, name);
                }
                PopupWindow popupWindow = this$0.statusFilter;
                if (popupWindow != null) {
                    // statusFilter is assigned to a PopupWindow, so it is shown as a dropdown
                    // under layout_filter1.
                    popupWindow.showAsDropDown((ConstraintLayout) this$0.findCachedView(R.id.layout_filter1));
                }
                return;
            }
            case 17: {
                // The target is a plain View whose tv_exchangeDetail child is toggled like the
                // LimitHeightLayout branch above; the child is looked up by id on each of the
                // three calls.
                final View this_run = (View) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this_run, "$this_run");
                ((LimitHeightLayout) this_run.findViewById(R.id.tv_exchangeDetail)).setExpand(!((LimitHeightLayout) this_run.findViewById(R.id.tv_exchangeDetail)).getExpand());
                ((LimitHeightLayout) this_run.findViewById(R.id.tv_exchangeDetail)).requestLayout();
                ((LimitHeightLayout) this_run.findViewById(R.id.tv_exchangeDetail)).invalidate();
                return;
            }
            case 18: {
                final HomeworkScanFragment this$0 = (HomeworkScanFragment) target;
                HomeworkScanFragment.Companion companion3 = HomeworkScanFragment.companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Applies the failed-scan filter, drops the photo button flag and shows the scan
                // list in place of the student list. Then it asks for the full scan list and for
                // the list under currentFilter.
                this$0.updateFilter(this$0.filterFail);
                this$0.hasPhotoButton = false;
                ((RecyclerView) this$0.findCachedView(R.id.rv_scan_list)).setVisibility(View.VISIBLE);
                ((RecyclerView) this$0.findCachedView(R.id.rv_student_list)).setVisibility(View.GONE);
                this$0.requestScanList();
                this$0.requestScanListByFilter(this$0.currentFilter);
                return;
            }
            case 19: {
                final LoginByMobileActivity this$0 = (LoginByMobileActivity) target;
                int flag = LoginByMobileActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Back type 0 posts IntHolder(3) and opens MainActivity, and type 1 posts
                // IntHolder(0) and opens it. Any other value only finishes this activity.
                int intValue = ((Number) this$0.getBackType2()).intValue();
                if (intValue != 0) {
                    if (intValue == 1) {
                        // The event is posted before navigation, so subscribers already registered
                        // on the default EventBus receive it before MainActivity is reached.
                        EventBus.getDefault().post(new IntHolder(0));
                        ARouter.getInstance().build("/main/MainActivity").navigation();
                    }
                } else {
                    EventBus.getDefault().post(new IntHolder(3));
                    ARouter.getInstance().build("/main/MainActivity").navigation();
                }
                this$0.finish();
                return;
            }
            case 20: {
                final RiskVerifyPhoneActivity this$0 = (RiskVerifyPhoneActivity) target;
                int flag = RiskVerifyPhoneActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Sends the phone stored on the activity together with the code typed into
                // tFCodeValue.
                String str = this$0.phone;
                // The code text is sent as typed, even when empty. The keyboard is hidden before
                // the request, and RiskVerifyPhoneCallback handles the outcome.
                String obj = ((EditText) this$0.findCachedView(R.id.tFCodeValue)).getText().toString();
                this$0.hideKeyboard();
                ApiClient.INSTANCE.create(LoginApi.class).validateSmsCode(new ValidateSmsCodeBody(str, obj)).enqueue(new RiskVerifyPhoneCallback(this$0));
                return;
            }
            case 21: {
                final UpdatePwdActivity this$0 = (UpdatePwdActivity) target;
                int flag = UpdatePwdActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // An empty phone makes the click do nothing; otherwise a MODIFY_PWD code is
                // requested and UpdatePwdVcodeCallback handles the reply.
                if (!(this$0.phone.length() == 0)) {
                    this$0.hideKeyboard();
                    ApiClient.INSTANCE.create(LoginApi.class).sendSmsCode(new SendSmsCodeBody("MODIFY_PWD", this$0.phone)).enqueue(new UpdatePwdVcodeCallback(this$0));
                }
                return;
            }
            case 22: {
                final MainActivity this$0 = (MainActivity) target;
                int flag = MainActivity.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The lesson tab's animation plays whether or not the user is logged in, and
                // LOGGED_IN defaults to false when unset.
                boolean isLogin = PrefsHelper.getBoolean2("LOGGED_IN", false);
                ((MainBottomTabView) this$0.findCachedView(R.id.mainBottomTabLesson)).setLottieVisible(true);
                ((MainBottomTabView) this$0.findCachedView(R.id.mainBottomTabLesson)).playLottie();
                if (isLogin) {
                    this$0.switchTab(2);
                } else {
                    // Logged-out users get pendingHomeworkTab set and a login prompt instead of
                    // switching to tab 2.
                    this$0.pendingHomeworkTab = true;
                    this$0.showLoginPrompt();
                }
                return;
            }
            case 23: {
                final PropagandaActivity this$0 = (PropagandaActivity) target;
                int flag = PropagandaActivity.DEFAULT_VALUE5;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String jumpUrl = this$0.imageJumpUrl;
                // A null jump URL makes the click do nothing. Otherwise the timer is cancelled,
                // finishOnResume is set and a ContextDialog built with PropagandaDisposeAction is
                // stored in subscription before it is shown for that URL.
                if (jumpUrl != null) {
                    this$0.cancelTimer();
                    this$0.finishOnResume = true;
                    this$0.subscription = new ContextDialog(this$0, new PropagandaDisposeAction(this$0));
                    ContextDialog contextDialog = this$0.subscription;
                    ContextDialog.show$default(contextDialog, jumpUrl, false, false, 6);
                }
                return;
            }
            case 24: {
                final UserInfoCollectActivity this$0 = (UserInfoCollectActivity) target;
                int flag = UserInfoCollectActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // This option fixes the level at 3, shows the two selected icons and the alternate
                // third icon, saves the level through the view model, then opens the subject step
                // with the same value as IDENTITY_ID.
                this$0.studyLevelId = 3;
                ((ImageView) this$0.getCachedView(R.id.iv_high)).setBackground(ContextCompat.getDrawable(this$0, R.mipmap.user_info_select_hl_icon));
                ((ImageView) this$0.getCachedView(R.id.iv_highOne)).setBackground(ContextCompat.getDrawable(this$0, R.mipmap.user_info_select_hl_icon));
                ((ImageView) this$0.getCachedView(R.id.iv_highTwo)).setBackground(ContextCompat.getDrawable(this$0, R.mipmap.user_info_select_hl_icon_one));
                if (this$0.studyLevelId > 0) {
                    this$0.getViewModel().updateSettings(new UseSettingListRequestBean(Integer.valueOf(this$0.getStudyLevelId()), null, null, null, null, null, null));
                }
                this$0.startActivity(new Intent((Context)this$0, (Class)UserInfoSubjectCollectActivity.class).putExtra("IDENTITY_ID", this$0.studyLevelId));
                return;
            }
            case 25: {
                final HomeChildAdapter this$0 = (HomeChildAdapter) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The adapter's more callback is optional; with none set, the click is only
                // tracked.
                Function0<Unit> function02 = this$0.onMoreClick;
                if (function02 != null) {
                    function02.invoke();
                }
                return;
            }
            case 26: {
                final BaseViewHolder holder = (BaseViewHolder) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The holder's item type goes into a message string that is only checked for null.
                // Every item opens EssayActivity with CHINESE_COLUMN_TYPE set to the fixed value
                // 21.
                Intrinsics.checkNotNullParameter("itemType = " + holder.getItemViewType(), "msg");
                ARouter.getInstance()
                        .build("/paper/EssayActivity")
                        .withInt("CHINESE_COLUMN_TYPE", 21)
                        .navigation();
                return;
            }
            case 27: {
                final EssaySpecialIdBean item = (EssaySpecialIdBean) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(item, "$item");
                // The int id is turned into a string for PARENT_ID, so id 12 is sent as "12".
                int id = item.getId();
                ARouter.getInstance().build("/paper/EliteCatalogueActivity")
                        .withString("PARENT_ID", String.valueOf(id))
                        .navigation();
                return;
            }
            case 28: {
                final EliteBean item = (EliteBean) target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(item, "$item");
                // The boxed id may be null, in which case PARENT_ID is passed as null rather than
                // a string.
                Integer id = item.getId();
                ARouter.getInstance().build("/paper/EliteCatalogueActivity")
                        .withString("PARENT_ID", id == null ? null : id.toString())
                        .navigation();
                return;
            }
            default: {
                // Reached by any type value without its own case. The pop click listener receives
                // 4 before the dialog is dismissed, so it runs while the dialog is still showing.
                final QuesMoreFunctionDialog this$0 = (QuesMoreFunctionDialog) target;
                int flag = QuesMoreFunctionDialog.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getOnPopClickListener().invoke(4);
                this$0.dismiss();
                return;
            }
        }
    }

}
