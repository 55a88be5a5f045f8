/*
 * One item-click listener serving five screens: the mode picks how the stored target is cast and
 * what a tap does. Modes 0 and 1 route by id to a paper detail or elite catalogue screen, mode 2
 * toggles full screen on a preview activity, and mode 3 opens a history paper. Any other mode
 * handles a textbook version pick in a popup, either applying it at once or first asking for
 * confirmation.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.callalio.common.bean.PaperBean;
import com.callalio.common.bean.PaperDetailResponse;
import com.callalio.main.bean.HomeEliteSpecialBean;
import com.callalio.main.bean.HomeRecommendBean;
import com.callalio.paper.activity.PaperDetailActivity;
import com.callalio.paper.activity.PaperPreviewActivity;
import com.callalio.paper.bean.TextbookVersionResponse;
import com.callalio.paper.fragment.HistoryPaperFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import router.RouterHelper;

import app.popup.ChapterTextbookPopupWindow;
import app.popup.DismissAction;
import app.popup.VersionSelectAction;

import app.ui.click.MessageDialogBuilder;

public final class MultiItemClickListener implements OnItemClickListener {
    /**
     * The target's type must match the mode, or the cast in onItemClick throws ClassCastException.
     */
    public final Object target;
    public final int mode;

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        // Mode 0 targets a HomeRecommendBean, 1 a HomeEliteSpecialBean, 2 a PaperPreviewActivity,
        // 3 a HistoryPaperFragment; every other value targets a ChapterTextbookPopupWindow.
        switch (this.mode) {
            case 0:
                HomeRecommendBean recommendBean = (HomeRecommendBean) this.target;
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                Postcard postcard = RouterHelper.getInstance().build("/paper/PaperDetailActivity");
                // Stays 0 when the bean, its VIP paper list, the item or its id is null, so the
                // detail screen still opens with PAPER_ID 0.
                int paperId = 0;
                if (recommendBean != null) {
                    List<PaperDetailResponse> vipPapers = recommendBean.getVipPapers();
                    if (vipPapers != null) {
                        PaperDetailResponse paperDetailResponse = vipPapers.get(position);
                        if (paperDetailResponse != null) {
                            String id = paperDetailResponse.getId();
                            if (id != null) {
                                // A non-numeric id makes parseInt throw NumberFormatException
                                // here, which this case does not catch.
                                paperId = Integer.parseInt(id);
                            }
                        }
                    }
                }
                postcard.withInt("PAPER_ID", paperId).navigation();
                return;
            case 1:
                HomeEliteSpecialBean specialBean = (HomeEliteSpecialBean) this.target;
                Intrinsics.checkNotNullParameter(specialBean, "$specialBean");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // Unlike mode 0, a null bean fails the check above before any routing.
                RouterHelper.getInstance().build("/paper/EliteCatalogueActivity").withString("PARENT_ID", specialBean.getId()).navigation();
                return;
            case 2:
                PaperPreviewActivity previewActivity = (PaperPreviewActivity) this.target;
                PaperPreviewActivity.Companion companion = PaperPreviewActivity.companion;
                Intrinsics.checkNotNullParameter(previewActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                previewActivity.toggleFullScreen();
                return;
            case 3:
                HistoryPaperFragment fragment = (HistoryPaperFragment) this.target;
                HistoryPaperFragment.Companion companion2 = HistoryPaperFragment.COMPANION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The tapped position indexes the fragment's own paperList, so that list must
                // match the adapter's rows.
                PaperBean paperBean = fragment.paperList.get(position);
                PaperDetailActivity.Companion companion3 = PaperDetailActivity.Companion;
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                companion3.start(requireContext, paperBean.getId(), null);
                return;
            default:
                ChapterTextbookPopupWindow popup = (ChapterTextbookPopupWindow) this.target;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                Collection list = popup.chapterList;
                // With no chapters loaded, the pick applies at once: every version is unchecked,
                // the chosen one goes to the listener and the popup removes itself.
                if (list == null || list.isEmpty()) {
                    for (TextbookVersionResponse version : popup.versionList) {
                        version.setChecked(false);
                    }
                    TextbookVersionResponse item = popup.versionList.get(position);
                    ChapterTextbookPopupWindow.OnTextbookVersionSelectedListener onTextbookVersionSelectedListener = popup.selectionListener;
                    // Throws if no selection listener was set on the popup.
                    Intrinsics.checkNotNull(onTextbookVersionSelectedListener);
                    onTextbookVersionSelectedListener.onVersionSelected(item);
                    popup.removeFromParent();
                    return;
                }
                // With chapters present, a confirmation dialog is shown first. It warns that
                // switching textbooks clears the chosen options and has cancel and confirm
                // buttons, and the confirm action carries the tapped position.
                DismissAction dismissAction = new DismissAction(popup);
                VersionSelectAction selectAction = new VersionSelectAction(popup, position);
                AppCompatActivity appCompatActivity = popup.activity;
                try {
                    MessageDialog currentDialog = MessageDialog.build(new MessageDialogBuilder.DefaultTwoButtonMessageBinder("", "切换教材将清空已选择题目下的所选项，请确认是否切换教材？", "取消", dismissAction, "确认", selectAction, false));
                    // A dialog without a host activity is shown by itself, otherwise it is shown
                    // in that activity.
                    if (appCompatActivity == null) {
                        if (currentDialog != null) {
                            currentDialog.show();
                            return;
                        }
                        return;
                    } else if (currentDialog != null) {
                        currentDialog.show(appCompatActivity);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Any failure while building or showing the dialog is sent to the crash
                    // reporter and swallowed, so the tap does nothing more.
                    CrashReport.postCatchedException(e);
                    return;
                }
        }
    }

    public MultiItemClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
