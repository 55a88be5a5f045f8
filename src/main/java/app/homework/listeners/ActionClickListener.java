/*
 * Handles clicks for three unrelated screens, choosing the behaviour from actionType and casting
 * the four captured objects to the types that behaviour needs. Case 0 moves the online-test pager
 * to the question picked on the answer sheet and restyles the previous and next buttons. Case 1
 * runs the paper-detail menu operation whose name matches a string resource. Any other value
 * resets a home bottom sheet's state and opens it. Each branch first reports the click to the
 * autotrack helper, and case 0 and every matched operation in case 1 close the bottom dialog when
 * one was passed.
 */
package app.homework.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.base.BaseActivity;
import com.callalio.common.base.BaseApplication;
import com.callalio.common.bean.PaperDetailResponse;
import com.callalio.common.bean.PublishOnlineTestRequestBean;
import com.callalio.common.bean.QuesScoreQO;
import com.callalio.common.bean.Question;
import com.callalio.common.bean.StageBean;
import com.callalio.common.bean.SubQuesScore;
import com.callalio.common.bean.kt.SubjectBean;
import com.callalio.common.view.CommonTextTabLayout;
import com.callalio.common.view.NoScrollViewPaper;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.bean.AnswerSheetBean;
import com.callalio.paper.activity.PaperDetailActivity;
import com.callalio.paper.activity.PaperPreviewActivity;
import com.callalio.paper.bean.PaperOperationContentBean;
import com.callalio.paper.fragment.PaperDetailFragment;
import com.callalio.util.BaseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import org.greenrobot.eventbus.EventBus;

import androidx.core.content.ContextCompat;

import app.login.model.PaperPreviewQListEvent;

import teldetix.home.TeldeTixHomeViewModel;

import androidx.core.graphics.drawable.DrawableCompat;

import app.ui.adapter.FragmentTabAdapter;

import app.util8.PrefsHelper;

import router.RouterHelper;

import androidx.compose.material.ModalBottomSheetState;

import app.io.ViewUtilsBase;

/**
 * One class serves several click sites, so the captured values are stored untyped and their
 * meaning depends on actionType. A caller that passes objects in the wrong slot or of the wrong
 * type gets a ClassCastException only when the click happens.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the answer-sheet jump and 1 selects the paper operation menu. Every other value
     * falls through to the home sheet branch.
     */
    public final int actionType;
    /**
     * The slots are cast in onClick. Case 0 expects activity, sheet item, adapter and dialog. Case
     * 1 expects item, item view, activity and dialog. The default branch expects view model,
     * coroutine scope, sheet type state and sheet state.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    // 构造函数：将捕获的变量作为参数传入
    public ActionClickListener(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int actionType) {
        this.actionType = actionType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final void onClick(View it) {
        switch (actionType) {
            case 0: {
                OnlineTestAnswerActivity activity = (OnlineTestAnswerActivity) this.firstArg;
                AnswerSheetBean item = (AnswerSheetBean) this.secondArg;
                // The adapter is only used as a source of a Context for the drawable and colour
                // lookups below.
                BaseQuickAdapter sheetAdapter = (BaseQuickAdapter) this.thirdArg;
                // The dialog may be null; the dismiss call below checks for that.
                BottomDialog dialog = (BottomDialog) this.fourthArg;
                DataAutoTrackHelper.trackViewOnClick(it);
                int size = activity.fragments.size();
                // Question numbers start at 1 and pager pages start at 0. For example, question 3
                // maps to page 2. A number of 0, or one above the fragment count, skips the
                // navigation but the dialog is still dismissed.
                int index = item.getQuesNumber() - 1;
                boolean inRange = index >= 0 && index < size;
                if (inRange) {
                    ((NoScrollViewPaper) activity.findCachedView(com.callalio.homework.R.id.mViewPager)).setCurrentItem(item.getQuesNumber() - 1);
                    activity.updateProgress();
                    // If the selected page is the last one, the next button shows the submit
                    // label. For example, with 5 fragments that is page 4. The label is not set
                    // back here when another page is chosen.
                    if (((NoScrollViewPaper) activity.findCachedView(com.callalio.homework.R.id.mViewPager)).getCurrentItem() == activity.getFragments().size() - 1) {
                        ((AppCompatTextView) activity.findCachedView(com.callalio.homework.R.id.tvNext)).setText("提交 ");
                    }

                    // Any page after the first gives the previous button its active background and
                    // dark text. This branch does nothing on page 0.
                    if (((NoScrollViewPaper) activity.findCachedView(com.callalio.homework.R.id.mViewPager)).getCurrentItem() > 0) {
                        View upQuestion = (AppCompatTextView) activity.findCachedView(com.callalio.homework.R.id.tvLast);
                        Context context = sheetAdapter.getContext();
                        upQuestion.setBackground(ContextCompat.getDrawable(context, com.callalio.homework.R.drawable.bg_online_test_question_num_bg));
                        ((AppCompatTextView) activity.findCachedView(com.callalio.homework.R.id.tvLast)).setTextColor(ContextCompat.getColor(sheetAdapter.getContext(), com.callalio.homework.R.color.c_000401));
                    }
                }

                // Runs whether or not the question number was in range, so the sheet always closes
                // after a tap.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                PaperOperationContentBean item = (PaperOperationContentBean) this.firstArg;
                View itemView = (View) this.secondArg;
                PaperDetailActivity activity = (PaperDetailActivity) this.thirdArg;
                BottomDialog dialog = (BottomDialog) this.fourthArg;
                // The remaining branches compare the operation name with localized strings taken
                // from the item view's resources. A name that matches none of them runs nothing,
                // and the dialog then stays open.
                DataAutoTrackHelper.trackViewOnClick(it);
                String operationName = item.getOperationName();
                if (Objects.equals(operationName, itemView.getResources().getString(com.callalio.paper.R.string.operation_name_know_paper))) {
                    // Each operation below checks login first. When the user is not logged in,
                    // login verification starts instead, and the dialog is still dismissed
                    // afterwards.
                    if (!activity.loggedIn) {
                        BaseActivity.startVerifyLogin$default(activity, 0, false, 3, null);
                    } else {
                        // Action 0 (analysis) is set before the analysis request; the share branch
                        // uses paperInfoPageType instead.
                        activity.setPendingAction(0);
                        PaperDetailActivity.requestPaperAnalysis(activity);
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (Objects.equals(operationName, itemView.getResources().getString(com.callalio.paper.R.string.operation_open_group_option))) {
                    if (!activity.loggedIn) {
                        BaseActivity.startVerifyLogin$default(activity, 0, false, 3, null);
                    } else {
                        // A size of 1 means only the detail tab exists. The parallel paper tab and
                        // its styling are therefore added only on the first use, and later uses
                        // just ask its view model to refresh the paper.
                        if (activity.fragments.size() == 1) {
                            // First use: add the parallel paper tab and switch the header to its blue style
                            activity.fragments.add(activity.getParallelPaperFragment());
                            activity.tabTitles.add("平行组卷");
                            FragmentTabAdapter paperAdapter = activity.paperAdapter;
                            paperAdapter.notifyDataSetChanged();
                            TabLayout tabLayout = (CommonTextTabLayout) activity.findViewCached(com.callalio.paper.R.id.tab_layout_paper_detail);
                            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(activity, com.callalio.paper.R.color.c_1572e8));
                            ((ConstraintLayout) activity.findCachedView(com.callalio.paper.R.id.cl_nav)).getBackground().mutate().setAlpha(255);
                            ((ImageButton) activity.findCachedView(com.callalio.paper.R.id.ib_back)).setImageResource(com.callalio.paper.R.drawable.go_back_blue);
                            // The analysis icon is tinted only when the view currently has a
                            // drawable, and it is set back so the tinted copy is shown.
                            Drawable drawable = ((AppCompatImageView) activity.findCachedView(com.callalio.paper.R.id.iv_analysis)).getDrawable();
                            if (drawable != null) {
                                DrawableCompat.setTint(drawable, itemView.getResources().getColor(com.callalio.paper.R.color.c_1572e8));
                                ((AppCompatImageView) activity.findCachedView(com.callalio.paper.R.id.iv_analysis)).setImageDrawable(drawable);
                            }

                            ((AppCompatImageView) activity.findCachedView(com.callalio.paper.R.id.iv_probe_tool)).setImageResource(com.callalio.paper.R.drawable.icon_share_blue);
                            CommonTextTabLayout titleLayout = (CommonTextTabLayout) activity.findViewCached(com.callalio.paper.R.id.tab_layout_paper_detail);
                            CommonTextTabLayout.setTitles(titleLayout, activity.tabTitles, 2131167505, 2131167500, com.callalio.paper.R.color.c_1572e8, com.callalio.paper.R.color.c_333333);
                        } else {
                            activity.getParallelPaperFragment().getViewModel().updatePaper();
                        }

                        ((ViewPager) activity.findCachedView(com.callalio.paper.R.id.vp_paper_detail)).setCurrentItem(1);
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (Objects.equals(operationName, itemView.getResources().getString(com.callalio.paper.R.string.operation_make_other_bank))) {
                    if (!activity.loggedIn) {
                        BaseActivity.startVerifyLogin$default(activity, 0, false, 3, null);
                    } else {
                        PaperDetailResponse paperDetail = activity.paperDetailFragment.paperDetail;
                        // Without loaded paper details this operation only closes the dialog.
                        if (paperDetail != null) {
                            // The preview screen is started before the event is posted. Because
                            // the event is posted as sticky, EventBus keeps it for a subscriber
                            // that registers after it was sent.
                            activity.startActivity(new Intent(activity, PaperPreviewActivity.class));
                            String paperType;
                            // Resource types 3 and 4 both map to the user bank paper type and
                            // 10000 maps to the good lesson type. Any other value, including 0, is
                            // sent as a plain paper.
                            switch (activity.resourceType) {
                                case 3:
                                case 4:
                                    paperType = "USER_BANK_PAPER";
                                    break;
                                case 10000:
                                    paperType = "GOOD_LESSON";
                                    break;
                                default:
                                    paperType = "PAPER";
                            }

                            BaseApplication application = BaseApplication.Companion.getInstance();
                            // The question list travels through the application singleton, while
                            // the scalar paper fields travel in the event.
                            application.setPaperQuesList(activity.paperDetailFragment.questions);
                            EventBus dispatcher = EventBus.getDefault();
                            String subjectId = String.valueOf(activity.subjectId);
                            String title = paperDetail.getTitle();
                            int pendingState = activity.paperDetailFragment.pendingState;
                            int auth = paperDetail.getAuth();
                            String paperId = String.valueOf(activity.paperId);
                            boolean fresh = activity.paperDetailFragment.isPaperFresh();
                            dispatcher.postSticky(new PaperPreviewQListEvent(subjectId, title, pendingState, auth, paperId, fresh, paperType));
                        }
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (Objects.equals(operationName, itemView.getResources().getString(com.callalio.paper.R.string.operator_share_paper))) {
                    if (!activity.loggedIn) {
                        BaseActivity.startVerifyLogin$default(activity, 0, false, 3, null);
                    } else {
                        activity.setPendingAction(activity.getPaperInfoPageType());
                        PaperDetailActivity.requestPaperAnalysis(activity);
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (Objects.equals(operationName, itemView.getResources().getString(com.callalio.paper.R.string.operator_online_test_paper))) {
                    if (!activity.loggedIn) {
                        BaseActivity.startVerifyLogin$default(activity, 0, false, 3, null);
                    } else {
                        PaperDetailFragment fragment = activity.paperDetailFragment;
                        // The test is built only when details are loaded and the paper has at
                        // least one question. Otherwise the dialog is just dismissed.
                        if (fragment.paperDetail != null && !fragment.questions.isEmpty()) {
                            // Score entries for every question that is not a section header
                            ArrayList<QuesScoreQO> questions = new ArrayList<>();
                            for (Question question : activity.paperDetailFragment.questions) {
                                // Each question that is not a section gets one SubQuesScore per
                                // child, numbered from 1. For example, childCount 3 gives entries
                                // 1, 2 and 3, and a question with no children gets an empty list.
                                if (!question.isSection()) {
                                    ArrayList<SubQuesScore> subScores = new ArrayList<>();
                                    if (question.getChildCount() > 0) {
                                        int childCount = question.getChildCount();
                                        for (int number = 1; number <= childCount; number++) {
                                            subScores.add(new SubQuesScore(number));
                                        }
                                    }

                                    int questionId = question.getId();
                                    // The choice flag is sent as 1 for a choice question and 0
                                    // otherwise.
                                    int choice = question.getType().getChoice().booleanValue() ? 1 : 0;
                                    String typeName = question.getType().getName();
                                    int typeId = question.getType().getId();
                                    questions.add(new QuesScoreQO(questionId, choice, typeName, typeId, subScores));
                                }
                            }

                            // The user id is stored encrypted in preferences. It is decrypted here
                            // and parsed to an int when the request is built.
                            String current = BaseUtil.INSTANCE.strDecrypt(PrefsHelper.getString("USER_ID_STRING"));

                            // The last stage that contains the paper's subject gives both names
                            String stageName = "";
                            String subjectName = "";
                            // The loop has no break, so a later stage that contains the subject
                            // overwrites an earlier match. Subject ids are compared as strings
                            // with subjectId. When no stage matches, both names stay empty and are
                            // simply missing from the title.
                            for (StageBean stage : BaseApplication.Companion.getInstance().getStageList()) {
                                Iterable<?> subjects = stage.getSubjects();
                                SubjectBean subject = null;
                                if (subjects != null) {
                                    for (Object candidate : subjects) {
                                        if (Objects.equals(((SubjectBean) candidate).getId(), String.valueOf(activity.subjectId))) {
                                            subject = (SubjectBean) candidate;
                                            break;
                                        }
                                    }
                                }
                                if (subject != null) {
                                    subjectName = subject.getName();
                                    stageName = stage.getStageName();
                                }
                            }

                            long l = System.currentTimeMillis();
                            // The date uses year, month and day with Chinese unit characters, in
                            // the device's default time zone.
                            String time = new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(l));

                            // The title is the date, then the stage and subject names, then the
                            // homework suffix, joined with no separators.
                            String nameStr = time + stageName + subjectName + "作业";

                            PublishOnlineTestRequestBean requestBean = new PublishOnlineTestRequestBean(nameStr, activity.subjectId, "APP", Integer.parseInt(current), 2, questions);

                            // The request is handed to the answer screen through a serialized cache file
                            try {
                                File cacheFile = new File(activity.getCacheDir(), "online_test_data.cache");
                                // Both paths call closeFinally, passing the thrown cause on
                                // failure before rethrowing it, and null on success. The answer
                                // screen is opened only after the object has been fully written.
                                ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(cacheFile));
                                try {
                                    outputStream.writeObject(requestBean);
                                } catch (Throwable cause) {
                                    ViewUtilsBase.closeFinally(outputStream, cause);
                                    throw cause;
                                }
                                ViewUtilsBase.closeFinally(outputStream, null);
                                // The answer screen receives only the cache file path as a string
                                // extra and reads the request from that file.
                                RouterHelper.getInstance().build("/homework/OnlineTestAnswerActivity").withString("online_test_cache_path", cacheFile.getAbsolutePath()).navigation();
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                                activity.showToast("数据处理失败，请稍后重试");
                            }
                        }
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                break;
            }
            default: {
                TeldeTixHomeViewModel viewModel = (TeldeTixHomeViewModel) this.firstArg;
                // This branch has no dialog; the sheet is opened through the coroutine scope and
                // the Compose sheet state instead.
                CoroutineScope coroutineScope = (CoroutineScope) this.secondArg;
                MutableState<Integer> sheetType = (MutableState<Integer>) this.thirdArg;
                ModalBottomSheetState sheetState = (ModalBottomSheetState) this.fourthArg;

                DataAutoTrackHelper.trackViewOnClick(it);

                // The sheet type is reset and the area-change flag cleared before the sheet
                // opens.
                sheetType.setValue(0);
                viewModel.getFilterStatus().getSelectedAreaChange().setValue(false);
                // SheetShowAction.show receives the scope together with the sheet state to open
                // the sheet.
                SheetShowAction.show(coroutineScope, sheetState);

                break;
            }
        }

    }
}
