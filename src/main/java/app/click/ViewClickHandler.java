/*
 * Routes one click to one of thirty behaviours, chosen by an integer kind fixed at construction,
 * so a single listener class can serve many screens, dialogs, popups and views. The constructor
 * stores the kind and an untyped target. onClick switches on the kind, casts the target to the
 * type that branch expects and acts on it, so pairing a kind with a target of another type throws
 * ClassCastException. Every branch reports the click to DataAutoTrackHelper right after the cast.
 * It then dismisses, finishes, navigates, toggles state or submits data through the target's own
 * members.
 */
package app.click;

import androidx.lifecycle.MutableLiveData;
import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.activity.CouponActivity;
import com.callalio.common.activity.ScanActivity;
import com.callalio.common.bean.RetrofitBaseBean;
import com.callalio.common.bean.UseSettingListRequestBean;
import com.callalio.common.dialog.CommonCardSubjectDialog;
import com.callalio.common.dialog.DepositRechargeDialog;
import com.callalio.common.dialog.ShareDialog;
import com.callalio.common.dialog.SubjectDialog;
import com.callalio.common.dialog.SwitchStageGradeSubjectDialog;
import com.callalio.common.fragment.CustomCaptureFragment;
import com.callalio.common.fragment.ExclusiveMemberFragment;
import com.callalio.common.fragment.PLUSMemberFragment;
import com.callalio.common.view.CommonToolbar;
import com.callalio.common.view.NoScrollViewPaper;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetToMatchActivity;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.activity.OnlineTestAnswerParseActivity;
import com.callalio.homework.activity.OnlineTestConfirmAnswerActivity;
import com.callalio.homework.bean.ConfirmAnswerBean;
import com.callalio.homework.bean.CorrectReplyRequestBean;
import com.callalio.homework.bean.SubQues;
import com.callalio.homework.fragment.HomeworkScanFragment;
import com.callalio.homework.fragment.StudentListAdapter;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.LoginByPasswordActivity;
import com.callalio.login.activity.RiskVerifyPhoneActivity;
import com.callalio.login.activity.VerifyPhoneActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.MessageCenterActivity;
import com.callalio.main.activity.UserInfoSubjectCollectActivity;
import com.callalio.main.bean.ColumnListBean;
import com.callalio.main.dialog.EditQuesTypeDialog;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.main.view.MainBottomTabView;

import java.util.ArrayList;

import app.homework.api.HomeworkApi;

import org.greenrobot.eventbus.EventBus;

import app.login.callback.EnableClickRunnable;

import collections.PaperSourceUtils;

import compat.ResourceCompat;

import app.login.model.CouponHolder;

import app.playback.ContextDialog;
import helper.ToastHelper;

import app.ui.click.SubjectSelectFunction;

import loading.LoadingScreen;

import network.ApiCall;

import popup.OptionPopupWindow;
import repository.HomeworkRepository;


import app.homework.callbacks.ClickableEnabler;

import transform.PaperIdMapper;

import homework.viewmodel.HomeworkViewModel;

/**
 * 按 clickKind 分发到对应页面的点击处理
 */
public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 28 each have their own case, and every other value,
     * including negative ones, takes the default branch.
     */
    public final int clickKind;
    /**
     * The object the chosen branch acts on. Its runtime type must match the cast in that branch,
     * or the click throws before it is tracked.
     */
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (clickKind) {
            case 0: {
                CouponActivity activity = (CouponActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Posts the coupon chosen on this screen through the default EventBus before
                // finishing, so the choice reaches any subscriber registered at that moment.
                EventBus.getDefault().post(new CouponHolder(activity.getSelectedCoupon()));
                activity.finish();
                return;
            }
            case 1: {
                ScanActivity activity = (ScanActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Toggles the torch. The lightOn flag flips even when captureFragment is null, in
                // which case no light call is made at all.
                if (activity.lightOn) {
                    activity.lightOn = false;
                    CustomCaptureFragment fragment = activity.captureFragment;
                    if (fragment != null) {
                        fragment.turnOffLight();
                    }
                } else {
                    activity.lightOn = true;
                    CustomCaptureFragment fragment = activity.captureFragment;
                    if (fragment != null) {
                        fragment.turnOnLight();
                    }
                }
                return;
            }
            case 2: {
                // Tracking happens after the cast here as in every branch, so a wrong target type
                // means the click is never recorded.
                CommonCardSubjectDialog dialog = (CommonCardSubjectDialog) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                SubjectSelectFunction listener = dialog.getOnSelectListener();
                if (listener != null) {
                    // The dialog is dismissed before the callback. The label passed is the
                    // study level followed directly by the subject, with no separator.
                    listener.invoke(dialog.getSubjectId(), dialog.getStudyLevel() + dialog.getSubject());
                }
                return;
            }
            case 3: {
                DialogFragment fragment = (DepositRechargeDialog) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                fragment.dismiss();
                return;
            }
            case 4: {
                ViewPager pager = (ViewPager) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Moves forward one page without checking the page count. ViewPager itself keeps
                // the requested index within its adapter's range.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                return;
            }
            case 5: {
                ShareDialog dialog = (ShareDialog) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // The share callback receives 0 while the dialog is still showing. cancel is used
                // rather than dismiss, so any cancel listener on that Dialog also runs.
                dialog.onClickListener.invoke(0);
                Dialog shownDialog = dialog.getDialog();
                if (shownDialog != null) {
                    shownDialog.cancel();
                }
                return;
            }
            case 6: {
                DialogFragment fragment = (SubjectDialog) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                fragment.dismiss();
                return;
            }
            case 7: {
                DialogFragment fragment = (SwitchStageGradeSubjectDialog) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                fragment.dismiss();
                return;
            }
            case 8: {
                MessageDialog dialog = (MessageDialog) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                return;
            }
            case 9: {
                ExclusiveMemberFragment fragment = (ExclusiveMemberFragment) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // An empty linkUrl makes the click do nothing. A non-empty one opens the
                // ContextDialog only while the fragment is attached to a context.
                if (fragment.linkUrl.length() > 0) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        ContextDialog.show$default(new ContextDialog(context, null), fragment.linkUrl, false, false, 6);
                    }
                }
                return;
            }
            case 10: {
                PLUSMemberFragment fragment = (PLUSMemberFragment) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                Context context = fragment.getContext();
                if (context != null) {
                    // The price string is parsed at click time. For example, "99.9" becomes 99.9f,
                    // while text that is not a number makes Float.parseFloat throw
                    // NumberFormatException.
                    CouponActivity.Companion.launch(context, "PLUS", fragment.getSelectedCoupons(), fragment.getSelectedCouponId(),
                            Float.parseFloat(fragment.price));
                }
                return;
            }
            case 11: {
                // Kinds 11 and 12 both just dismiss a popup. Kind 11 additionally requires the
                // target to be an OptionPopupWindow.
                PopupWindow window = (OptionPopupWindow) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                window.dismiss();
                return;
            }
            case 12: {
                PopupWindow window = (PopupWindow) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                window.dismiss();
                return;
            }
            case 13: {
                // Wraps another listener so that the click is tracked first and the same view is
                // then passed on to it.
                View.OnClickListener listener = (View.OnClickListener) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                listener.onClick(v);
                return;
            }
            case 14: {
                CommonToolbar toolbar = (CommonToolbar) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // The toolbar's right-image listener is read on each click, so a listener set
                // after this handler was attached still runs. A null listener makes the click a
                // no-op.
                View.OnClickListener listener = toolbar.rightImgClickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 15: {
                Activity activity = (HomeworkSelectAnswerSheetActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                activity.finish();
                return;
            }
            case 16: {
                Activity activity = (HomeworkSelectAnswerSheetToMatchActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                activity.finish();
                return;
            }
            case 17: {
                OnlineTestAnswerActivity activity = (OnlineTestAnswerActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // 切到上一题
                if (((NoScrollViewPaper) activity.findCachedViewById(2131299129)).getCurrentItem() > 0) {
                    ((NoScrollViewPaper) activity.findCachedViewById(2131299129))
                            .setCurrentItem(((NoScrollViewPaper) activity.findCachedViewById(2131299129)).getCurrentItem() - 1);
                }
                // Checked after stepping back, so it also fires when the pager was already on page
                // 0. It restyles the previous-question button's background and text colour.
                if (((NoScrollViewPaper) activity.findCachedViewById(2131299129)).getCurrentItem() == 0) {
                    View previousButton = (AppCompatTextView) activity.findCachedViewById(2131298811);
                    previousButton.setBackground(ResourceCompat.DrawableHelper.getDrawable(activity, 2131230863));
                    ((AppCompatTextView) activity.findCachedViewById(2131298811))
                            .setTextColor(ResourceCompat.ColorHelper.getColor(activity, 2131099943));
                }
                // With five questions, indices 0 to 3 pass this check and index 4 does not. With
                // an empty questionList the bound is -1 and nothing changes. refreshQuestionState
                // then updates the rest of the screen.
                if (((NoScrollViewPaper) activity.findCachedViewById(2131299129)).getCurrentItem()
                        < activity.questionList.size() - 1) {
                    ((AppCompatTextView) activity.findCachedViewById(2131298762)).setText("\u4e0b\u4e00\u9898");
                }
                activity.refreshQuestionState();
                return;
            }
            case 18: {
                OnlineTestAnswerParseActivity activity = (OnlineTestAnswerParseActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // 切到上一题
                if (((NoScrollViewPaper) activity.findCachedViewById(2131299129)).getCurrentItem() > 0) {
                    ((NoScrollViewPaper) activity.findCachedViewById(2131299129))
                            .setCurrentItem(((NoScrollViewPaper) activity.findCachedViewById(2131299129)).getCurrentItem() - 1);
                }
                if (((NoScrollViewPaper) activity.findCachedViewById(2131299129)).getCurrentItem() == 0) {
                    View previousButton = (AppCompatTextView) activity.findCachedViewById(2131298811);
                    previousButton.setBackground(ResourceCompat.DrawableHelper.getDrawable(activity, 2131230863));
                    ((AppCompatTextView) activity.findCachedViewById(2131298811))
                            .setTextColor(ResourceCompat.ColorHelper.getColor(activity, 2131099943));
                }
                // Unlike kind 17, this branch also restores the next button's background and text
                // colour whenever the current page is not the last question.
                if (((NoScrollViewPaper) activity.findCachedViewById(2131299129)).getCurrentItem()
                        < activity.questionList.size() - 1) {
                    ((AppCompatTextView) activity.findCachedViewById(2131298762)).setText("\u4e0b\u4e00\u9898");
                    View nextButton = (AppCompatTextView) activity.findCachedViewById(2131298762);
                    nextButton.setBackground(ResourceCompat.DrawableHelper.getDrawable(activity, 2131230857));
                    ((AppCompatTextView) activity.findCachedViewById(2131298762))
                            .setTextColor(ResourceCompat.ColorHelper.getColor(activity, 2131100794));
                }
                activity.refreshQuestionState();
                return;
            }
            case 19: {
                OnlineTestConfirmAnswerActivity activity = (OnlineTestConfirmAnswerActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // An empty answerList makes the click a complete no-op, with no toast shown
                // either.
                if (!activity.answerList.isEmpty()) {
                    // 收集每道小题的批改结果，标题行跳过
                    ArrayList<CorrectReplyRequestBean> list = new ArrayList<>();
                    // Header rows are skipped. wrongSelect is checked first, so a row with both
                    // flags set is sent as false, and a row with neither flag adds nothing. A row
                    // with no SubQues is sent with reply id 0.
                    for (ConfirmAnswerBean bean : activity.answerList) {
                        if (!bean.isHeader()) {
                            if (bean.getWrongSelect()) {
                                SubQues subQues;
                                list.add(new CorrectReplyRequestBean((subQues = bean.getSubQues()) != null
                                        ? subQues.getReplyDetailId() : 0, false));
                                continue;
                            }
                            if (bean.getCorrectSelect()) {
                                SubQues subQues;
                                list.add(new CorrectReplyRequestBean((subQues = bean.getSubQues()) != null
                                        ? subQues.getReplyDetailId() : 0, true));
                            }
                        }
                    }
                    // The request goes ahead only when every sub-question has a verdict. For
                    // example, 6 sub-questions but only 5 marked rows shows a toast instead. A
                    // null repository, api or call silently skips the request.
                    if (activity.subQuesList.size() == list.size()) {
                        HomeworkViewModel viewModel = activity.getViewModel();
                        HomeworkRepository repository = viewModel.repository;
                        if (repository != null) {
                            MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>> liveData = viewModel.correctReplyLiveData;
                            HomeworkApi api = repository.api;
                            if (api != null) {
                                ApiCall<RetrofitBaseBean<Boolean>> call = api.correctReply(list);
                                if (call != null) {
                                    ApiRequests.execute(liveData, call);
                                }
                            }
                        }
                    } else {
                        ToastHelper.show(activity,
                                "\u8bf7\u786e\u8ba4\u5b8c\u6240\u6709\u7b54\u6848\u540e\u63d0\u4ea4");
                    }
                }
                return;
            }
            case 20: {
                HomeworkScanFragment fragment = (HomeworkScanFragment) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // The flag is set before anything else, even when the filter value below does not
                // change.
                fragment.filterChanged = true;
                View filterLayout = (LinearLayout) fragment.findCachedViewById(2131297532);
                if (filterLayout != null) {
                    // 2 秒内禁止重复点击
                    synchronized (filterLayout) {
                        filterLayout.setClickable(false);
                        filterLayout.postDelayed(new ClickableEnabler(filterLayout), 2000L);
                    }
                }
                // The selection is cleared and defaultFilter is reapplied on every click, before
                // any reload starts.
                fragment.selectedList.clear();
                fragment.selectFilter(fragment.defaultFilter);
                // Only a change to filter 4 resets pageNum to 1 and covers the list with a loading
                // placeholder. A repeat click while already on 4 skips this and just reloads.
                if (fragment.currentFilter != 4) {
                    fragment.currentFilter = 4;
                    fragment.pageNum = 1;
                    RecyclerView recyclerView = (RecyclerView) fragment.findCachedViewById(2131297531);
                    LoadingScreen.Builder builder = new LoadingScreen.Builder(recyclerView);
                    // The placeholder is built from the fragment's lazily created adapter and a
                    // fixed item layout with animation off. Its handle is kept in loadingScreen so
                    // other fragment code can reach it.
                    builder.adapter = fragment.adapter$delegate.getValue();
                    builder.itemLayoutId = 2131493063;
                    builder.applyDefaultStyle();
                    builder.animated = false;
                    fragment.loadingScreen = builder.show();
                }
                // The scan list reloads only when a query id exists. The swap of list visibility
                // below happens either way.
                String queryId = fragment.getQueryId();
                if (queryId != null) {
                    fragment.getViewModel().loadScanList(queryId);
                }
                ((RecyclerView) fragment.findCachedViewById(2131297857)).setVisibility(View.GONE);
                ((RecyclerView) fragment.findCachedViewById(2131297531)).setVisibility(View.VISIBLE);
                return;
            }
            case 21: {
                LoginByMobileActivity activity = (LoginByMobileActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Login proceeds only with the checkbox ticked. Otherwise a string resource is
                // shown as a toast and submitLogin is never called.
                if (!((CheckBox) activity.findCachedViewById(2131296596)).isChecked()) {
                    String string = activity.getString(2131820912);
                    ToastHelper.show(activity, string);
                } else {
                    activity.submitLogin();
                }
                return;
            }
            case 22: {
                LoginByPasswordActivity activity = (LoginByPasswordActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Opens VerifyPhoneActivity from the password login screen, with every argument
                // except the activity left at the launcher's defaults.
                VerifyPhoneActivity.IntentLauncher.start$default(activity, 0, null, null, null, null, null, 126);
                return;
            }
            case 23: {
                RiskVerifyPhoneActivity activity = (RiskVerifyPhoneActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                View sendButton = (TextView) activity.findCachedViewById(2131299044);
                if (sendButton != null) {
                    // 2 秒内禁止重复点击
                    synchronized (sendButton) {
                        sendButton.setClickable(false);
                        sendButton.postDelayed(new EnableClickRunnable(sendButton), 2000L);
                    }
                }
                // The code is requested even when the send-button lookup returns null, so the 2000
                // ms block is applied only when the button was found.
                activity.sendVerifyCode(1);
                return;
            }
            case 24: {
                MainActivity activity = (MainActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                ((MainBottomTabView) activity.findCachedViewById(2131298435)).setLottieVisible(true);
                ((MainBottomTabView) activity.findCachedViewById(2131298435)).refreshTabState();
                // The bottom tab view is refreshed with its animation enabled before switchTab(0),
                // so it is already in that state when the first tab is selected.
                activity.switchTab(0);
                return;
            }
            case 25: {
                Activity activity = (MessageCenterActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                activity.finish();
                return;
            }
            case 26: {
                UserInfoSubjectCollectActivity activity = (UserInfoSubjectCollectActivity) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // The identity is the one chosen on the screen before; identity 1 must pick a subject.
                if (activity.getIdentityId() == 1) {
                    Integer subjectId = activity.subjectId;
                    // Only a subjectId of exactly 0 blocks, and returning here means the grade
                    // check below never runs for that click.
                    if (subjectId != null && subjectId.intValue() == 0) {
                        ToastHelper.show(activity, "\u8bf7\u9009\u62e9\u5b66\u79d1");
                        return;
                    }
                }
                // A null gradeId passes this check; only an explicit 0 is rejected. A subject id
                // of 0 is rejected for identity 1, while null passes.
                Integer gradeId = activity.getPendingId();
                if (gradeId == null || gradeId.intValue() != 0) {
                    // Identities 2 and 3 clear the subject, and the mapping below then sends it as
                    // null.
                    if (activity.getIdentityId() == 2 || activity.getIdentityId() == 3) {
                        activity.subjectId = 0;
                    }
                    // Identity, subject and grade values of zero or below are sent as null rather
                    // than as the number.
                    Integer stage = activity.getIdentityId() > 0 ? Integer.valueOf(activity.getIdentityId()) : null;
                    Integer currentSubject = activity.subjectId;
                    Integer subject = (currentSubject != null ? currentSubject.intValue() : 0) > 0 ? activity.subjectId : null;
                    Integer currentGrade = activity.getPendingId();
                    Integer grade = (currentGrade != null ? currentGrade.intValue() : 0) > 0 ? activity.getPendingId() : null;
                    Integer edition = null;
                    String editionText = activity.areaId;
                    // A non-empty areaId must be digits. For example, "12" becomes 12, while
                    // non-numeric text makes Integer.parseInt throw NumberFormatException. Null or
                    // empty is sent as null.
                    if (editionText != null && editionText.length() != 0) {
                        edition = Integer.parseInt(editionText);
                    }
                    // identity, grade, subject, default_area, ip_recommend, stage, pop_up_window
                    UseSettingListRequestBean bean = new UseSettingListRequestBean(stage, grade, subject,
                            edition, null, activity.getStageId(), null);
                    // For example, identity 2, grade 7 and areaId "3" give subjectId 0, which maps
                    // to null. The bean then carries 2, 7, null, 3, null, getStageId() and null.
                    activity.getViewModel().saveUseSetting(bean);
                } else {
                    // Reached only when the grade id is exactly 0, so nothing is saved and only
                    // this toast appears.
                    ToastHelper.show(activity, "\u8bf7\u9009\u62e9\u5e74\u7ea7");
                }
                return;
            }
            case 27: {
                ColumnListBean bean = (ColumnListBean) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Navigates by ARouter path with the column id, a fixed index of 1, type "1" and
                // the paper list joined with commas. Each element is transformed by
                // PaperIdMapper.INSTANCE first, so if it yields 11, 12 and 13 the PAPER_IDS extra
                // is "11,12,13".
                ARouter.getInstance().build("/paper/EnglishReadDetailActivity")
                        .withString("column_id", bean.getColumnId()).withInt("index", 1)
                        .withString("PAPER_IDS",
                                PaperSourceUtils.joinToString(bean.getPaperList(), ",", null, null,
                                        PaperIdMapper.INSTANCE, 30))
                        .withString("english_column_type", "1").navigation();
                return;
            }
            case 28: {
                DialogFragment fragment = (EditQuesTypeDialog) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Dismisses the underlying Dialog directly rather than calling
                // DialogFragment.dismiss on the fragment.
                Dialog dialog = fragment.getDialog();
                dialog.dismiss();
                return;
            }
            default: {
                // Every kind without its own case, including negative ones, lands here and needs a
                // QuesMoreFunctionDialog target.
                QuesMoreFunctionDialog dialog = (QuesMoreFunctionDialog) target;
                DataAutoTrackHelper.trackViewOnClick(v);
                // The function callback receives 1 while the dialog is still open, and the dialog
                // is dismissed only after it returns.
                dialog.onFunctionClick.invoke(1);
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * The parameters take the target first and the kind second, the reverse of the order the
     * fields are declared in.
     */
    public ViewClickHandler(Object target, int clickType) {
        this.clickKind = clickType;
        this.target = target;
    }


}
