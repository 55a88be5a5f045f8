/*
 * Handles clicks for several screens through one listener. The constructor stores an owner object,
 * an argument and a type number, and onClick casts owner and arg to the classes that type expects
 * before acting. Most branches first report the click to DataAutoTrackHelper, then dismiss a
 * dialog, start a screen, share content or invoke a stored callback.
 */
package app.ui.clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.youth.banner.adapter.BannerAdapter;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.bean.MenuResponseBean;
import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.common.bean.score.SharePramsBean;
import com.callalio.common.dialog.ImageViewerDialog;
import com.callalio.common.dialog.SubjectDialog;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetToMatchActivity;
import com.callalio.homework.bean.ImageListBean;
import com.callalio.homework.bean.SheetDetailBean;
import com.callalio.homework.fragment.StuAnsDetailSheetFragment;
import com.callalio.main.R;
import com.callalio.main.activity.UserInfoSubjectCollectActivity;
import com.callalio.main.bean.HomeworkListDataBean;
import com.callalio.main.bean.LinkInfoBean;
import com.callalio.main.bean.MonthInfoBean;
import com.callalio.paper.bean.aidoctor.ToolCallData;

import java.util.Iterator;

import app.share.ShareUtils;

import app.ui.click.MessageDialogBuilder;
import app.ui.click.ShareHelper;
import app.ui.click.ShareImageLambda;

import app.playback.ContextDialog;
import app.playback.ExtensionsKt;

import app.adapter2.HomeworkListAdapter;

import app.adapter3.MenuAdapter;

import app.adapter4.ChatDialogueAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// One listener class for several click actions; `type` selects the action.
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch: 1 to 7 and 9 have their own cases, and any other value, 8 included, runs
     * the default chat branch.
     */
    public final int type;
    /**
     * owner and arg must match the classes the chosen type casts to, or the click throws
     * ClassCastException.
     */
    public final Object owner;
    public final Object arg;

    @Override
    public final void onClick(View v) {
        switch(this.type){
            case 1:{
                MessageDialog dialog = (MessageDialog) owner;
                MessageDialogBuilder.TwoButtonMessageBinder binder = (MessageDialogBuilder.TwoButtonMessageBinder) arg;
                DataAutoTrackHelper.trackViewOnClick(v);
                // The dialog is dismissed before the right-button callback runs; a null callback
                // just closes the dialog.
                if(dialog != null){
                    dialog.dismiss();
                }
                Function0<Unit> rightCallback = binder.rightCallback;
                if (rightCallback != null) {
                    rightCallback.invoke();
                }
            }
            break;
            case 2: {
                ShareHelper shareHelper = (ShareHelper) owner;
                View targetView = (View)arg;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Without an activity the click does nothing.
                if (shareHelper.getActivity() != null) {
                    if (shareHelper.shareImageView != null) {
                        // With an image view set, the image is shared through ShareImageLambda
                        // once storage permission is granted.
                        ShareHelper.runAfterStoragePermission(shareHelper, new ShareImageLambda(shareHelper));
                    } else {
                        Unit unit = null;
                        SharePramsBean sharePramsBean = shareHelper.shareData;
                        if (sharePramsBean!= null) {
                            BaseActivity baseActivity = shareHelper.getActivity();
                            ShareUtils.share(baseActivity, sharePramsBean.getTitle(), sharePramsBean.getShareLink(), sharePramsBean.getDescription(), sharePramsBean.getCoverUrl(), 96);
                            // After the link is shared, the share task is reported.
                            shareHelper.reportShareTask();
                            unit = Unit.INSTANCE;
                        }
                        // unit stays null only when no share parameters are loaded yet; the user
                        // then gets a toast and the parameters are requested, so a later click can
                        // share.
                        if (unit == null) {
                            Context context = targetView.getContext();
                            ExtensionsKt.showToast(context, "正在获取参数，请稍后重试");
                            shareHelper.requestShareParams();
                        }
                    }
                }
            }
            break;
            case 3: {
                SubjectDialog subjectDialog = (SubjectDialog) owner;
                View targetView = (View)arg;
                // This branch reports nothing to the tracker. The dialog's listener receives
                // targetView rather than the clicked view, and the dialog closes even without a
                // listener.
                View.OnClickListener clickListener = subjectDialog.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(targetView);
                }
                subjectDialog.dismiss();
            }
            break;
            case 4: {
                ImageListBean imageBean = (ImageListBean) owner;
                // arg must be a HomeworkSelectAnswerSheetToMatchActivity; its fragment manager
                // shows the image viewer with an empty tag.
                FragmentActivity fromActivity = (HomeworkSelectAnswerSheetToMatchActivity) arg;
                DataAutoTrackHelper.trackViewOnClick(v);
                ImageViewerDialog newInstance = ImageViewerDialog.Companion.newInstance(imageBean.getImgUrl());
                FragmentManager supportFragmentManager = fromActivity.getSupportFragmentManager();
                newInstance.show(supportFragmentManager.beginTransaction(), "");
            }
            break;
            case 5: {
                StuAnsDetailSheetFragment fragment = (StuAnsDetailSheetFragment) owner;
                SheetDetailBean sheetBean = (SheetDetailBean) arg;
                DataAutoTrackHelper.trackViewOnClick(v);
                // requireContext throws if the fragment is not attached to a context.
                Context context = fragment.requireContext();
                String homeworkId = fragment.getHomeworkId();
                String homeworkName = fragment.getHomeworkName();
                // The answer sheet, plus the fragment's homework id and name, travel as extras to
                // HomeworkSelectAnswerSheetActivity.
                Intent intent = new Intent(context, HomeworkSelectAnswerSheetActivity.class);
                intent.putExtra("sheetBean", sheetBean);
                intent.putExtra("homework_id", homeworkId);
                intent.putExtra("homework_name", homeworkName);
                context.startActivity(intent);
            }
            break;
            case 6: {
                UserInfoSubjectCollectActivity activity = (UserInfoSubjectCollectActivity) owner;
                BottomDialog bottomDialog = (BottomDialog) arg;
                DataAutoTrackHelper.trackViewOnClick(v);
                FilterItemBean selectedItem = null;
                // Picks the first selected filter item; with none selected, areaId and areaName
                // become null and the area label is given null text.
                Iterator<FilterItemBean> iterator = activity.filterItems.iterator();
                while (iterator.hasNext()) {
                    FilterItemBean filterItemBean = iterator.next();
                    if (filterItemBean.getSelected()) {
                        selectedItem = filterItemBean;
                        break;
                    }
                }
                activity.areaId = selectedItem != null ? selectedItem.getId() : null;
                activity.areaName = selectedItem != null ? selectedItem.getName() : null;
                ((TextView) activity.getCachedView(R.id.tv_area)).setText(activity.areaName);
                bottomDialog.dismiss();
            }
            break;
            case 7: {
                View itemView = (View) owner;
                MonthInfoBean monthInfo = (MonthInfoBean) arg;
                DataAutoTrackHelper.trackViewOnClick(v);
                Context context = itemView.getContext();
                ContextDialog contextDialog = new ContextDialog(context, null);
                // Uses the second link info, so getLinkInfos() must hold at least two entries; a
                // null URL opens nothing.
                String linkUrl = monthInfo.getLinkInfos().get(1).getUrl();
                if (linkUrl != null) {
                    ContextDialog.openWithDefaults(contextDialog, linkUrl, false, false, 6);
                }
            }
            break;
            case 9: {
                MenuAdapter menuAdapter = (MenuAdapter) owner;
                MenuResponseBean item = (MenuResponseBean) arg;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Passes the bound menu item to the adapter's item-click callback.
                menuAdapter.getOnItemClick().invoke(item);
            }
            break;
            default: {
                ChatDialogueAdapter chatAdapter = (ChatDialogueAdapter) owner;
                ToolCallData toolCallData = (ToolCallData) arg;
                DataAutoTrackHelper.trackViewOnClick(v);
                // Forwards the tool call's data to the adapter callback, with 105 and an empty
                // string as its first two arguments.
                chatAdapter.getCallback().invoke(105, "", toolCallData.getData());
            }
        }
    }

    /**
     * The type comes last here, after owner and arg.
     */
    public ClickHandler(Object owner, Object arg,  int type) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
    }
}
