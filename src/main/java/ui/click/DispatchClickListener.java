/*
 * Routes a click to one of 29 handlers: the integer action type chosen at construction selects the
 * case, and the stored target is cast to the type that case expects. Most cases first report the
 * click to the auto-track helper, then null-check the target. After that they either act on it
 * directly (dismiss a dialog, change a page, edit a field) or start another screen, route, dialog
 * or network request. The listener has no mutable state of its own; every change lands on the
 * target object, shared preferences or the event bus.
 */
package ui.click;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.activity.ScanActivity;
import com.callalio.common.bean.GradeBean;
import com.callalio.common.bean.SendSmsCodeBody;
import com.callalio.common.bean.StageBean;
import com.callalio.common.bean.kt.SubjectBean;
import com.callalio.common.dialog.CommonActivationCardDialog;
import com.callalio.common.dialog.CommonCardSubjectDialog;
import com.callalio.common.dialog.ImageViewerDialog;
import com.callalio.common.dialog.MemberPayDialog;
import com.callalio.common.dialog.ShareDialog;
import com.callalio.common.dialog.SubjectDialog;
import com.callalio.common.dialog.SwitchStageGradeSubjectDialog;
import com.callalio.common.fragment.ExclusiveMemberFragment;
import com.callalio.common.fragment.MemberFragment;
import com.callalio.common.popupwindow.OperatingPopupWindow;
import com.callalio.common.view.CommonToolbar;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetToMatchActivity;
import com.callalio.homework.activity.MatchingStudentActivity;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.activity.OnlineTestAnswerParseActivity;
import com.callalio.homework.fragment.HomeworkScanFragment;
import com.callalio.homework.fragment.StuAnsDetailSheetFragment;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.LoginByPasswordActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.PropagandaActivity;
import com.callalio.main.activity.UserInfoSubjectCollectActivity;
import com.callalio.main.bean.ColumnListBean;
import com.callalio.main.bean.HomeEliteSpecialBean;
import com.callalio.main.dialog.QuesMoreFunctionDialog;
import com.callalio.main.dialog.QuesScoreSettingDialog;

import java.util.ArrayList;
import java.util.regex.Pattern;

import router.RouterHelper;
import toast.ToastHelper;

import dialog.MessageDialogHelper.DefaultTwoButtonMessageBinder;
import app.ui.click.ProgressMessageDialog;

import app.login.model.IdNamePair;
import app.login.model.ReviseRecognizeParams;

import network.ApiClient;

import app.playback.ExtensionsKt;

import app.util8.PrefsHelper;

import app.homework.listeners.AnswerParseDialogBinder;
import app.homework.listeners.AnswerSheetDialogBinder;
import app.homework.listeners.MatchingStudentSubmitAction;
import app.calrario.NoOpAction;
import app.homework.listeners.SelectAnswerSheetSubmitAction;

import app.login.callback.LoginByMobileCallback;

import kotlin.collections.CollectionsKt;

import app.adapter2.ColumnPageIdMapper2;
import app.adapter2.HomeChildAdapter;

import kotlin.Unit;


import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import app.ui.grid.LoginApi;

import razerdp.basepopup.BasePopupWindow;

/**
 * One click listener shared by many screens; the action type picks which target handler runs.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; values 0 to 28 have their own case and any other value falls
     * through to the default QuesScoreSettingDialog case.
     */
    public final int actionType;
    /**
     * Receiver of the action; its runtime type must match the cast in the case chosen by
     * actionType, or the click throws ClassCastException.
     */
    public final Object target;

    /**
     * Nearly every case throws if target is null, because the null-parameter check runs before the
     * target is used.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // z starts true and cases 14, 15 and 23 clear it when their string is non-empty, so there
        // it reads as "the string is empty"; other cases ignore it.
        boolean z = true;
        switch (this.actionType) {
            // Only moves focus to the code input; unlike most cases it records no auto-track
            // event.
            case 0:
                ((VerificationCodeInputView) this.target).requestFocus();
                return;
            case 1:
                ComponentActivity scanActivity = (ScanActivity) this.target;
                int i = ScanActivity.DEFAULT_CODE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(scanActivity, "this$0");
                Intent intent = new Intent();
                // Opens a system image picker; the chosen image comes back to the activity's
                // result callback under request code 2.
                intent.setAction("android.intent.action.PICK");
                intent.setType("image/*");
                scanActivity.startActivityForResult(intent, 2);
                return;
            case 2:
                DialogFragment commonActivationCardDialog = (CommonActivationCardDialog) this.target;
                int i2 = CommonActivationCardDialog.NO_FLAGS;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(commonActivationCardDialog, "this$0");
                commonActivationCardDialog.dismiss();
                return;
            case 3:
                CommonCardSubjectDialog commonCardSubjectDialog = (CommonCardSubjectDialog) this.target;
                int i3 = CommonCardSubjectDialog.NO_FLAGS;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(commonCardSubjectDialog, "this$0");
                // The dialog is dismissed before the optional confirm callback runs; a null
                // callback leaves just the dismissal.
                commonCardSubjectDialog.dismiss();
                Function0<Unit> function0 = commonCardSubjectDialog.onConfirmClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 4:
                ViewPager viewPager = (ViewPager) this.target;
                ImageViewerDialog.Companion companion = ImageViewerDialog.companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // Steps the pager back one page; on the first page this asks for item -1, which
                // ViewPager clamps to 0, so nothing moves.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                return;
            case 5:
                MemberPayDialog memberPayDialog = (MemberPayDialog) this.target;
                int i4 = MemberPayDialog.DEFAULT_INT;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(memberPayDialog, "this$0");
                return;
            case 6:
                DialogFragment shareDialog = (ShareDialog) this.target;
                ShareDialog.Companion companion2 = ShareDialog.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(shareDialog, "this$0");
                Dialog dialog = shareDialog.getDialog();
                if (dialog != null) {
                    // cancel() rather than dismiss() also fires any cancel listener on the dialog;
                    // a fragment with no dialog attached does nothing.
                    dialog.cancel();
                    return;
                }
                return;
            case 7:
                SwitchStageGradeSubjectDialog switchStageGradeSubjectDialog = (SwitchStageGradeSubjectDialog) this.target;
                SwitchStageGradeSubjectDialog.Companion companion3 = SwitchStageGradeSubjectDialog.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(switchStageGradeSubjectDialog, "this$0");
                ArrayList<StageBean> arrayList = switchStageGradeSubjectDialog.stages;
                Intrinsics.checkNotNull(arrayList);
                // gradeName is aliased to the same empty string, so an unselected grade leaves
                // both names empty.
                String stageName = "";
                String subName = "";
                String gradeName = subName;
                int i5 = 0;
                int i6 = 0;
                int i7 = 0;
                // No break: if several stages are marked selected, the last one wins. An empty or
                // null stage id keeps stage id 0 but the name is still taken, e.g. selected stage
                // with id "2" gives i5 = 2.
                for (StageBean stageBean : arrayList) {
                    Intrinsics.checkNotNull(stageBean);
                    if (stageBean.getSelected()) {
                        String stageId = stageBean.getStageId();
                        boolean z2 = stageId == null || stageId.length() == 0;
                        if (!z2) {
                            i5 = Integer.parseInt(stageBean.getStageId());
                        }
                        stageName = stageBean.getStageName();
                    }
                }
                ArrayList<SubjectBean> arrayList2 = switchStageGradeSubjectDialog.subjects;
                if (arrayList2 != null) {
                    subName = "";
                    int i8 = 0;
                    for (SubjectBean subjectBean : arrayList2) {
                        int i10 = i8 + 1;
                        // Guards the running index against wrapping negative past
                        // Integer.MAX_VALUE, matching Kotlin's indexed iteration.
                        if (i8 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        SubjectBean subjectBean2 = subjectBean;
                        int i11 = switchStageGradeSubjectDialog.identityId;
                        // For identity 2 or 3 the subject is always the first list entry, selected
                        // or not; for other identities it is the last selected entry, and an empty
                        // id leaves subject id 0.
                        if (i11 == 2 || i11 == 3) {
                            if (i8 == 0) {
                                subName = subjectBean2.getName();
                                i6 = Integer.parseInt(subjectBean2.getId());
                            }
                        } else {
                            Intrinsics.checkNotNull(subjectBean2);
                            if (subjectBean2.getSelected()) {
                                String id = subjectBean2.getId();
                                boolean z3 = id == null || id.length() == 0;
                                if (!z3) {
                                    i6 = Integer.parseInt(subjectBean2.getId());
                                }
                                subName = subjectBean2.getName();
                            }
                        }
                        i8 = i10;
                    }
                } else {
                    subName = "";
                }
                ArrayList<GradeBean> arrayList3 = switchStageGradeSubjectDialog.grades;
                if (arrayList3 != null) {
                    // Grade ids are parsed with no empty check, so a selected grade must carry a
                    // numeric id or parseInt throws NumberFormatException.
                    for (GradeBean gradeBean : arrayList3) {
                        Intrinsics.checkNotNull(gradeBean);
                        if (gradeBean.getSelected()) {
                            int parseInt = Integer.parseInt(gradeBean.getId());
                            gradeName = gradeBean.getName();
                            i7 = parseInt;
                        }
                    }
                }
                // A grade is mandatory for every identity; returning here leaves preferences
                // untouched and the dialog open.
                if (i7 == 0) {
                    ExtensionsKt.showFragmentToast(switchStageGradeSubjectDialog, "请选择年级");
                    return;
                }
                // Only identity 1 must pick a subject; for 2 and 3 the first subject has already
                // been taken.
                if (switchStageGradeSubjectDialog.identityId == 1 && i6 == 0) {
                    ExtensionsKt.showFragmentToast(switchStageGradeSubjectDialog, "请选择学科");
                    return;
                }
                // Preferences are written before the listener runs, and they receive the subject
                // even when the listener is given subject 0 and an empty name for identities other
                // than 1.
                PrefsHelper.putInt("STUDY_LEVEL_ID", i5);
                PrefsHelper.putString("STUDY_LEVEL", stageName);
                PrefsHelper.putInt("SUBJECT_ID", i6);
                PrefsHelper.putString("SUBJECT", subName);
                SwitchStageGradeSubjectDialog.OnConfirmListener onConfirmListener = switchStageGradeSubjectDialog.listener;
                if (onConfirmListener != null) {
                    if (switchStageGradeSubjectDialog.identityId != 1) {
                        onConfirmListener.onConfirm(i5, stageName, 0, "", i7, gradeName);
                    } else {
                        onConfirmListener.onConfirm(i5, stageName, i6, subName, i7, gradeName);
                    }
                }
                // Dismissal comes last, so it happens only after validation passed and the
                // listener returned.
                switchStageGradeSubjectDialog.dismiss();
                return;
            case 8:
                ProgressMessageDialog progressMessageDialog = (ProgressMessageDialog) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(progressMessageDialog, "this$0");
                // onConfirm must be assigned before the dialog is clicked. Otherwise this
                // throws an uninitialized-property exception instead of doing nothing.
                Function0<Unit> function02 = progressMessageDialog.getOnConfirm();
                if (function02 != null) {
                    function02.invoke();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onConfirm");
                    throw null;
                }
            case 9:
                ExclusiveMemberFragment exclusiveMemberFragment = (ExclusiveMemberFragment) this.target;
                // Takes the subject id from the subject dialog, pushes it down to the parent
                // MemberFragment when there is one, and broadcasts id plus name. The parent cast
                // throws if the parent is a different fragment type.
                int i12 = ExclusiveMemberFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(exclusiveMemberFragment, "this$0");
                SubjectDialog subjectDialog = exclusiveMemberFragment.subjectDialog;
                Intrinsics.checkNotNull(subjectDialog);
                exclusiveMemberFragment.subjectId = subjectDialog.getViewWidth();
                MemberFragment memberFragment = (MemberFragment) exclusiveMemberFragment.getParentFragment();
                if (memberFragment != null) {
                    memberFragment.subjectId = exclusiveMemberFragment.subjectId;
                }
                SubjectDialog subjectDialog2 = exclusiveMemberFragment.subjectDialog;
                Intrinsics.checkNotNull(subjectDialog2);
                String str = subjectDialog2.subtitle;
                SubjectDialog subjectDialog3 = exclusiveMemberFragment.subjectDialog;
                Intrinsics.checkNotNull(subjectDialog3);
                // The displayed name is subtitle followed by title with no separator.
                String str2 = str + subjectDialog3.title;
                exclusiveMemberFragment.setSubjectName(str2);
                EventBus.getDefault().post(new IdNamePair(exclusiveMemberFragment.subjectId, str2));
                return;
            case 10:
                MemberFragment memberFragment2 = (MemberFragment) this.target;
                MemberFragment.MemberFragmentFactory memberFragmentFactory = MemberFragment.factory;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(memberFragment2, "this$0");
                // Passes the fragment's current member and coupon lists as they stand when
                // clicked.
                memberFragment2.showPremiumFragment(memberFragment2.memberList, memberFragment2.couponList);
                return;
            case 11:
                BasePopupWindow operatingPopupWindow = (OperatingPopupWindow) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(operatingPopupWindow, "this$0");
                operatingPopupWindow.dismiss();
                return;
            case 12:
                CommonToolbar commonToolbar = (CommonToolbar) this.target;
                int i14 = CommonToolbar.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(commonToolbar, "this$0");
                View.OnClickListener onClickListener = commonToolbar.leftImgClickListener;
                if (onClickListener != null) {
                    // Forwards the same clicked view to the toolbar's left-image listener; with
                    // none set the click does nothing.
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 13:
                HomeworkSelectAnswerSheetActivity homeworkSelectAnswerSheetActivity = (HomeworkSelectAnswerSheetActivity) this.target;
                HomeworkSelectAnswerSheetActivity.Companion companion4 = HomeworkSelectAnswerSheetActivity.COMPANION;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(homeworkSelectAnswerSheetActivity, "this$0");
                // With no pending names, only a toast is shown and no confirmation dialog opens.
                if (homeworkSelectAnswerSheetActivity.pendingNames.isEmpty()) {
                    ToastHelper.show(homeworkSelectAnswerSheetActivity.getResources().getString(2131821591));
                    return;
                }
                String string = homeworkSelectAnswerSheetActivity.getString(2131820866);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.homework_delete_re_take_tip)");
                String string2 = homeworkSelectAnswerSheetActivity.getString(2131820867);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.homework_delete_sheet_message)");
                String string3 = homeworkSelectAnswerSheetActivity.getString(2131820775);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.common_sure)");
                SelectAnswerSheetSubmitAction selectAnswerSheetSubmitAction = new SelectAnswerSheetSubmitAction(homeworkSelectAnswerSheetActivity);
                try {
                    // Two-button confirmation with an empty cancel label and no cancel action;
                    // only confirming runs the submit action. Any exception while building or
                    // showing the dialog is reported to the crash service instead of crashing the
                    // click.
                    MessageDialog build = MessageDialog.build(new DefaultTwoButtonMessageBinder(string, string2, "", null, string3, selectAnswerSheetSubmitAction, false));
                    if (build != null) {
                        build.show(homeworkSelectAnswerSheetActivity);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    return;
                }
            case 14:
                HomeworkSelectAnswerSheetToMatchActivity homeworkSelectAnswerSheetToMatchActivity = (HomeworkSelectAnswerSheetToMatchActivity) this.target;
                HomeworkSelectAnswerSheetToMatchActivity.Companion companion5 = HomeworkSelectAnswerSheetToMatchActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(homeworkSelectAnswerSheetToMatchActivity, "this$0");
                // An empty selection shows a toast; otherwise the selected title is parsed as the
                // scan record id, so it must be numeric text.
                if (homeworkSelectAnswerSheetToMatchActivity.selectedTitle.length() != 0) {
                    z = false;
                }
                if (z) {
                    ToastHelper.show(homeworkSelectAnswerSheetToMatchActivity.getResources().getString(2131821593));
                    return;
                }
                int parseInt2 = Integer.parseInt(homeworkSelectAnswerSheetToMatchActivity.selectedTitle);
                String homeworkId = homeworkSelectAnswerSheetToMatchActivity.homeworkIdLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(homeworkId, "homeworkId");
                String classId = homeworkSelectAnswerSheetToMatchActivity.classIdLazy.getValue();
                String studentId = homeworkSelectAnswerSheetToMatchActivity.getSheetBean().getStudentId();
                Intrinsics.checkNotNullParameter(studentId, "studentId");
                // Starts matching with the scan record id, homework id, class id and the current
                // sheet's student id as extras; this screen stays open.
                Intent intent2 = new Intent(homeworkSelectAnswerSheetToMatchActivity, MatchingStudentActivity.class);
                intent2.putExtra("scanRecordId", parseInt2);
                intent2.putExtra("homeworkId", homeworkId);
                intent2.putExtra("classId", classId);
                intent2.putExtra("studentId", studentId);
                homeworkSelectAnswerSheetToMatchActivity.startActivity(intent2);
                return;
            case 15:
                MatchingStudentActivity matchingStudentActivity = (MatchingStudentActivity) this.target;
                MatchingStudentActivity.Companion companion6 = MatchingStudentActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(matchingStudentActivity, "this$0");
                String str3 = matchingStudentActivity.studentName;
                // A null or empty student name makes the click do nothing.
                if (str3 != null && str3.length() != 0) {
                    z = false;
                }
                if (!z) {
                    String str4 = matchingStudentActivity.studentName;
                    if (str4 != null) {
                        String string4 = matchingStudentActivity.getString(2131820712);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.common_homework_match_confirm)");
                        String string5 = matchingStudentActivity.getString(2131820711);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.common_homework_match)");
                        String string6 = matchingStudentActivity.getString(2131820677);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.common_cancel)");
                        NoOpAction noOpAction = NoOpAction.INSTANCE;
                        String string7 = matchingStudentActivity.getString(2131820775);
                        Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.common_sure)");
                        MatchingStudentSubmitAction matchingStudentSubmitAction = new MatchingStudentSubmitAction(matchingStudentActivity, str4);
                        try {
                            // Cancel runs the no-op action and confirm runs the submit action
                            // bound to this student name; failures are reported to the crash
                            // service as in case 13.
                            MessageDialog build2 = MessageDialog.build(new DefaultTwoButtonMessageBinder(string4, string5, string6, noOpAction, string7, matchingStudentSubmitAction, false));
                            if (build2 != null) {
                                build2.show(matchingStudentActivity);
                                return;
                            }
                            return;
                        } catch (Exception e2) {
                            CrashReport.postCatchedException(e2);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 16:
                OnlineTestAnswerActivity onlineTestAnswerActivity = (OnlineTestAnswerActivity) this.target;
                int i15 = OnlineTestAnswerActivity.DEFAULT_REPLY_ID;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(onlineTestAnswerActivity, "this$0");
                // Opens the answer-sheet bottom dialog for this activity with touch interception
                // turned off.
                BottomDialog.show(new AnswerSheetDialogBinder(onlineTestAnswerActivity)).setAllowInterceptTouch(false);
                return;
            case 17:
                OnlineTestAnswerParseActivity onlineTestAnswerParseActivity = (OnlineTestAnswerParseActivity) this.target;
                int i16 = OnlineTestAnswerParseActivity.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(onlineTestAnswerParseActivity, "this$0");
                // Same pattern as case 16, but with the answer-parse binder.
                BottomDialog.show(new AnswerParseDialogBinder(onlineTestAnswerParseActivity)).setAllowInterceptTouch(false);
                return;
            case 18:
                EditText editText2 = (EditText) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(editText2, "$etScore");
                // Lowers the score by 1, never below 0, writing the float's string form: "2.5"
                // becomes "1.5", "0.5" becomes "0.0", and non-numeric text counts as 0 and becomes
                // "0.0".
                Float floatOrNull = StringsKt.toFloatOrNull(editText2.getText().toString());
                editText2.setText(String.valueOf(Math.max(0.0f, (floatOrNull != null ? floatOrNull.floatValue() : 0.0f) - 1)));
                return;
            case 19:
                HomeworkScanFragment homeworkScanFragment = (HomeworkScanFragment) this.target;
                HomeworkScanFragment.Companion companion7 = HomeworkScanFragment.companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(homeworkScanFragment, "this$0");
                homeworkScanFragment.checkPermissions();
                return;
            case 20:
                StuAnsDetailSheetFragment stuAnsDetailSheetFragment = (StuAnsDetailSheetFragment) this.target;
                StuAnsDetailSheetFragment.Companion companion8 = StuAnsDetailSheetFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(stuAnsDetailSheetFragment, "this$0");
                // With answer data present the click only posts a revise event; with an empty list
                // it swaps the two layouts' visibility and redraws the adapter in collapsed form.
                if (!stuAnsDetailSheetFragment.getAdapter().getData().isEmpty()) {
                    EventBus.getDefault().post(new ReviseRecognizeParams(true, false, null, 6));
                    return;
                }
                ((LinearLayout) stuAnsDetailSheetFragment.getViewById(2131297208)).setVisibility(View.GONE);
                ((LinearLayout) stuAnsDetailSheetFragment.getViewById(2131297209)).setVisibility(View.VISIBLE);
                stuAnsDetailSheetFragment.getAdapter().setShowAll(false);
                stuAnsDetailSheetFragment.getAdapter().notifyDataSetChanged();
                return;
            case 21:
                LoginByMobileActivity loginByMobileActivity = (LoginByMobileActivity) this.target;
                int i17 = LoginByMobileActivity.defaultValue;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(loginByMobileActivity, "this$0");
                // The keyboard is hidden first; then the agreement checkbox and the phone format
                // must both pass before any request is sent.
                loginByMobileActivity.hideKeyboard();
                if (!((CheckBox) loginByMobileActivity.findCachedView(2131296596)).isChecked()) {
                    String string8 = loginByMobileActivity.getString(2131820912);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.login_check_agreement)");
                    ExtensionsKt.showToast(loginByMobileActivity, string8);
                    return;
                }
                String obj = ((EditText) loginByMobileActivity.findCachedView(2131297398)).getText().toString();
                Intrinsics.checkNotNullParameter(obj, "phoneNumber");
                // Accepts exactly 11 digits starting with 1 and a second digit from 3 to 9:
                // "13812345678" passes, "12812345678" and "1381234567" fail.
                if (!Pattern.compile("^1[3-9][0-9]{9}$").matcher(obj).matches()) {
                    ExtensionsKt.showToast(loginByMobileActivity, "手机号不正确");
                    return;
                }
                // Progress is shown before the request is enqueued; the callback gets the activity
                // and receives the asynchronous result.
                loginByMobileActivity.showSendingProgress();
                String obj2 = ((EditText) loginByMobileActivity.findCachedView(2131297398)).getText().toString();
                // The phone text is read again from the field, not reused from the validated
                // value, and sent with purpose "LOGIN".
                SendSmsCodeBody sendSmsCodeBody = new SendSmsCodeBody("LOGIN", obj2);
                ApiClient.instance.create(LoginApi.class).sendSmsCode(sendSmsCodeBody).enqueue(new LoginByMobileCallback(loginByMobileActivity));
                return;
            case 22:
                LoginByPasswordActivity loginByPasswordActivity = (LoginByPasswordActivity) this.target;
                int i18 = LoginByPasswordActivity.defaultValue;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(loginByPasswordActivity, "this$0");
                // The flag is set before switching to mobile login; finishing removes the password
                // screen from the back stack.
                loginByPasswordActivity.eventSent = true;
                Intent intent3 = new Intent();
                intent3.setClass(loginByPasswordActivity, LoginByMobileActivity.class);
                loginByPasswordActivity.startActivity(intent3);
                loginByPasswordActivity.finish();
                return;
            case 23:
                PropagandaActivity propagandaActivity = (PropagandaActivity) this.target;
                int i19 = PropagandaActivity.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(propagandaActivity, "this$0");
                // The timer is stopped first on every path, and the activity finishes at the end
                // of every path.
                propagandaActivity.cancelTimer();
                // When opened from background the click only finishes the activity. Otherwise an
                // empty or null web jump URL goes to the main screen carrying the fromMWeb flag,
                // and a non-empty one jumps to the web page and clears pending handler messages.
                if (!propagandaActivity.fromBackground) {
                    String str5 = propagandaActivity.mwebJumpUrl;
                    if (str5 != null && str5.length() != 0) {
                        z = false;
                    }
                    if (z) {
                        Intent intent4 = new Intent(propagandaActivity.getApplicationContext(), MainActivity.class);
                        intent4.putExtra("IS_FROM_M_WEB", propagandaActivity.fromMWeb);
                        propagandaActivity.startActivity(intent4);
                        propagandaActivity.finish();
                    } else {
                        propagandaActivity.jumpToMWeb();
                        Handler handler = propagandaActivity.handler;
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                }
                propagandaActivity.finish();
                return;
            case 24:
                UserInfoSubjectCollectActivity userInfoSubjectCollectActivity = (UserInfoSubjectCollectActivity) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(userInfoSubjectCollectActivity, "this$0");
                // Submission is left entirely to the view model; the click only triggers it.
                userInfoSubjectCollectActivity.getViewModel().submit();
                return;
            case 25:
                HomeChildAdapter homeChildAdapter = (HomeChildAdapter) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(homeChildAdapter, "this$0");
                // Raw Function0 holding the adapter's item callback; a null callback makes the
                // click do nothing.
                Function0 function03 = homeChildAdapter.onItemClick;
                if (function03 != null) {
                    function03.invoke();
                    return;
                }
                return;
            case 26:
                HomeEliteSpecialBean homeEliteSpecialBean = (HomeEliteSpecialBean) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(homeEliteSpecialBean, "$specialBean");
                // Opens the elite catalogue route with this special's id as PARENT_ID.
                RouterHelper.getInstance().build("/paper/EliteCatalogueActivity").withString("PARENT_ID", homeEliteSpecialBean.getId()).navigation();
                return;
            case 27:
                ColumnListBean columnListBean = (ColumnListBean) this.target;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(columnListBean, "$columnListBean");
                // Paper ids are mapped by ColumnPageIdMapper2 and joined with commas; limit -1
                // means no truncation, so three papers give something like "11,12,13". The reader
                // opens at index 0 with column type "1".
                RouterHelper.getInstance().build("/paper/EnglishReadDetailActivity").withString("column_id", columnListBean.getColumnId()).withInt("index", 0).withString("PAPER_IDS", CollectionsKt.joinToString(columnListBean.getPaperList(), ",", "", "", -1, "...", ColumnPageIdMapper2.INSTANCE)).withString("english_column_type", "1").navigation();
                return;
            case 28:
                QuesMoreFunctionDialog quesMoreFunctionDialog = (QuesMoreFunctionDialog) this.target;
                int i21 = QuesMoreFunctionDialog.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(quesMoreFunctionDialog, "this$0");
                // Reports option 0 to the pop listener before dismissing, so the listener runs
                // while the dialog is still showing.
                quesMoreFunctionDialog.getOnPopClickListener().invoke(0);
                quesMoreFunctionDialog.dismiss();
                return;
            default:
                // Catch-all for any actionType outside 0 to 28; the target must then be a
                // QuesScoreSettingDialog, which is just dismissed.
                DialogFragment quesScoreSettingDialog = (QuesScoreSettingDialog) this.target;
                int i22 = QuesScoreSettingDialog.DEFAULT_INDEX;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(quesScoreSettingDialog, "this$0");
                quesScoreSettingDialog.dismiss();
                return;
        }
    }

    /**
     * Argument order is target first, then action type; nothing checks that the type pairs with
     * the target, so a mismatch surfaces only on click.
     */
    public DispatchClickListener(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }
}
