/*
 * Adds every eligible question of the open paper to the question basket in one request; any mode
 * other than 0 only shows a fixed toast. The add needs a logged-in user and subject access. It
 * then marks the fragment's basket source and position, builds one basket entry per eligible
 * question and hands the batch to the basket view model.
 */
package app.listeners;

import android.view.View;

import com.soldatix.autotrack.android.sdk.DataAutoTrackHelper;
import com.callalio.common.bean.ExtBody;
import com.callalio.common.bean.KnowledgeBean;
import com.callalio.common.bean.NewQuestionBasketCenterBody;
import com.callalio.common.bean.QuesBasketBody;
import com.callalio.common.bean.Question;
import com.callalio.paper.fragment.PaperDetailFragment;

import java.util.ArrayList;

import app.playback.CodeRegistry;

public final class PaperDetailBasketListener implements View.OnClickListener {
    public final int mode;
    public final PaperDetailFragment fragment;

    public PaperDetailBasketListener(PaperDetailFragment paperDetailFragment, int i) {
        this.mode = i;
        this.fragment = paperDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PaperDetailFragment paperDetailFragment = fragment;
                PaperDetailFragment.Companion companion = PaperDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                if (paperDetailFragment.loggedIn) {
                    // Without access nothing more happens here, and a signed-out user only has the
                    // loading indicator hidden.
                    if (paperDetailFragment.checkSubjectAccess(paperDetailFragment.subjectId, 1)) {
                        // Source and position -1 are stored on the fragment before the request is
                        // built; the source is read back below for the request body.
                        paperDetailFragment.basketSource = "ADD_QUES";
                        paperDetailFragment.basketPosition = -1;
                        ArrayList list = new ArrayList<>();
                        int i = 0;
                        for (Question question : paperDetailFragment.questions) {
                            i++;
                            // Skip sections and questions already in the basket
                            if (!question.isSection() && i <= paperDetailFragment.questions.size()
                                    && !paperDetailFragment.basketQuestionIds.contains(question.getId())) {
                                ArrayList<KnowledgeBean> knowledges = question.getKnowledges();
                                ExtBody body = null;
                                // An extra body is attached only when the question has at least
                                // three knowledge points, and it uses the third. For example,
                                // points [A, B, C, D] give C's id and name with the type's choice
                                // flag and the title, while [A, B] give null.
                                if ((knowledges != null && !knowledges.isEmpty() ? 0 : 1) == 0
                                        && knowledges.size() > 2) {
                                    int id = knowledges.get(2).getId();
                                    String name = knowledges.get(2).getName();
                                    Boolean choice = question.getType().getChoice();
                                    boolean booleanValue = choice;
                                    String title = question.getTitle();
                                    body = new ExtBody(id, name, booleanValue, title);
                                }
                                int id = question.getId();
                                String from = question.getFrom();
                                int typeId = question.getType().getId();
                                String name = question.getType().getName();
                                int childCount = question.getChildCount();
                                Question.DiffBean diff = question.getDiff();
                                // Each entry carries the question id, origin, type id and name,
                                // child count and difficulty, along with the fixed status "CHECK"
                                // and an empty string.
                                list.add(new QuesBasketBody(id, from, "CHECK", "", typeId, name, childCount, diff,
                                        body));
                            }
                        }
                        // If nothing is eligible, because every entry is a section or already in
                        // the basket, the user gets a toast and no request is made.
                        if (list.isEmpty()) {
                            paperDetailFragment.showToast("\u8bf7\u52ff\u91cd\u590d\u6dfb\u52a0");
                        } else {
                            int subjectId = paperDetailFragment.subjectId;
                            String source = paperDetailFragment.basketSource;
                            CodeRegistry session = CodeRegistry.INSTANCE;
                            // The basket's version comes from the shared registry, not from the fragment.
                            long userId = CodeRegistry.lastUpdateTime;
                            // The request carries the subject, the source set above, the
                            // registry's timestamp and the collected entries; its two remaining
                            // arguments are null.
                            NewQuestionBasketCenterBody body = new NewQuestionBasketCenterBody(subjectId, source, userId,
                                    null, list, null);
                            paperDetailFragment.getBasketViewModel().addQuestions(body);
                        }
                    }
                } else {
                    paperDetailFragment.hideLoading();
                }
                return;
            }
            default: {
                PaperDetailFragment paperDetailFragment = fragment;
                PaperDetailFragment.Companion companion = PaperDetailFragment.Companion;
                DataAutoTrackHelper.trackViewOnClick(view);
                // This is the same fixed-string toast that the other paper-detail listeners show
                // in their default mode.
                paperDetailFragment.showToast(paperDetailFragment.getString(2131821234));
                return;
            }
        }
    }
}
