/*
 * Checks three rules of the question screens against the seeded backend, each test starting from
 * the teacher that teacherSignedIn prepares. One strips the user's group for subject 11 before
 * loading a detail, one routes to question 59999 and looks for the report dialog, and one opens
 * the chapter screen from a mobile-web link whose query carries the version, textbook, chapter and
 * type. holds searches a dialog's view tree for the report text.
 */
package com.callalio.zujuan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.paper.R;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.activity.QuesDetailActivity;
import com.callalio.paper.fragment.QuesDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The question screens' rules: who sees answers, a link's filters, and what is refused. */
@RunWith(RobolectricTestRunner.class)
public class QuestionRulesTest extends AppTest {

    @Before
    public void teacher() {
        QuestionSelectTest.teacherSignedIn();
    }

    @Test
    public void withoutAMembershipTheAnswerAndAnalysisGiveWayToTheMemberHint() throws Exception {
        // Removing the "11" entry, the subject id that teacherSignedIn stores, leaves the first
        // user without that group, so the detail of 50001 must show the member hint in place of
        // the answer and analysis icons.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("groups").remove("11");
        View bottom = QuestionDetailTest.detail("50001").requireView().findViewById(R.id.bottomBar);
        assertEquals(View.GONE, bottom.findViewById(R.id.answer_info_iv_answer).getVisibility());
        assertEquals(View.GONE, bottom.findViewById(R.id.answer_info_iv_parse).getVisibility());
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.answer_info_ll_need_member_hint).getVisibility());
    }

    @Test
    public void aQuestionThatIsGoneIsReported() throws Exception {
        // The extras QUESTION_ID and subject_id travel on the intent that awaitStarted returns,
        // and the detail activity is built from that same intent so it receives them.
        ARouter.getInstance().build("/paper/QuesDetailActivity").withString("QUESTION_ID", "59999").withInt("subject_id", 11).navigation();
        Robolectric.buildActivity(QuesDetailActivity.class, awaitStarted()).setup();
        await("the report", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog is null until some dialog has been shown, so the null check keeps
            // the condition false rather than throwing while the lookup runs.
            return dialog != null && holds(dialog.getWindow().getDecorView(), "试题不存在");
        });
    }

    /** The tip closes itself after a moment and may be gone by the time it is looked at: its text is looked for shown or not. */
    private static boolean holds(View root, String text) {
        // A depth-first walk: contentEquals compares the CharSequence's characters, so a styled
        // text with the same characters matches too, and the first matching child ends the walk.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return true;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aLinksChapterAndTypeNarrowTheList() throws Exception {
        ARouter.getInstance().build("/paper/ChapterSelectQuesActivity").withBoolean("IS_FROM_M_WEB", true)
                .withString("M_WEB_URI", "https://m.example.com/chapter?text_version=301&sub_text_version=3011&chapters=30112&types=3").navigation();
        Intent intent = awaitStarted();
        ChapterSelectQuesActivity chapter = Robolectric.buildActivity(ChapterSelectQuesActivity.class, intent).setup().get();
        // Against chapter12's list for the same chapter (50001, 50006 and 50007 shown, 50003 not),
        // the types filter keeps 50007 and removes 50001 and 50006, and 50003 must stay out.
        await("the chapter's answer questions", () -> QuestionSelectTest.lists(chapter.getQuestions(),
                QuestionSelectTest.of(50007), QuestionSelectTest.of(50001, 50006, 50003)));
    }
}
