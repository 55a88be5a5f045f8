/*
 * Routes clicks from many screens and dialogs through one listener: the constructor stores a
 * target object and an integer action, and onClick switches on the action, casts the target to the
 * type that case expects and runs that screen's click behaviour. Each branch first reports the
 * click to the auto-track helper and then acts only on the target, so the router keeps no state of
 * its own between clicks. Actions 0 to 28 each have their own case, and any other value falls
 * through to the menu-popup case. Several cases lazily build a popup the first time and keep it on
 * the target, refreshing its items on every later click.
 */
package app.click;

import app.callback.CallbackAdapter;
import app.callback.SrgbDecoder;
import app.galriza.MenuPopup;
import app.galriza.SelectPopup;
import ui.click.DispatchClickListener;
import app.filter.ConditionPopupWindow;
import app.fragment.handlers.DateDismissListener;
import app.fragment.handlers.TimeFilterAction;
import app.fragment.handlers.TimeNameSelector;
import app.fragment.handlers.TimeValueMatcher;
import app.homework.listeners.OnlineTestNameMapper;
import app.homework.listeners.OnlineTestStatusEqualityCheck;
import app.homework.listeners.OnlineTestStatusHandler;
import app.loading.DialogBuilder;
import app.playback.ActivityLauncher;
import app.router.RouterHelper;
import app.ui.click.PurchaseDialogHolder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.activity.PayActivity;
import com.callalio.common.activity.WebActivity;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.UseSettingListRequestBean;
import com.callalio.common.bean.kt.HomeworkFilterBean;
import com.callalio.common.bean.kt.TimeConditionBean;
import com.callalio.common.dialog.CommonExchangeDialog;
import com.callalio.common.dialog.KnowledgeDetailDialog;
import com.callalio.common.dialog.MemberPayDialog;
import com.callalio.common.dialog.ShareDialog;
import com.callalio.common.dialog.SubjectDialog;
import com.callalio.common.dialog.UserInfoEditConfirmDialog;
import com.callalio.common.fragment.ExclusiveMemberFragment;
import com.callalio.common.fragment.MemberFragment;
import com.callalio.common.fragment.PremiumMemberFragment;
import com.callalio.common.view.CustomVideoView;
import com.callalio.homework.activity.OnlineTestActivity;
import com.callalio.homework.bean.OnlineTestFilterBean;
import com.callalio.homework.bean.OnlineTestStatusBean;
import com.callalio.homework.fragment.HomeworkScanFragment;
import com.callalio.homework.fragment.HomeworkStatisticsFragment;
import com.callalio.login.activity.CheckVcodeActivity;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.LoginByPasswordActivity;
import com.callalio.login.activity.RiskVerifyPhoneActivity;
import com.callalio.login.activity.UpdatePhoneSuccessActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.MessageListActivity;
import com.callalio.main.activity.UserInfoCollectActivity;
import com.callalio.main.activity.UserInfoSubjectCollectActivity;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.main.dialog.QuesSortDialog;
import com.callalio.main.dialog.UserActivityDialog;
import com.callalio.main.dialog.ZuJuanCenterDialog;
import com.callalio.main.fragment.HomeworkFragment;
import com.callalio.main.fragment.QuesCartFragment;
import com.callalio.main.view.MainBottomTabView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;


import kotlin.jvm.functions.Function0;

/**
 * Click listener shared by many screens; {@code action} selects the handler and {@code target} is the object it acts on.
 */
public final class ViewClickRouter implements View.OnClickListener {

    /**
     * Chooses the switch case in onClick; any value outside 0 to 28, negatives included, runs the
     * default menu-popup case.
     */
    public final int action;
    /**
     * Object the chosen case casts and acts on; its runtime type must match the case, or the cast
     * throws ClassCastException when the click arrives, not at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the action second, the reverse of the field order, so callers
     * must pass arguments in this order.
     */
    public ViewClickRouter(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Every branch, the default included, calls the auto-track helper with the clicked view before
     * doing its own work, then returns; no case falls through to the next.
     */
    @Override
    public final void onClick(View view) {
        // Used only by case 8; starting at null lets that case store null on the fragment when no
        // parent member fragment exists.
        SubjectDialog subjectDialog = null;
        switch (action) {
            // Sets the payment method string on the activity, then gives the two cached image
            // views different drawables so the pair shows which method is chosen.
            case 0:
                int i = PayActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((PayActivity) target).setPayMethod("ALIPAY");
                ((ImageView) ((PayActivity) target).findCachedView(2131299140)).setBackground(
                        ((PayActivity) target).getResources().getDrawable(2131231265));
                ((ImageView)((PayActivity) target).findCachedView(2131296364)).setBackground(
                        ((PayActivity) target).getResources().getDrawable(2131231936));
                return;
            case 1:
                WebActivity.Companion companion01 = WebActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Object unitTest = null;
                // With a web view present, the click steps back through its history when it can
                // and closes the activity only at the first page.
                if (((WebActivity) target).getWebView() != null) {
                    if (((WebActivity) target).getWebView().canGoBack()) {
                        ((WebActivity) target).getWebView().goBack();
                    } else {
                        ((WebActivity) target).finish();
                    }
                    unitTest = kotlin.Unit.INSTANCE;
                }
                // The marker stays null only when there is no web view, so the activity is closed
                // directly in that case.
                if (unitTest == null) {
                    ((WebActivity) target).finish();
                }
                return;
            case 2:
                int i16 = CommonExchangeDialog.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((CommonExchangeDialog) target).dismiss();
                // The optional cancel callback runs after the dialog is dismissed; when none was
                // set, dismissing is the whole effect.
                Function0<kotlin.Unit> function0 = ((CommonExchangeDialog) target).onCancel;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 3:
                KnowledgeDetailDialog.Companion companion04 = KnowledgeDetailDialog.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // getDialog on a DialogFragment returns null when the dialog is not created or
                // already torn down, so the dismiss is skipped then.
                Dialog dialog = ((KnowledgeDetailDialog) target).getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 4:
                int i17 = MemberPayDialog.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((MemberPayDialog) target).dismiss();
                return;
            case 5:
                DataAutoTrackHelper.trackViewOnClick(view);
                ((PurchaseDialogHolder) target).getDialog().dismiss();
                return;
            case 6:
                ShareDialog.Companion companion05 = ShareDialog.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((ShareDialog) target).getOnClickListener().invoke(2);
                Dialog dialog2 = ((ShareDialog) target).getDialog();
                if (dialog2 != null) {
                    dialog2.cancel();
                }
                return;
            case 7:
                UserInfoEditConfirmDialog.Companion companion06 = UserInfoEditConfirmDialog.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Opens the user-info screen by route path first and only then dismisses the
                // confirmation dialog.
                RouterHelper.getInstance().build("/me/MyUserInfoActivity").navigation();
                Dialog dialog3 = ((UserInfoEditConfirmDialog) target).getDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            // Replaces the fragment's subject dialog: any open one is dismissed, a new one is
            // built from the parent member fragment's event id and shown in the child fragment
            // manager.
            case 8:
                int i2 = ExclusiveMemberFragment.ZERO_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                DialogFragment dialogFragment = ((ExclusiveMemberFragment) target).getSubjectDialog();
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                Fragment parentFragment = ((ExclusiveMemberFragment) target).getParentFragment();

                // The cast throws if the parent is some other fragment type; a null parent leaves
                // subjectDialog null, so null is stored below and nothing is shown.
                MemberFragment memberFragment = (MemberFragment) parentFragment;
                if (memberFragment != null) {
                    int eventId = memberFragment.eventId;

                    ExclusiveMemberFragment obj = (ExclusiveMemberFragment) target;
                    ArrayList arrayList = new ArrayList();
                    // The new dialog's clicks are routed back to this same fragment through a
                    // dispatcher with code 9.
                    DispatchClickListener listener2 = new DispatchClickListener(obj, 9);

                    SubjectDialog subjectDialog2 = new SubjectDialog();
                    subjectDialog2.setClickListener(listener2);
                    // The parent's event id is copied into the dialog's viewHeight field before it
                    // is shown.
                    subjectDialog2.viewHeight = eventId;
                    subjectDialog = subjectDialog2;
                }
                ((ExclusiveMemberFragment) target).setSubjectDialog(subjectDialog);
                if (subjectDialog != null) {
                    FragmentManager childFragmentManager = ((ExclusiveMemberFragment) target).getChildFragmentManager();
                    // Showing under the tag "subjectDialog" lets the child fragment manager find
                    // this dialog by that tag.
                    subjectDialog.show(childFragmentManager, "subjectDialog");
                    return;
                }
                return;
            case 9:
                int i3 = PremiumMemberFragment.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The stored extra text is launched only when it is non-empty and the fragment is
                // still attached to a context; otherwise the click does nothing beyond tracking.
                if (((PremiumMemberFragment) target).getExtraText().length() > 0) {
                    Context context = ((PremiumMemberFragment) target).getContext();
                    if (context != null) {
                        new ActivityLauncher(context, null).launch(((PremiumMemberFragment) target).getExtraText());
                        return;
                    }
                    return;
                }
                return;
            case 10:
                int i4 = ConditionPopupWindow.DEFAULT_VIEW_TYPE;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((ConditionPopupWindow) target).dismiss();
                return;
            case 11:
                DataAutoTrackHelper.trackViewOnClick(view);
                // The paper id is parsed from the source bean's string id, so a non-numeric or
                // null id throws NumberFormatException before navigation.
                RouterHelper.getInstance()
                        .build("/paper/PaperDetailActivity")
                        .withInt("PAPER_ID", Integer.parseInt(((Question.PaperSourceBean) target).getId()))
                        .navigation();
                return;
            case 12:
                int i5 = CustomVideoView.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((CustomVideoView) target).handleClick();
                return;
            case 13:
                int i6 = OnlineTestActivity.DEFAULT_VALUE2;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The status popup is created once and kept on the activity; later clicks reuse it
                // and only refresh its items.
                if (((OnlineTestActivity) target).getStatusSelector() == null) {
                    ((OnlineTestActivity) target).setStatusSelector(new ConditionPopupWindow<>(
                            (OnlineTestActivity) target,

                            OnlineTestNameMapper.INSTANCE,
                            new OnlineTestStatusEqualityCheck((OnlineTestActivity) target),
                            new OnlineTestStatusHandler((OnlineTestActivity) target)));
                }
                ConditionPopupWindow<OnlineTestStatusBean> conditionPopupWindow = ((OnlineTestActivity) target).getStatusSelector();
                if (conditionPopupWindow != null) {
                    OnlineTestFilterBean onlineTestFilterBean = ((OnlineTestActivity) target).getFilterBean();
                    List<OnlineTestStatusBean> onlineTestStatus;
                    // Falls back to an empty list when either the filter bean or its status list
                    // is null, so the popup never receives null items.
                    if (onlineTestFilterBean == null || (onlineTestStatus = onlineTestFilterBean.getOnlineTestStatus()) == null) {
                        onlineTestStatus = new ArrayList<>();
                    }
                    conditionPopupWindow.setItems(onlineTestStatus);
                }
                ConditionPopupWindow<OnlineTestStatusBean> conditionPopupWindow2 = ((OnlineTestActivity) target).getStatusSelector();
                if (conditionPopupWindow2 != null) {
                    // The popup drops down beneath a cached view of the activity each time the
                    // click happens.
                    conditionPopupWindow2.showAsDropDown(((OnlineTestActivity) target).findCachedView(2131297264));
                    return;
                }
                return;
            case 14:
                HomeworkScanFragment.Companion companion07 = HomeworkScanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                HomeworkScanFragment obj2 = (HomeworkScanFragment) target;
                // Reapplies the fragment's last successful filter, swaps which of the two recycler
                // views is visible, then requests the plain scan list followed by the list for the
                // current filter.
                obj2.updateFilter(((HomeworkScanFragment) target).getFilterSuccess());
                ((HomeworkScanFragment) target).setHasPhotoButton(false);
                ((RecyclerView) ((HomeworkScanFragment) target).findViewCached(2131297857)).setVisibility(View.VISIBLE);
                ((RecyclerView) ((HomeworkScanFragment) target).findViewCached(2131297531)).setVisibility(View.GONE);
                ((HomeworkScanFragment) target).requestScanList();
                ((HomeworkScanFragment) target).requestScanListByFilter(((HomeworkScanFragment) target).getCurrentFilter());
                return;
            case 15:
                HomeworkStatisticsFragment.Companion companion08 = HomeworkStatisticsFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((HomeworkStatisticsFragment) target).checkPermissions();
                return;
            case 16:
                CheckVcodeActivity.Companion companion02 = CheckVcodeActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((CheckVcodeActivity) target).hideKeyboard();
                ((CheckVcodeActivity) target).finish();
                return;
            // Switches to password login, carrying the NEED_TO_SCORE flag across, marks the event
            // as sent and closes the mobile-login screen so it is not left on the back stack.
            case 17:
                int i7 = LoginByMobileActivity.defaultValue;
                DataAutoTrackHelper.trackViewOnClick(view);
                boolean z = ((LoginByMobileActivity) target).getNeedToScore();
                Intent intent = new Intent(((LoginByMobileActivity) target), LoginByPasswordActivity.class);
                intent.putExtra("NEED_TO_SCORE", z);
                ((LoginByMobileActivity) target).startActivity(intent);
                ((LoginByMobileActivity) target).setEventSent(true);
                ((LoginByMobileActivity) target).finish();
                return;
            case 18:
                int i8 = RiskVerifyPhoneActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((RiskVerifyPhoneActivity) target).hideKeyboard();
                // Before a code has been sent, the click only shows the presenter, and only while
                // the activity is neither destroyed nor finishing.
                if (!((RiskVerifyPhoneActivity) target).getCodeSent()) {
                    if (!((RiskVerifyPhoneActivity) target).isDestroyed() && !((RiskVerifyPhoneActivity) target).isFinishing()) {
                        ((RiskVerifyPhoneActivity) target).getPresenter().show();
                    }
                } else {
                    boolean z2 = true;

                    String str = ((RiskVerifyPhoneActivity) target).getPhone();
                    // A null or empty phone clears the flag, so no code is requested; for example
                    // an empty string gives length 0 and stops here.
                    if (str == null || str.length() == 0) {
                        z2 = false;
                    }
                    // Requests an SMS code with argument 1 only for an 11-character phone; a
                    // 10-character phone passes the first test but fails this one.
                    if (z2 && ((RiskVerifyPhoneActivity) target).getPhone().length() == 11) {
                        ((RiskVerifyPhoneActivity) target).sendSmsCode(1);
                    }
                    return;
                }
                return;
            case 19:
                UpdatePhoneSuccessActivity.Companion companion03 = UpdatePhoneSuccessActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((UpdatePhoneSuccessActivity) target).finish();
                return;
            // Shows and plays the bottom tab view's Lottie animation, then switches the main
            // screen to tab index 3.
            case 20:
                int i9 = MainActivity.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((MainBottomTabView) ((MainActivity) target).findCachedView(2131298431)).setLottieVisible(true);
                ((MainBottomTabView) ((MainActivity) target).findCachedView(2131298431)).playLottie();
                ((MainActivity) target).switchTab(3);
                return;
            case 21:
                int i10 = MessageListActivity.NO_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((MessageListActivity) target).finish();
                return;
            // Picks study level 2, gives the three cached option images their drawables so the
            // chosen one stands out, saves the setting and moves on to subject collection.
            case 22:
                int i11 = UserInfoCollectActivity.ZERO;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((UserInfoCollectActivity) target).studyLevelId = 2;
                ((ImageView) ((UserInfoCollectActivity) target).findCachedView(2131297170)).setBackground(ContextCompat.getDrawable(
                        (UserInfoCollectActivity) target, 2131231268)
                );
                ((ImageView) ((UserInfoCollectActivity) target).findCachedView(2131297132)).setBackground(ContextCompat.getDrawable(
                        (UserInfoCollectActivity) target, 2131231325));
                ((ImageView) ((UserInfoCollectActivity) target).findCachedView(2131297164)).setBackground(ContextCompat.getDrawable(
                        (UserInfoCollectActivity) target, 2131231268));
                // The setting is saved only when the getter reports a positive level; with the
                // value 2 set just above, a save request is sent.
                int local15 = ((UserInfoCollectActivity) target).getStudyLevelId();
                if (local15 > 0) {
                    UseSettingListRequestBean bean = new UseSettingListRequestBean(Integer.valueOf(local15));
                    ((UserInfoCollectActivity) target).getViewModel().saveUserSettings(bean);
                }
                // The level is read again for the IDENTITY_ID extra, so the next screen receives
                // the same id that was saved.
                int local16 = ((UserInfoCollectActivity) target).getStudyLevelId();
                Intent intent2 = new Intent(((UserInfoCollectActivity) target), UserInfoSubjectCollectActivity.class);
                intent2.putExtra("IDENTITY_ID", local16);
                ((UserInfoCollectActivity) target).startActivity(intent2);
                return;
            case 23:
                int i12 = QuesMoreFunctionDialog.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((QuesMoreFunctionDialog) target).getOnPopClickListener().invoke(3);
                ((QuesMoreFunctionDialog) target).dismiss();
                return;
            case 24:
                int i13 = QuesSortDialog.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((QuesSortDialog) target).dismiss();
                return;
            case 25:
                int i14 = UserActivityDialog.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((UserActivityDialog) target).getOnCloseClick().invoke();
                ((UserActivityDialog) target).dismiss();
                return;
            case 26:
                int i15 = ZuJuanCenterDialog.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((ZuJuanCenterDialog) target).getOnAgainClick().invoke();
                ((ZuJuanCenterDialog) target).dismiss();
                return;
            case 27:
                HomeworkFragment.Companion companion09 = HomeworkFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The time-filter popup is built once and cached on the fragment, using the host
                // activity plus name, match and action helpers that refer back to the fragment.
                if (((HomeworkFragment) target).getTimeOptionsLiveData() == null) {
                    ((HomeworkFragment) target).setTimeOptionsLiveData(new SelectPopup<>(
                            ((HomeworkFragment) target).getHostActivity(),
                            TimeNameSelector.INSTANCE,
                            new TimeValueMatcher((HomeworkFragment) target),
                            new TimeFilterAction((HomeworkFragment) target)));
                }
                HomeworkFragment obj4 = (HomeworkFragment) target;
                AppCompatTextView tvFilterDate = (AppCompatTextView) ((HomeworkFragment) target).findViewCached(2131298681);
                // The date filter label is styled as active before the popup appears; the dismiss
                // listener set next is where the fragment is told it closed.
                obj4.applyFilterStyle(tvFilterDate, true);
                SelectPopup<TimeConditionBean> selectPopup = ((HomeworkFragment) target).getTimeOptionsLiveData();
                if (selectPopup != null) {
                    // A new dismiss listener is attached on every click, replacing the previous
                    // one on the same cached popup.
                    selectPopup.setOnDismissListener(new DateDismissListener((HomeworkFragment) target, 0));
                }
                SelectPopup<TimeConditionBean> selectPopup2 = ((HomeworkFragment) target).getTimeOptionsLiveData();
                if (selectPopup2 != null) {
                    HomeworkFilterBean it = ((HomeworkFragment) target).getFilterBean();
                    List timeCondition;
                    // Uses the filter bean's time conditions, or an empty list when the bean or
                    // its list is null.
                    if (it == null || (timeCondition = it.getTimeCondition()) == null) {
                        timeCondition = new ArrayList<>();
                    }
                    // The list is written both to the popup's items field and to its adapter, so
                    // the stored items and the displayed rows stay the same.
                    selectPopup2.items = timeCondition;
                    selectPopup2.getAdapter().setList(timeCondition);
                }
                SelectPopup<TimeConditionBean> selectPopup3 = ((HomeworkFragment) target).getTimeOptionsLiveData();
                if (selectPopup3 != null) {
                    // The popup drops down beneath a cached view of the fragment.
                    selectPopup3.showAsDropDown(((HomeworkFragment) target).findViewCached(2131297264));
                    return;
                }
                return;
            case 28:
                boolean noneSelected;
                DataAutoTrackHelper.trackViewOnClick(view);
                // The cart's questions are scanned to see whether any is selected before offering
                // to delete them.
                Iterable questions = ((QuesCartFragment) target).questions;
                // An empty collection short-circuits to noneSelected without creating an iterator.
                if ((questions instanceof Collection) && ((Collection) questions).isEmpty()) {
                    noneSelected = true;
                } else {
                    Iterator iterator = questions.iterator();
                    // Stops at the first selected question; for three questions where only the
                    // second is selected, the loop reads two and sets noneSelected false, while
                    // three unselected ones exhaust the iterator and leave it true.
                    do {
                        if (!iterator.hasNext()) {
                            noneSelected = true;
                            break;
                        } else if (((Question) iterator.next()).isSelected()) {
                            noneSelected = false;
                            break;
                        }
                    } while (true);
                }
                // Ask for confirmation only when at least one question is selected.
                if (!noneSelected) {
                    // Builds a confirmation dialog from the host activity with title, message,
                    // confirm and cancel texts.
                    DialogBuilder dialogBuilder = DialogBuilder.create(((QuesCartFragment) target).getHostActivity(), "是否将选中的所有试题删除？", "删除后，您仍可在我的-浏览记录找到它们", "确定删除", "取消");
                    // Confirming routes back to the cart fragment through a callback adapter with
                    // code 7.
                    dialogBuilder.setConfirmListener(new CallbackAdapter(((QuesCartFragment) target), 7));
                    dialogBuilder.show();
                    // The style is set after show has been called on the dialog.
                    dialogBuilder.setStyle(SrgbDecoder.INSTANCE);
                    return;
                }
                return;
            default:
                // Any action without its own case treats the target as a menu popup and reports
                // selection index 0.
                int i18 = MenuPopup.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                ((MenuPopup) target).getOnSelect().invoke(0);
                return;
        }
    }
}
