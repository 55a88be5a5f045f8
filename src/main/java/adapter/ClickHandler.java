/*
 * Routes clicks from many list items and dialogs through one View.OnClickListener: the constructor
 * stores two bound objects and an integer type, and onClick casts first and second to the classes
 * that type expects before acting. Each branch first reports the click to DataAutoTrackHelper,
 * then most assert their bound objects are non-null and act through the bound adapter, fragment,
 * dialog, view or helper. Types 0 to 8 have their own branches and any other value falls to the
 * chat dialogue branch, so first and second must match the classes that branch casts to or a
 * ClassCastException follows.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.FeedbackResponseBean;
import com.callalio.common.bean.kt.IndividualPaperBean;
import com.callalio.homework.bean.SheetQuesList;
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment;
import com.callalio.main.bean.HomeworkListDataBean;
import com.callalio.main.bean.LinkInfoBean;
import com.callalio.main.bean.MonthInfoBean;

import app.ui.adapter.IndividualPaperAdapter;

import app.ui.click.MessageDialogBuilder;
import app.ui.click.MessageDialogBuilder.DefaultTwoButtonMessageBinder;
import app.ui.click.ShareHelper;

import app.playback.ContextDialog;

import app.homework.callbacks.GalleryPickAction;
import app.homework.callbacks.StoragePermissionAction;
import app.homework.callbacks.UnitAction4;

import app.adapter2.HomeworkListAdapter;

import app.adapter3.FeedbackAdapter;

import app.adapter4.ChatDialogueAdapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.core.content.PermissionChecker;

// Shared click listener; type selects which pair of bound objects handles the click.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector read once per click; values other than 0 to 8 run the default branch.
     */
    public final int type;
    /**
     * The two bound objects; their classes and roles depend on type, for example view holder then
     * adapter for type 0 but adapter then item for type 1.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments arrive as first, second, then type, unlike the field order.
     */
    public ClickHandler(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int type = this.type;
        // Only used by type 7; starts true and is cleared when the homework item has collections.
        boolean notCollected = true;
        switch (type) {
            case 0:
                BaseViewHolder viewHolder = (BaseViewHolder) this.first;
                ListAdapter this$0 = (ListAdapter) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The adapter position is -1 when the holder has no position in the adapter, and
                // the click is then dropped.
                int layoutPosition = viewHolder.getBindingAdapterPosition();
                if (layoutPosition != -1) {
                    // A header layout occupies adapter position 0, so the data index is one lower:
                    // position 3 with a header reads data item 2.
                    int position = layoutPosition - (this$0.hasHeaderLayout() ? 1 : 0);
                    // The provider is chosen by the holder's view type and receives the holder,
                    // clicked view, data item and adjusted position.
                    BaseItemProvider itemViewBinder = (BaseItemProvider) this$0.getItemProviders().get(viewHolder.getItemViewType());
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    itemViewBinder.onClick(viewHolder, it, this$0.getData().get(position), position);
                    return;
                }
                return;
            case 1:
                IndividualPaperAdapter this$02 = (IndividualPaperAdapter) this.first;
                IndividualPaperBean item = (IndividualPaperBean) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Single selection by id: the clicked item and any other with the same id become
                // selected, and items with other ids are cleared.
                for (IndividualPaperBean individualPaperBean : this$02.getData()) {
                    if (individualPaperBean.getId() == item.getId()) {
                        individualPaperBean.setSelected(true);
                    } else {
                        individualPaperBean.setSelected(false);
                    }
                }
                // The whole list is rebound so rows reflect the new selected flags before the
                // listener, if set, receives the id.
                this$02.notifyDataSetChanged();
                Function1 function1 = this$02.onPaperSelected;
                if (function1 != null) {
                    function1.invoke(item.getId());
                    return;
                }
                return;
            case 2:
                MessageDialog messageDialog = (MessageDialog) this.first;
                MessageDialogBuilder.TwoButtonMessageBinder this$03 = (MessageDialogBuilder.TwoButtonMessageBinder) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The dialog is dismissed before the left callback runs, and a missing callback
                // just leaves the dialog closed.
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                Function0<Unit> function0 = this$03.leftCallback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 3:
                ShareHelper this$04 = (ShareHelper) this.first;
                View $this_run = (View) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter($this_run, "$this_run");
                Context context = $this_run.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The share uses the context of the bound view, not of the clicked view.
                ShareHelper.shareToWeChat(this$04, context, 1);
                return;
            case 4:
                EditText etScore = (EditText) this.first;
                SheetQuesList item2 = (SheetQuesList) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(etScore, "$etScore");
                Intrinsics.checkNotNullParameter(item2, "$item");
                float score = item2.getScore();
                Float parsed = StringsKt.toFloatOrNull(etScore.getText().toString());
                // Adds one to the typed score and caps it at the question's full score;
                // unparseable or empty text counts as 0. With full score 5 and text 4.5 the field
                // becomes 5.0, with text abc it becomes 1.0.
                etScore.setText(String.valueOf(Math.min(score, (parsed != null ? parsed.floatValue() : 0.0f) + 1)));
                return;
            case 5:
                OnlineTestFillBlanksFragment this$05 = (OnlineTestFillBlanksFragment) this.first;
                BottomDialog dialog = (BottomDialog) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                OnlineTestFillBlanksFragment.Companion companion = OnlineTestFillBlanksFragment.Companion;
                // The gallery action is built up front so it can run at once or be handed to the
                // permission dialog's agree button.
                GalleryPickAction galleryAction = new GalleryPickAction(dialog, this$05);
                FragmentActivity activity = this$05.getActivity();
                // Without an attached activity the click does nothing.
                if (activity != null) {
                    // Missing storage permission shows a two-button dialog; agreeing runs
                    // StoragePermissionAction with the gallery action, cancelling runs
                    // UnitAction4.
                    if (PermissionChecker.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PermissionChecker.PERMISSION_GRANTED) {
                        UnitAction4 onCancel = UnitAction4.INSTANCE;
                        StoragePermissionAction onAgree = new StoragePermissionAction(activity, galleryAction, this$05);
                        try {
                            MessageDialog permissionDialog = MessageDialog.build(new DefaultTwoButtonMessageBinder("\u7ec4\u5377\u9700\u8981\u4f7f\u7528\u60a8\u7684\u5b58\u50a8\u6743\u9650",
                                    "\u60a8\u53ef\u4ee5\u5c06\u76f8\u518c\u4e2d\u7684\u56fe\u7247\u4e0a\u4f20",
                                    "\u4e0d\u540c\u610f", onCancel, "\u540c\u610f", onAgree, true));
                            if (permissionDialog != null) {
                                permissionDialog.show(activity);
                            }
                        } catch (Exception e) {
                            // A failure building or showing the dialog is reported through
                            // CrashReport instead of crashing, and the gallery is not opened.
                            CrashReport.postCatchedException(e);
                        }
                    } else {
                        galleryAction.invoke();
                    }
                }
                return;
            case 6:
                View this$06 = (View) this.first;
                MonthInfoBean $this_with = (MonthInfoBean) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(this$06, "$this_with");
                Intrinsics.checkNotNullParameter($this_with, "$this_run");
                Object companion2 = ContextDialog.Companion;
                Context context2 = this$06.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                ContextDialog contextDialog = new ContextDialog(context2, null);
                // Only the first link of the month entry is opened; a null url leaves the dialog
                // unshown.
                String url = $this_with.getLinkInfos().get(0).getUrl();
                if (url != null) {
                    contextDialog.show(url);
                    return;
                }
                return;
            case 7:
                HomeworkListAdapter this$07 = (HomeworkListAdapter) this.first;
                HomeworkListDataBean item3 = (HomeworkListDataBean) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                HomeworkListDataBean item4 = item3;
                if (item3.getRealCollectNum() != 0) {
                    notCollected = false;
                }
                // The second argument is 2 when realCollectNum is 0 and 1 otherwise.
                this$07.onItemClick.invoke(item4, Integer.valueOf(notCollected ? 2 : 1));
                return;
            case 8:
                FeedbackResponseBean item5 = (FeedbackResponseBean) this.first;
                FeedbackAdapter this$08 = (FeedbackAdapter) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(item5, "$item");
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                String quesId = item5.getQuesId();
                if (quesId != null) {
                    String bankId = item5.getBankId();
                    if (bankId != null) {
                        // Both ids must be non-null for the action to run; Integer.parseInt throws
                        // NumberFormatException on non-numeric text, and the bank id is sent as
                        // the string of its parsed value, so 007 arrives as 7.
                        int parsedBankId = Integer.parseInt(bankId);
                        this$08.getOnAction().invoke(Integer.parseInt(quesId), String.valueOf(parsedBankId));
                        return;
                    }
                    return;
                }
                return;
            default:
                ChatDialogueAdapter this$09 = (ChatDialogueAdapter) this.first;
                String voiceUrl = (String) this.second;
                DataAutoTrackHelper.trackViewOnClick(it);
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullParameter(voiceUrl, "$this_run");
                // Every type outside 0 to 8 lands here and passes 100, the bound voice url and
                // null to the adapter's callback.
                this$09.callback.invoke(100, voiceUrl, null);
                return;
        }
    }

}
