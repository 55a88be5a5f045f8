/*
 * Routes a click to one of fourteen behaviours chosen by kind, each acting on the two objects
 * captured at construction. The behaviours include sharing, a paper-source dropdown, a
 * camera-permission gate before photo capture, opening a link, forwarding adapter items to
 * callbacks, single-selecting tags, checking a student form, submitting speech text, and opening
 * or closing an inline textbook list. Every branch first reports the click through
 * DataAutoTrackHelper.trackViewOnClick and then runs checkNotNullParameter on most of the objects
 * it uses; that call throws before the branch's own work if one is null.
 */
package app.ui.click;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.CouponBean;
import com.callalio.common.bean.QuesDetailResponse;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.UseSettingListRequestBean;
import com.callalio.common.bean.kt.TagBean;
import com.callalio.common.view.CleanEditText;
import com.callalio.common.view.CommonQuesView;
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment;
import com.callalio.main.bean.HomeworkListDataBean;
import com.callalio.main.bean.LinkInfoBean;
import com.callalio.main.bean.MonthInfoBean;
import com.callalio.main.fragment.ZujuanCenterFragment;
import com.callalio.me.activity.MyUserInfoActivity;
import com.callalio.me.dialog.EditStuDialog;
import com.callalio.paper.activity.AIDoctorActivity;
import com.callalio.paper.activity.AiDoctorHistory;
import com.callalio.paper.bean.TextbookVersionResponse;
import com.callalio.paper.dialog.AiDoctorSpeechDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter2.HomeworkListAdapter;
import app.adapter3.CouponAdapter;
import app.adapter3.TagAdapter;
import app.dialog2.DownloadConfirmDialog;
import app.homework.callbacks.CameraPermissionAction;
import app.homework.callbacks.ImageCaptureAction;
import app.homework.callbacks.UnitAction2;
import app.paper.ui.StudentFilterDismissListener;
import app.playback.ContextDialog;
import app.playback.ExtensionsKt;
import app.popup.TextbookCallback;
import app.popup.TextbookChapterPopupWindow;
import app.popup.TextbookPopupWindow;
import app.ui3.PaperSourceDelegate;
import app.ui.click.MessageDialogBuilder.DefaultTwoButtonMessageBinder;
import app.ui3.QuesPopupDismissListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.core.content.ContextCompat;
import util.StringUtils;

public final class MultiClickListener3 implements View.OnClickListener {
    public final int kind;
    /**
     * The meaning of first and second depends on kind. For example, first is a ShareHelper for
     * kind 0, a BottomDialog for 5 and a PopupWindow for 10.
     */
    public final Object first;
    public final Object second;

    /**
     * This constructor stores view in second and obj in first, the reverse of the argument order.
     * The kinds that capture a view (0, 3, 9 and default) read it back from second.
     */
    public MultiClickListener3(View view, Object obj, int i) {
        this.kind = i;
        this.second = view;
        this.first = obj;
    }

    public MultiClickListener3(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // This is a shared scratch value: it holds the popup height for kind 1 and the fallback
        // identity id for kind 6.
        int i = 0;
        switch (this.kind) {
            case 0:
                ShareHelper shareHelper = (ShareHelper) this.first;
                View view2 = (View) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(shareHelper, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$this_run");
                // The share uses the captured view's context rather than the clicked view's.
                Context context = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ShareHelper.shareToWeChat(shareHelper, context, 0);
                return;
            case 1:
                CommonQuesView commonQuesView = (CommonQuesView) this.first;
                QuesDetailResponse quesDetailResponse = (QuesDetailResponse) this.second;
                int i2 = CommonQuesView.defaultQuesFlags;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(commonQuesView, "this$0");
                Intrinsics.checkNotNullParameter(quesDetailResponse, "$ques");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                List<Question.PaperSourceBean> paperSources = quesDetailResponse.getPaperSources();
                Intrinsics.checkNotNullExpressionValue(paperSources, "ques.paperSources");
                View inflate = LayoutInflater.from(commonQuesView.getContext()).inflate(2131493397, (ViewGroup) null);
                int dimensionPixelSize = commonQuesView.getContext().getResources().getDimensionPixelSize(2131166225);
                // The popup width is the screen width minus twice one margin dimension. For
                // example, 1080 px minus 2 × 40 px gives 1000 px.
                int i3 = (commonQuesView.getContext().getResources().getDisplayMetrics().widthPixels - (commonQuesView.getContext().getResources().getDimensionPixelSize(2131166169) * 2)) / 1;
                // Up to five sources wrap their content; more get a fixed height.
                if (paperSources.size() > 5) {
                    i = dimensionPixelSize;
                } else {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                    i = -2;
                }
                PopupWindow popupWindow = new PopupWindow(inflate, i3, i);
                TextView textView = (TextView) commonQuesView.findViewById(2131298793);
                ImageView imageView = (ImageView) commonQuesView.findViewById(2131297058);
                // While the popup is open, the header text and arrow are tinted and the arrow is
                // turned 180 degrees. QuesPopupDismissListener receives these same views and the
                // question view when the popup closes.
                textView.setTextColor(commonQuesView.getContext().getColor(2131099788));
                imageView.setColorFilter(imageView.getContext().getColor(2131099788));
                imageView.setRotation(180.0f);
                // Outside-touchable plus focusable lets a tap outside the popup or the back key
                // close it, which fires the dismiss listener.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOnDismissListener(new QuesPopupDismissListener(textView, commonQuesView, imageView));
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(2131297817);
                Context context2 = commonQuesView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context2));
                recyclerView.setAdapter(new PaperSourceDelegate((List) paperSources));
                // The popup opens anchored below the clicked view.
                popupWindow.showAsDropDown(view);
                return;
            case 2:
                OnlineTestFillBlanksFragment onlineTestFillBlanksFragment = (OnlineTestFillBlanksFragment) this.first;
                BottomDialog bottomDialog = (BottomDialog) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(onlineTestFillBlanksFragment, "this$0");
                // The capture action is built first so it can either run at once or be handed to
                // CameraPermissionAction.
                ImageCaptureAction imageCaptureAction = new ImageCaptureAction(bottomDialog, onlineTestFillBlanksFragment);
                OnlineTestFillBlanksFragment.Companion companion = OnlineTestFillBlanksFragment.Companion;
                FragmentActivity activity = onlineTestFillBlanksFragment.getActivity();
                // Without an attached activity, the click does nothing beyond tracking.
                if (activity != null) {
                    // When the camera permission is already granted, the prompt is skipped and
                    // capture starts directly.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        UnitAction2 unitAction2 = UnitAction2.INSTANCE;
                        CameraPermissionAction cameraPermissionAction = new CameraPermissionAction(activity, imageCaptureAction, onlineTestFillBlanksFragment);
                        try {
                            // The first button label is paired with UnitAction2 and the second
                            // with CameraPermissionAction. The final true is passed through to
                            // DefaultTwoButtonMessageBinder.
                            MessageDialog build = MessageDialog.build(new DefaultTwoButtonMessageBinder("组卷需要使用您的相机权限", "您可以将答案拍照上传", "不同意", unitAction2, "同意", cameraPermissionAction, true));
                            if (build != null) {
                                build.show(activity);
                            }
                        } catch (Exception e) {
                            // Any exception from building or showing the dialog is reported to
                            // CrashReport and swallowed, so the click ends without a prompt.
                            CrashReport.postCatchedException(e);
                        }
                    } else {
                        imageCaptureAction.invoke();
                    }
                }
                return;
            case 3:
                View view3 = (View) this.second;
                MonthInfoBean monthInfoBean = (MonthInfoBean) this.first;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(view3, "$this_with");
                Intrinsics.checkNotNullParameter(monthInfoBean, "$this_run");
                Object contextDialogCompanion = ContextDialog.Companion;
                Context context3 = view3.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "context");
                ContextDialog contextDialog = new ContextDialog(context3, null);
                // Only the second link info is used. A list with fewer than two entries makes
                // get(1) throw, and a null URL leaves the dialog unshown.
                String url = monthInfoBean.getLinkInfos().get(1).getUrl();
                if (url != null) {
                    ContextDialog.show(contextDialog, url, false, false, 6);
                    return;
                }
                return;
            case 4:
                HomeworkListAdapter homeworkListAdapter = (HomeworkListAdapter) this.first;
                HomeworkListDataBean homeworkListDataBean = (HomeworkListDataBean) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(homeworkListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(homeworkListDataBean, "$item");
                // The item is forwarded with 0 as the second argument of the adapter's
                // onItemClick.
                homeworkListAdapter.onItemClick.invoke(homeworkListDataBean, 0);
                return;
            case 5:
                BottomDialog bottomDialog2 = (BottomDialog) this.first;
                ZujuanCenterFragment zujuanCenterFragment = (ZujuanCenterFragment) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(zujuanCenterFragment, "this$0");
                if (bottomDialog2 != null) {
                    bottomDialog2.dismiss();
                }
                // pageIndex is reset before loadPaperList, so the reload starts from page 1. The
                // save-basket dialog is requested only after that reload has been started.
                zujuanCenterFragment.pageIndex = 1;
                zujuanCenterFragment.loadPaperList();
                ZujuanCenterFragment.showSaveBasketDialog(zujuanCenterFragment, true);
                return;
            case 6:
                final Ref.ObjectRef objectRef = (Ref.ObjectRef) this.first;
                final MyUserInfoActivity myUserInfoActivity = (MyUserInfoActivity) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(objectRef, "$identityId");
                Intrinsics.checkNotNullParameter(myUserInfoActivity, "this$0");
                // The identity id decides the outcome. An id of 0 shows a toast, a positive id
                // starts a settings request, and null or a negative id does nothing.
                Integer num = (Integer) objectRef.element;
                if (num == null || num.intValue() != 0) {
                    Integer num2 = (Integer) objectRef.element;
                    if (num2 != null && num2.intValue() > 0) {
                        Integer num3 = (Integer) objectRef.element;
                        if (num3 != null) {
                            i = num3.intValue();
                        }
                        // The id is recorded in pendingSubjectSwitch before the request is sent.
                        // For example, id 3 sets it to 3 and sends a UseSettingListRequestBean
                        // carrying 3.
                        myUserInfoActivity.pendingSubjectSwitch = i;
                        Integer num4 = (Integer) objectRef.element;
                        UseSettingListRequestBean useSettingListRequestBean = new UseSettingListRequestBean(num4, null, null, null, null, null, null, 126, null);
                        myUserInfoActivity.getViewModel().requestUseSettings(useSettingListRequestBean);
                        return;
                    }
                    return;
                }
                ExtensionsKt.showToast(myUserInfoActivity, "请选择身份");
                return;
            case 7:
                CouponAdapter couponAdapter = (CouponAdapter) this.first;
                CouponBean couponBean = (CouponBean) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(couponAdapter, "this$0");
                Intrinsics.checkNotNullParameter(couponBean, "$item");
                // The tapped coupon goes straight to the adapter's callBack, and no selection
                // state is touched here.
                couponAdapter.callBack.invoke(couponBean);
                return;
            case 8:
                TagAdapter tagAdapter = (TagAdapter) this.first;
                TagBean tagBean = (TagBean) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(tagAdapter, "this$0");
                Intrinsics.checkNotNullParameter(tagBean, "$item");
                // This gives single selection by id. Each tag whose id equals the tapped one's,
                // compared null-safely by areEqual, is selected, and every other tag is cleared.
                // For example, tapping id 7 among ids 5, 7 and 9 leaves only 7 selected.
                for (TagBean tagBean2 : tagAdapter.getData()) {
                    if (Intrinsics.areEqual(tagBean2.getId(), tagBean.getId())) {
                        tagBean2.setSelected(true);
                    } else {
                        tagBean2.setSelected(false);
                    }
                }
                // One full refresh redraws every row whose flag changed.
                tagAdapter.notifyDataSetChanged();
                return;
            case 9:
                View view4 = (View) this.second;
                EditStuDialog editStuDialog = (EditStuDialog) this.first;
                int i4 = EditStuDialog.DEFAULT_VALUE;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(view4, "$view");
                Intrinsics.checkNotNullParameter(editStuDialog, "this$0");
                // Both fields are read from the captured dialog view, not from the clicked view.
                String valueOf = String.valueOf(((CleanEditText) view4.findViewById(2131296851)).getText());
                String valueOf2 = String.valueOf(((CleanEditText) view4.findViewById(2131296852)).getText());
                // If either field is empty, a toast is shown and the dialog stays open.
                if (StringUtils.isEmpty(valueOf) || StringUtils.isEmpty(valueOf2)) {
                    ExtensionsKt.showFragmentToast(editStuDialog, "姓名或学号不能为空~");
                    return;
                }
                // The dialog is dismissed before onConfirm receives the first field's text and
                // then the second's.
                editStuDialog.dismiss();
                editStuDialog.onConfirm.invoke(valueOf, valueOf2);
                return;
            case 10:
                PopupWindow popupWindow2 = (PopupWindow) this.first;
                AIDoctorActivity aIDoctorActivity = (AIDoctorActivity) this.second;
                int i5 = AIDoctorActivity.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(popupWindow2, "$popupWindow");
                Intrinsics.checkNotNullParameter(aIDoctorActivity, "this$0");
                // The popup is closed first, and then AiDoctorHistory is started from this
                // activity.
                popupWindow2.dismiss();
                aIDoctorActivity.startActivity(new Intent(aIDoctorActivity, AiDoctorHistory.class));
                return;
            case 11:
                AppCompatEditText appCompatEditText = (AppCompatEditText) this.first;
                AiDoctorSpeechDialog aiDoctorSpeechDialog = (AiDoctorSpeechDialog) this.second;
                int i6 = AiDoctorSpeechDialog.defaultCode;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(aiDoctorSpeechDialog, "this$0");
                Editable text = appCompatEditText.getText();
                // Null or empty input ends the click with the dialog still open.
                if (text == null || StringUtils.isEmpty(text)) {
                    return;
                }
                // onResult receives the full text before the field and recognizedText are cleared,
                // so no text is left behind when the dialog is dismissed.
                aiDoctorSpeechDialog.onResult.invoke(String.valueOf(appCompatEditText.getText()));
                Editable text2 = appCompatEditText.getText();
                if (text2 != null) {
                    text2.clear();
                }
                aiDoctorSpeechDialog.recognizedText = "";
                aiDoctorSpeechDialog.dismiss();
                return;
            case 12:
                DownloadConfirmDialog.DownloadConfirmBinder downloadConfirmBinder = (DownloadConfirmDialog.DownloadConfirmBinder) this.first;
                BottomDialog bottomDialog3 = (BottomDialog) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(downloadConfirmBinder, "this$0");
                Intrinsics.checkNotNullParameter(bottomDialog3, "$dialog");
                // The optional onDismiss callback runs before the dialog is dismissed, and a null
                // callback is skipped.
                Function0<Unit> function0 = downloadConfirmBinder.onDismiss;
                if (function0 != null) {
                    function0.invoke();
                }
                bottomDialog3.dismiss();
                return;
            default:
                TextbookChapterPopupWindow textbookChapterPopupWindow = (TextbookChapterPopupWindow) this.first;
                View view5 = (View) this.second;
                int i7 = TextbookChapterPopupWindow.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                Intrinsics.checkNotNullParameter(textbookChapterPopupWindow, "this$0");
                Intrinsics.checkNotNullParameter(view5, "$view");
                // arrowView must be set. If it is null, both paths throw
                // UninitializedPropertyAccessException naming ivArrow.
                ImageView imageView2 = textbookChapterPopupWindow.arrowView;
                if (imageView2 != null) {
                    // One arrow image is set at once, and the close path then replaces it with
                    // another.
                    imageView2.setImageResource(2131231348);
                    ViewGroup viewGroup = (ViewGroup) view5.findViewById(2131296919);
                    // A shown textbook list is closed again; otherwise a new one is added.
                    if (viewGroup.getChildCount() > 0) {
                        // Only the first child is removed, because the open path adds a list only
                        // when the container is empty.
                        viewGroup.removeViewAt(0);
                        ImageView imageView3 = textbookChapterPopupWindow.arrowView;
                        if (imageView3 != null) {
                            imageView3.setImageResource(2131231347);
                            // On close, each version's checked flag is reset to whether its id
                            // equals selectedVersionId. For example, versions 1, 2 and 3 with
                            // selectedVersionId 2 leave only 2 checked.
                            Iterator<TextbookVersionResponse> it = textbookChapterPopupWindow.textbookVersions.iterator();
                            while (it.hasNext()) {
                                TextbookVersionResponse next = it.next();
                                next.setChecked(next.getId() == textbookChapterPopupWindow.selectedVersionId);
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("ivArrow");
                        throw null;
                    }
                    Context context4 = textbookChapterPopupWindow.context;
                    ArrayList<TextbookVersionResponse> arrayList = textbookChapterPopupWindow.textbookVersions;
                    ArrayList arrayList2 = textbookChapterPopupWindow.textbooks;
                    Boolean bool = Boolean.FALSE;
                    TextbookPopupWindow textbookPopupWindow = new TextbookPopupWindow(context4, arrayList, arrayList2, bool);
                    // A new TextbookPopupWindow is built on each open. Its selection callback and
                    // its dismiss listener both point back to the chapter popup.
                    textbookPopupWindow.selectionListener = new TextbookCallback(textbookChapterPopupWindow);
                    // A tapped textbook is reported to the chapter popup, which loads its chapters.
                    textbookPopupWindow.getTextbookAdapter().setOnItemClickListener(new ItemClickHandler2(textbookPopupWindow, 10));
                    textbookPopupWindow.dismissListener = new StudentFilterDismissListener(textbookChapterPopupWindow, 1);
                    // The new root view goes into the same container that the close path empties,
                    // so the next click removes it.
                    View findViewById = view5.findViewById(2131296919);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<ViewGroup>(R.id.fl_tb_container)");
                    ((ViewGroup) findViewById).addView(textbookPopupWindow.rootView);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ivArrow");
                throw null;
        }
    }
}
