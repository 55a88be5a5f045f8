/*
 * Dispatches a view click to one of eight handlers chosen by kind (0 to 6, with a default for any
 * other value). Each handler casts owner, first and second to what it needs and first reports the
 * view to DataAutoTrackHelper.trackViewOnClick. The handlers open a question detail screen, keep a
 * single selection in a question nav list or an order status list, report a download tag's
 * checkbox, toggle or switch audio playback for a question, start student matching for a scan
 * record, or set two image backgrounds in a pay dialog. All state lives in the owner and the
 * captured objects; this class only holds references.
 */
package app.ui.click;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.kt.FilterItemBean;
import com.callalio.common.dialog.MemberPayDialog;
import com.callalio.homework.activity.MatchingStudentActivity;
import com.callalio.homework.bean.ScanListDataBean;
import com.callalio.homework.fragment.HomeworkScanFragment;
import com.callalio.me.fragment.FilterItemAdapter;
import com.callalio.me.fragment.OrderFragment;
import com.callalio.paper.bean.DownloadTagsBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter2.PaperCardAdapter;
import app.adapter2.PaperIdKeyMapper;
import app.adapter4.AudioCompletionListener;
import app.adapter4.AudioErrorListener;
import app.adapter4.AudioPreparedListener;
import app.ui.adapter.ChatHost;
import app.adapter4.DownloadTagAdapter;
import app.adapter4.QuestionNavAdapter;

import checks.NullChecks;
import collections.PaperSourceUtils;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import router.RouterHelper;
import toast.ToastUtil2;

public final class ViewClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    /**
     * Chooses the branch; any value outside 0 to 6 runs the default question navigation branch.
     */
    public final int kind;
    /**
     * Host whose state or context the branch uses; its runtime type must match kind, or the cast
     * throws ClassCastException.
     */
    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        switch (this.kind) {
            case 3:
                BaseViewHolder baseViewHolder2 = (BaseViewHolder) this.owner;
                List list = (List) this.first;
                BaseQuickAdapter itemAdapter = (PaperCardAdapter) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkNotNullParameter(baseViewHolder2, "$holder");
                NullChecks.checkNotNullParameter(list, "$columnListBean");
                NullChecks.checkNotNullParameter(itemAdapter, "this$0");
                // The detail screen receives the holder's layout position as index and, as
                // QUESTION_ID, the list entries converted by PaperIdKeyMapper and joined with
                // commas.
                RouterHelper.getInstance().build("/paper/QuesDetailActivity").withInt("index", baseViewHolder2.getLayoutPosition()).withString("DOWNLOAD_TYPE", "COLUMN").withString("QUESTION_ID", PaperSourceUtils.joinToString(list, ",", null, null, PaperIdKeyMapper.INSTANCE, 30)).withString("QUES_TITLE", itemAdapter.getContext().getString(2131820704)).navigation();
                return;
            default:
                List list2 = (List) this.owner;
                QuestionNavAdapter questionNavAdapter = (QuestionNavAdapter) this.first;
                BaseViewHolder baseViewHolder3 = (BaseViewHolder) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkNotNullParameter(list2, "$dataList");
                NullChecks.checkNotNullParameter(questionNavAdapter, "this$0");
                NullChecks.checkNotNullParameter(baseViewHolder3, "$holder");
                // Clears every question, then marks the one at the holder's position. That
                // position is read at click time, so it reflects moves made since the row was
                // bound.
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    ((Question) it.next()).setSelected(false);
                }
                ((Question) list2.get(baseViewHolder3.getAbsoluteAdapterPosition())).setSelected(true);
                questionNavAdapter.notifyItemChanged(baseViewHolder3.getAbsoluteAdapterPosition());
                return;
            case 5:
                DownloadTagAdapter downloadTagAdapter = (DownloadTagAdapter) this.owner;
                DownloadTagsBean downloadTagsBean2 = (DownloadTagsBean) this.first;
                View view2 = (View) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkNotNullParameter(downloadTagAdapter, "this$0");
                NullChecks.checkNotNullParameter(downloadTagsBean2, "$item");
                NullChecks.checkNotNullParameter(view2, "$this_with");
                // Nothing is reported when the callback is unset or the tag has no id. Otherwise
                // the callback gets the id and the current checked state of the checkbox found
                // inside view2.
                Function2<Integer, Boolean, Unit> composableFunction = downloadTagAdapter.getOnCheckedChange();
                if (composableFunction != null) {
                    Number id = downloadTagsBean2.getId();
                    if (id != null) {
                        composableFunction.invoke(id.intValue(), ((CheckBox) view2.findViewById(2131299033)).isChecked());
                    }
                    return;
                }
                return;
            case 4:
                OrderFragment orderFragment = (OrderFragment) this.owner;
                FilterItemAdapter filterItemAdapter = (FilterItemAdapter) this.first;
                FilterItemBean filterItemBean = (FilterItemBean) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkNotNullParameter(orderFragment, "this$0");
                NullChecks.checkNotNullParameter(filterItemAdapter, "this$1");
                NullChecks.checkNotNullParameter(filterItemBean, "$item");
                // Selection by id: every status is cleared and any status whose id equals the
                // clicked item's id is set, so entries sharing an id all end up selected.
                Iterator it2 = orderFragment.getStatusList().iterator();
                while (it2.hasNext()) {
                    FilterItemBean filterItemBean2 = (FilterItemBean) it2.next();
                    filterItemBean2.setSelected(false);
                    if (NullChecks.areEqual(filterItemBean2.getId(), filterItemBean.getId())) {
                        filterItemBean2.setSelected(true);
                    }
                }
                filterItemAdapter.notifyDataSetChanged();
                return;
            case 6:
                ChatHost audioQuestionAdapter = (ChatHost) this.owner;
                Question question = (Question) this.first;
                BaseViewHolder baseViewHolder4 = (BaseViewHolder) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkNotNullParameter(audioQuestionAdapter, "this$0");
                NullChecks.checkNotNullParameter(question, "$item");
                NullChecks.checkNotNullParameter(baseViewHolder4, "$holder");
                // The question's index is shifted by one when the adapter has a header, which
                // makes it comparable with playingPosition. Example: index 2 with a header gives
                // 3.
                i = audioQuestionAdapter.getQuestionIndex(question);
                int i4 = i;
                if (audioQuestionAdapter.hasHeader()) {
                    i = i4 + 1;
                }
                i4 = audioQuestionAdapter.playingPosition;
                // Clicking the item that is already loaded toggles pause and play
                if (i == i4) {
                    // When the positions match, player must be non-null here; checkNotNull throws
                    // otherwise.
                    MediaPlayer mediaPlayer = audioQuestionAdapter.player;
                    NullChecks.checkNotNull(mediaPlayer);
                    if (mediaPlayer.isPlaying()) {
                        MediaPlayer mediaPlayer2 = audioQuestionAdapter.player;
                        NullChecks.checkNotNull(mediaPlayer2);
                        mediaPlayer2.pause();
                    } else {
                        MediaPlayer mediaPlayer3 = audioQuestionAdapter.player;
                        NullChecks.checkNotNull(mediaPlayer3);
                        mediaPlayer3.start();
                    }
                    audioQuestionAdapter.updatePlaybackState(question);
                    return;
                }
                // Switching to another item resets the previous holder's view and releases the old
                // player before a new one is built.
                audioQuestionAdapter.playingPosition = i;
                if (audioQuestionAdapter.player != null) {
                    BaseViewHolder baseViewHolder5 = audioQuestionAdapter.currentHolder;
                    if (baseViewHolder5 != null) {
                        audioQuestionAdapter.resetItemView(baseViewHolder5);
                    }
                    MediaPlayer mediaPlayer4 = audioQuestionAdapter.player;
                    NullChecks.checkNotNull(mediaPlayer4);
                    mediaPlayer4.release();
                }
                // The holder is stored before preparing, so a later switch can reset this row.
                audioQuestionAdapter.currentHolder = baseViewHolder4;
                try {
                    audioQuestionAdapter.player = new MediaPlayer();
                    MediaPlayer mediaPlayer5 = audioQuestionAdapter.player;
                    mediaPlayer5.setDataSource(question.getAudio());
                    MediaPlayer mediaPlayer6 = audioQuestionAdapter.player;
                    NullChecks.checkNotNull(mediaPlayer6);
                    mediaPlayer6.setOnCompletionListener(new AudioCompletionListener(audioQuestionAdapter));
                    MediaPlayer mediaPlayer7 = audioQuestionAdapter.player;
                    NullChecks.checkNotNull(mediaPlayer7);
                    mediaPlayer7.setOnPreparedListener(new AudioPreparedListener(audioQuestionAdapter, question));
                    MediaPlayer mediaPlayer8 = audioQuestionAdapter.player;
                    NullChecks.checkNotNull(mediaPlayer8);
                    mediaPlayer8.setOnErrorListener(new AudioErrorListener(audioQuestionAdapter));
                    MediaPlayer mediaPlayer9 = audioQuestionAdapter.player;
                    NullChecks.checkNotNull(mediaPlayer9);
                    // prepareAsync returns at once; the prepared, completion and error events
                    // arrive later through the listeners set above.
                    mediaPlayer9.prepareAsync();
                    return;
                } catch (Exception e) {
                    if (audioQuestionAdapter.player != null) {
                        audioQuestionAdapter.release();
                        audioQuestionAdapter.resetTimeText();
                        ToastUtil2.show();
                        return;
                    }
                    return;
                }
            case 2:
                HomeworkScanFragment homeworkScanFragment = (HomeworkScanFragment) this.owner;
                View view3 = (View) this.first;
                ScanListDataBean scanListDataBean = (ScanListDataBean) this.second;
                HomeworkScanFragment.Companion companion = HomeworkScanFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkNotNullParameter(homeworkScanFragment, "this$0");
                NullChecks.checkNotNullParameter(view3, "$this_with");
                NullChecks.checkNotNullParameter(scanListDataBean, "$item");
                // Without a homework id the click does nothing. Otherwise MatchingStudentActivity
                // starts with the scan record id, the homework id, the fragment's class id and the
                // item's student id.
                String homeworkId = homeworkScanFragment.getHomeworkId();
                if (homeworkId != null) {
                    MatchingStudentActivity.Companion companion2 = MatchingStudentActivity.Companion;
                    Context context = view3.getContext();
                    NullChecks.checkNotNullExpressionValue(context, "context");
                    int scanRecordId = scanListDataBean.getScanRecordId();
                    String str = homeworkScanFragment.getClassId();
                    String studentId = scanListDataBean.getStudentId();
                    companion2.start(context, scanRecordId, homeworkId, str, studentId);
                    return;
                }
                return;
            case 1:
                PurchaseDialogHolder purchaseDialogHolder = (PurchaseDialogHolder) this.owner;
                ImageView imageView = (ImageView) this.first;
                ImageView imageView2 = (ImageView) this.second;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkNotNullParameter(purchaseDialogHolder, "this$0");
                // Stores the pay type on the holder, then gives the first and second images their
                // two fixed drawables.
                purchaseDialogHolder.payType = "ALIPAY";
                imageView.setBackground(ContextCompat.getDrawable(purchaseDialogHolder.getContext(), 2131231810));
                imageView2.setBackground(ContextCompat.getDrawable(purchaseDialogHolder.getContext(), 2131231936));
                return;
            case 0:
                MemberPayDialog memberPayDialog = (MemberPayDialog) this.owner;
                ImageView imageView3 = (ImageView) this.first;
                ImageView imageView4 = (ImageView) this.second;
                int i6 = MemberPayDialog.DEFAULT_INT;
                DataAutoTrackHelper.trackViewOnClick(view);
                NullChecks.checkNotNullParameter(memberPayDialog, "this$0");
                // Sets the same two backgrounds as kind 1 but through the dialog's resources, and
                // stores no pay type.
                imageView3.setBackground(memberPayDialog.getResources().getDrawable(2131231810));
                imageView4.setBackground(memberPayDialog.getResources().getDrawable(2131231936));
                return;
        }
    }

    public ViewClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }
}
