/*
 * Routes click events for many unrelated screens through one listener. The constructor stores a
 * target object and an integer type. onClick switches on the type, casts the target to the class
 * that type expects, and then runs that screen's action. The actions dismiss dialogs and popups,
 * pick an image, switch a source tab, page a ViewPager, open a downloaded file through a chooser,
 * navigate to a cart route, toggle a question in a basket, or forward page-navigation views to a
 * handler. Target and type must be paired correctly at construction, or the cast fails with a
 * ClassCastException when the view is clicked.
 */
package app.paper.pager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.Question;
import com.callalio.paper.activity.paperinfozujuan.SetChapterOrKpointActivity;
import com.callalio.paper.dialog.CameraZujuanErrorDialog;
import com.callalio.paper.dialog.KnowledgeAnalysisDialog;
import com.callalio.paper.fragment.CameraZujuanFragment;
import com.callalio.paper.fragment.EnglishReadDetailFragment;
import com.callalio.paper.fragment.HistoryQuesFragment;
import com.callalio.paper.fragment.QuesDetailBottomSheetFragment;
import com.callalio.paper.fragment.ScanFragment;

import java.io.File;
import java.util.Locale;

import toast.ToastUtil2;

import app.playback.ExtensionsKt;
import app.playback.ImageSaver;

import app.dialog2.DownloadDialog;

import app.popup.GridFilterPopup;
import app.popup.TwoLevelFilterPopup;

import kotlin.jvm.functions.Function6;

import checks.NullChecks;


import router.FloatHashHelper;

import app.popup.ChapterPopupWindow;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Object the action runs against. Its runtime class must match the class that the stored type
     * casts it to in onClick.
     */
    public final Object target;
    /**
     * Selects the action. Values 0 through 10 have their own cases, and any other value falls into
     * the default branch, which treats the target as a TwoLevelFilterPopup.
     */
    public final int type;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object thisApply = this.target;
        // Before its own action, each branch casts the target, records the click with the
        // auto-track helper and null-checks the target. The cases are not in numeric order, but
        // only the type value decides which one runs.
        switch (type) {
            // Opens the system picker for any image type. The result comes back to the fragment
            // with request code 2. If the intent cannot be started, the exception goes to the
            // crash reporter and the click ends without crashing.
            case 8:
                ScanFragment scanFragment = (ScanFragment) thisApply;
                ScanFragment.Companion companion = com.callalio.paper.fragment.ScanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) scanFragment, "this$0");
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.PICK");
                    intent.setType("image/*");
                    scanFragment.startActivityForResult(intent, 2);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                return;
            case 4:
                CameraZujuanFragment cameraZujuanFragment = (CameraZujuanFragment) thisApply;
                CameraZujuanFragment.Companion companion2 = com.callalio.paper.fragment.CameraZujuanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) cameraZujuanFragment, "this$0");
                // Acts only when the source type is not already 0. It then sets the type to 0,
                // gives the first label the accent color and the second the plain text color, so a
                // repeat click changes nothing.
                if (cameraZujuanFragment.getSourceType() != 0) {
                    cameraZujuanFragment.setSourceType(0);
                    ((TextView) cameraZujuanFragment.findCachedView(2131298867)).setTextColor(ExtensionsKt.getAppColor(R.color.colorAccent));
                    ((TextView) cameraZujuanFragment.findCachedView(2131298870)).setTextColor(ExtensionsKt.getAppColor(R.color.text_simple));
                }
                return;
            case 2:
                KnowledgeAnalysisDialog knowledgeAnalysisDialog = (KnowledgeAnalysisDialog) thisApply;
                int i = com.callalio.paper.dialog.KnowledgeAnalysisDialog.defaultCode;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) knowledgeAnalysisDialog, "this$0");
                knowledgeAnalysisDialog.dismiss();
                return;
            case 0:
                SetChapterOrKpointActivity setChapterOrKpointActivity = (SetChapterOrKpointActivity) thisApply;
                com.callalio.paper.activity.paperinfozujuan.SetChapterOrKpointActivity.Companion companion3 = com.callalio.paper.activity.paperinfozujuan.SetChapterOrKpointActivity.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) setChapterOrKpointActivity, "this$0");
                // The button's current label decides the step. When it equals the literal compared
                // below, the choices are submitted and the screen finishes. Otherwise the pager
                // tries to move forward one page.
                CharSequence text = ((android.widget.Button) setChapterOrKpointActivity.findCachedView(R.id.btn_next)).getText();
                if (TextUtils.equals(text, "完成")) {
                    setChapterOrKpointActivity.submitAndFinish();
                } else {
                    int currentItem = ((ViewPager) setChapterOrKpointActivity.findCachedView(R.id.vp)).getCurrentItem();
                    // Stops on the last page. For example, with three fragments and the pager on
                    // index 2, the test 2 < 2 is false and the pager stays put.
                    if (currentItem < setChapterOrKpointActivity.fragments.size() - 1) {
                        ((ViewPager) setChapterOrKpointActivity.findCachedView(R.id.vp)).setCurrentItem(currentItem + 1);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                CameraZujuanErrorDialog cameraZujuanErrorDialog = (CameraZujuanErrorDialog) thisApply;
                int i2 = com.callalio.paper.dialog.CameraZujuanErrorDialog.defaultCode;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) cameraZujuanErrorDialog, "this$0");
                cameraZujuanErrorDialog.dismiss();
                return;
            case 3:
                DownloadDialog.DownloadDialogContent downloadDialogContent = (DownloadDialog.DownloadDialogContent) thisApply;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) downloadDialogContent, "this$0");
                // The stored url is treated as a local file path. A missing file shows a toast and
                // returns before any intent is built.
                File file = new File(downloadDialogContent.url);
                if (!file.exists()) {
                    ToastUtil2.show("文件不存在～");
                    return;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // Wraps the file in a content URI from the app's FileProvider, whose authority is
                // the package name plus ".provider". The read-grant flag added below lets the
                // receiving app open that URI.
                Uri uriForFile = FileProvider.getUriForFile(downloadDialogContent.context, downloadDialogContent.context.getPackageName() + ".provider", file);
                NullChecks.checkValueNotNull((Object) uriForFile, "getUriForFile(\n         \u2026ile\n                    )");
                String name = file.getName();
                NullChecks.checkValueNotNull((Object) name, "file.name");
                int dotIndex = name.lastIndexOf(".");
                String str = "*/*";
                if (dotIndex >= 0) {
                    String substring = name.substring(dotIndex);
                    NullChecks.checkValueNotNull((Object) substring, "this as java.lang.String).substring(startIndex)");
                    Locale locale = Locale.getDefault();
                    NullChecks.checkValueNotNull((Object) locale, "getDefault()");
                    String lowerCase = substring.toLowerCase(locale);
                    NullChecks.checkValueNotNull((Object) lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    String[][] strArr = ImageSaver.MIME_TYPES;
                    int i3 = 0;
                    while (i3 < 7) {
                        String[] strArr2 = strArr[i3];
                        i3++;
                        if (NullChecks.areEqual((Object) lowerCase, (Object) strArr2[0])) {
                            str = strArr2[1];
                        }
                    }
                }
                intent2.setDataAndType(uriForFile, str);
                // The opening app needs read permission for the content URI.
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent createChooser = Intent.createChooser(intent2, "选择一个应用来打开文件");
                // Checks the plain VIEW intent rather than the chooser. When no installed app can
                // handle it, the click ends silently with no message.
                if (intent2.resolveActivity(downloadDialogContent.context.getPackageManager()) != null) {
                    downloadDialogContent.context.startActivity(createChooser);
                    return;
                }
                return;
            // Runs for every type value without its own case.
            default:
                TwoLevelFilterPopup twoLevelFilterPopup = (TwoLevelFilterPopup) thisApply;
                int i4 = TwoLevelFilterPopup.DEFAULT_POSITION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) twoLevelFilterPopup, "this$0");
                twoLevelFilterPopup.dismiss();
                return;
            case 10:
                GridFilterPopup gridFilterPopup = (GridFilterPopup) thisApply;
                int i5 = GridFilterPopup.DEFAULT_POSITION;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) gridFilterPopup, "this$0");
                gridFilterPopup.dismiss();
                return;
            case 9:
                ChapterPopupWindow chapterPopupWindow = (ChapterPopupWindow) thisApply;
                int i6 = ChapterPopupWindow.DEFAULT_FLAG;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) chapterPopupWindow, "this$0");
                chapterPopupWindow.dismiss();
                return;
            case 6:
                HistoryQuesFragment historyQuesFragment = (HistoryQuesFragment) thisApply;
                HistoryQuesFragment.Companion companion4 = com.callalio.paper.fragment.HistoryQuesFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) historyQuesFragment, "this$0");
                // Opens the question cart route and passes the fragment's subject id under the key
                // subject_id.
                FloatHashHelper.navigate("/main/QuesCartActivity", "subject_id", historyQuesFragment.getSubjectId());
                return;
            case 7:
                QuesDetailBottomSheetFragment quesDetailBottomSheetFragment = (QuesDetailBottomSheetFragment) thisApply;
                QuesDetailBottomSheetFragment.Companion companion5 = QuesDetailBottomSheetFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) quesDetailBottomSheetFragment, "this$0");
                Question question = quesDetailBottomSheetFragment.getQuestion();
                // Works only when a question is loaded and checkAccountRole accepts the fragment's
                // subject id with 1. Membership in basketQuesIds decides the direction: a question
                // already in the basket is removed, any other is added. The label text is then set
                // to match the new state.
                if (question != null && quesDetailBottomSheetFragment.checkAccountRole(quesDetailBottomSheetFragment.subjectId, 1)) {
                    if (quesDetailBottomSheetFragment.basketQuesIds.contains(question.getId())) {
                        quesDetailBottomSheetFragment.removeFromBasket(question, (Integer) null);
                        ((TextView) quesDetailBottomSheetFragment.findCachedView(R.id.tv_add_test_paper)).setText("加入试题篮");
                        return;
                    }
                    quesDetailBottomSheetFragment.addToBasket(question, (Integer) null);
                    ((TextView) quesDetailBottomSheetFragment.findCachedView(R.id.tv_add_test_paper)).setText("移除试题篮");
                    return;
                }
                return;
            case 5:
                EnglishReadDetailFragment englishReadDetailFragment = (EnglishReadDetailFragment) thisApply;
                EnglishReadDetailFragment.Companion companion6 = com.callalio.paper.fragment.EnglishReadDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkParameterNotNull((Object) englishReadDetailFragment, "this$0");
                // Resets pendingScroll to 0 on every click, even when no handler is set. The
                // handler, if present, receives the current index, false, and the previous and
                // next text and image views, in that order.
                englishReadDetailFragment.pendingScroll = 0;
                Function6 pageNavigatorHelper = englishReadDetailFragment.getClickHandler();
                if (pageNavigatorHelper != null) {
                    Integer index = englishReadDetailFragment.getIndex();
                    Boolean valueOf = Boolean.valueOf(false);
                    TextView textView = (TextView) englishReadDetailFragment.getCachedView(R.id.tv_last);
                    NullChecks.checkValueNotNull((Object) textView, "tv_last");
                    ImageView imageView = (ImageView) englishReadDetailFragment.getCachedView(R.id.iv_last);
                    NullChecks.checkValueNotNull((Object) imageView, "iv_last");
                    TextView textView2 = (TextView) englishReadDetailFragment.getCachedView(R.id.tv_next);
                    NullChecks.checkValueNotNull((Object) textView2, "tv_next");
                    ImageView imageView2 = (ImageView) englishReadDetailFragment.getCachedView(R.id.iv_next);
                    NullChecks.checkValueNotNull((Object) imageView2, "iv_next");
                    pageNavigatorHelper.invoke(index, valueOf, textView, imageView, textView2, imageView2);
                    return;
                }
                return;
        }
    }
}
