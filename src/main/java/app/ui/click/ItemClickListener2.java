/*
 * One click listener shared by several screens: kind picks the behaviour, and target, extra and
 * holder are cast to different types in each branch. Kind 0 swaps two check icons in a member-pay
 * dialog. Kind 1 opens homework answers or an image viewer for a scan. Kind 2 routes to an English
 * reading detail screen. Kind 3 adds a question type in an edit dialog. Kind 4 switches the cdkey
 * stage. Any other value selects a question in a navigation list. Each branch first records the
 * click with the auto-track helper.
 */
package app.ui.click;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.PaperItemIdMapper;
import app.adapter4.QuestionNavAdapter;
import app.iterable.PaperSourceUtils;
import app.playback.ExtensionsKt;
import app.router.RouterHelper;
import app.runtime.Intrinsics2;
import app.text.StringUtils2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.PoliticsPaperItemBean;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.SubjectsResponse;
import com.callalio.common.dialog.ImageViewerDialog;
import com.callalio.common.dialog.MemberPayDialog;
import com.callalio.homework.activity.HomeworkAnswerDetailActivity;
import com.callalio.homework.bean.ScanListDataBean;
import com.callalio.homework.fragment.HomeworkScanFragment;
import com.callalio.main.R;
import com.callalio.main.dialog.EditQuesTypeDialog;
import com.callalio.me.activity.CdkeyActivity;
import com.callalio.me.activity.CdkeyStageAdapter;

import java.util.Iterator;
import java.util.List;

public final class ItemClickListener2 implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and so fixes which types target, extra and holder must hold.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object holder;

    /**
     * Arguments are stored as target, extra and holder in that order, with kind last; a mismatch
     * with the branch's casts fails only when the view is clicked.
     */
    public ItemClickListener2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
        this.holder = obj3;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View clickedView) {
        Object obj = this.target;
        Object obj2 = this.extra;
        Object obj3 = this.holder;
        int i = this.kind;
        switch (i) {
            case 0:
                MemberPayDialog memberPayDialog = (MemberPayDialog) obj;
                ImageView imageView = (ImageView) obj2;
                ImageView imageView2 = (ImageView) obj3;
                DataAutoTrackHelper.trackViewOnClick(clickedView);
                Intrinsics2.checkNotNullParameter(memberPayDialog, "this$0");
                // The first image is always set unchecked and the second checked, so any click
                // leaves the second option marked whatever the prior state.
                imageView.setBackground(memberPayDialog.getResources().getDrawable(R.drawable.ic_question_uncheck));
                imageView2.setBackground(memberPayDialog.getResources().getDrawable(R.drawable.ic_question_check));
                return;
            case 1:
                ScanListDataBean scanListDataBean = (ScanListDataBean) obj;
                View view = (View) obj2;
                HomeworkScanFragment homeworkScanFragment = (HomeworkScanFragment) obj3;
                DataAutoTrackHelper.trackViewOnClick(clickedView);
                Intrinsics2.checkNotNullParameter(scanListDataBean, "$item");
                Intrinsics2.checkNotNullParameter(view, "$this_with");
                Intrinsics2.checkNotNullParameter(homeworkScanFragment, "this$0");
                // Only a scan whose status equals "SUCCESS" opens the answer detail; any other
                // status falls through to showing the scan image.
                if (Intrinsics2.areEqual(scanListDataBean.getStatus(), "SUCCESS")) {
                    HomeworkAnswerDetailActivity.Launcher launcher = HomeworkAnswerDetailActivity.Launcher;
                    Context context = view.getContext();
                    Intrinsics2.checkNotNullExpressionValue(context, "context");
                    String str = homeworkScanFragment.getHomeworkId();
                    // Null ids, student number and name are replaced with empty strings, so the
                    // launcher never receives null for them; the fifth argument is always null
                    // here.
                    if (str == null) {
                        str = "";
                    }
                    String str2 = homeworkScanFragment.getClassId();
                    if (str2 == null) {
                        str2 = "";
                    }
                    String studentNo = scanListDataBean.getStudentNo();
                    String str3 = studentNo == null ? "" : studentNo;
                    String str4 = homeworkScanFragment.getHomeworkName();
                    launcher.start(context, str, str2, str3, null, str4 == null ? "" : str4);
                    return;
                }
                // The viewer is shown through the fragment's child fragment manager with an empty
                // tag.
                ImageViewerDialog imageViewerDialog = ImageViewerDialog.Companion.newInstance(scanListDataBean.getImgUrl());
                FragmentManager childFragmentManager = homeworkScanFragment.getChildFragmentManager();
                imageViewerDialog.show(childFragmentManager.beginTransaction(), "");
                return;
            case 2:
                RecyclerView.ViewHolder baseViewHolder2 = (BaseViewHolder) obj;
                PoliticsPaperItemBean politicsPaperItemBean = (PoliticsPaperItemBean) obj2;
                List list2 = (List) obj3;
                DataAutoTrackHelper.trackViewOnClick(clickedView);
                Intrinsics2.checkNotNullParameter(baseViewHolder2, "$holder");
                Intrinsics2.checkNotNullParameter(politicsPaperItemBean, "$item");
                Intrinsics2.checkNotNullParameter(list2, "$columnListBean");
                // The row's layout position becomes the start index, show_official is true only
                // when getOfficial() returns 1, and PAPER_IDS joins every paper in the column,
                // mapped through PaperItemIdMapper, with commas, as in three papers giving
                // "a,b,c".
                RouterHelper.getInstance().build("/paper/EnglishReadDetailActivity").withInt("index", baseViewHolder2.getLayoutPosition()).withBoolean("show_official", politicsPaperItemBean.getOfficial() == 1).withString("PAPER_IDS", PaperSourceUtils.joinToString(list2, ",", null, null, PaperItemIdMapper.INSTANCE, 30)).withString("english_column_type", "4").navigation();
                return;
            case 3:
                View view2 = (View) obj;
                EditQuesTypeDialog editQuesTypeDialog = (EditQuesTypeDialog) obj2;
                View view3 = (View) obj3;
                DataAutoTrackHelper.trackViewOnClick(clickedView);
                Intrinsics2.checkNotNullParameter(view2, "$this_run");
                Intrinsics2.checkNotNullParameter(editQuesTypeDialog, "this$0");
                Intrinsics2.checkNotNullParameter(view3, "$view");
                // The input field's visibility acts as the mode flag: visible means this click
                // confirms a new type, hidden means this click opens the input.
                if (((AppCompatEditText) view2.findViewById(R.id.et_ques_type)).getVisibility() == View.VISIBLE) {
                    Editable text = ((AppCompatEditText) view2.findViewById(R.id.et_ques_type)).getText();
                    // Null or blank input (only whitespace) shows a toast and leaves the list
                    // unchanged.
                    if (text == null || StringUtils2.isBlank(text)) {
                        ExtensionsKt.showFragmentToast(editQuesTypeDialog, "请输入题型~");
                        return;
                    }
                    // The new Question takes the current size as its index, so with 4 questions it
                    // is created with index 4, lands at position 4, and both the insert notice and
                    // the finish callback use size - 1 = 4.
                    editQuesTypeDialog.getQuestions().add(new Question(String.valueOf(((AppCompatEditText) view2.findViewById(R.id.et_ques_type)).getText()), editQuesTypeDialog.getQuestions().size()));
                    editQuesTypeDialog.getAdapter().notifyItemInserted(editQuesTypeDialog.getQuestions().size() - 1);
                    editQuesTypeDialog.getOnEditFinishListener().invoke(editQuesTypeDialog.getQuestions().size() - 1, String.valueOf(((AppCompatEditText) view2.findViewById(R.id.et_ques_type)).getText()));
                    // Leaves input mode once the type is added; the path below enters it instead.
                    editQuesTypeDialog.switchMode(view3, false);
                    return;
                }
                editQuesTypeDialog.switchMode(view3, true);
                return;
            case 4:
                CdkeyActivity cdkeyActivity = (CdkeyActivity) obj;
                SubjectsResponse subjectsResponse = (SubjectsResponse) obj2;
                CdkeyStageAdapter cdkeyStageAdapter = (CdkeyStageAdapter) obj3;
                DataAutoTrackHelper.trackViewOnClick(clickedView);
                Intrinsics2.checkNotNullParameter(cdkeyActivity, "this$0");
                Intrinsics2.checkNotNullParameter(cdkeyStageAdapter, "this$1");
                // stageId is checked as non-null before it becomes the selected type, so a null
                // stage stops here with selectedType unchanged.
                Number stageId = subjectsResponse.getStageId();
                Intrinsics2.checkNotNullExpressionValue(stageId, "item.stageId");
                cdkeyActivity.selectedType = stageId.intValue();
                // Clearing every stage before flagging the tapped one keeps a single selected
                // stage; null entries in stageList are skipped.
                for (SubjectsResponse subjectsResponse2 : cdkeyStageAdapter.stageList) {
                    if (subjectsResponse2 != null) {
                        subjectsResponse2.setSelected(Boolean.FALSE);
                    }
                }
                subjectsResponse.setSelected(Boolean.TRUE);
                cdkeyStageAdapter.notifyDataSetChanged();
                // Stages 1, 2 and 3 map to their own type id, so stage 2 loads typeTwoId; any
                // other stage loads with typeId 0.
                int typeId = 0;
                int i4 = cdkeyActivity.selectedType;
                if (i4 == 1) {
                    typeId = cdkeyActivity.typeOneId;
                } else if (i4 == 2) {
                    typeId = cdkeyActivity.typeTwoId;
                } else if (i4 == 3) {
                    typeId = cdkeyActivity.typeThreeId;
                }
                cdkeyActivity.loadUserInfo(typeId);
                return;
            default:
                List list = (List) obj;
                QuestionNavAdapter questionNavAdapter = (QuestionNavAdapter) obj2;
                BaseViewHolder baseViewHolder = (BaseViewHolder) obj3;
                DataAutoTrackHelper.trackViewOnClick(clickedView);
                Intrinsics2.checkNotNullParameter(list, "$dataList");
                Intrinsics2.checkNotNullParameter(questionNavAdapter, "this$0");
                Intrinsics2.checkNotNullParameter(baseViewHolder, "$holder");
                // All questions are deselected before the tapped row is marked; the row index
                // comes from getAbsoluteAdapterPosition, so dataList must be ordered the same way
                // as the adapter.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((Question) it.next()).setSelected(false);
                }
                ((Question) list.get(baseViewHolder.getAbsoluteAdapterPosition())).setSelected(true);
                questionNavAdapter.notifyItemChanged(baseViewHolder.getAbsoluteAdapterPosition());
                return;
        }
    }
}
