/*
 * Robolectric tests of the student analysis page, opened through its ARouter route against
 * backend.data(). They cover the page's class filter, weak-point rows, student dialog, and the
 * training paper built from the analysis. analysis() and trainingPaper() are the shared entry
 * points: each signs in as a teacher, starts pages from the intents awaitStarted returns, and
 * awaits their data before returning. Tests that need other data seed backend.data() before
 * calling them. swaps and ticks find Compose nodes by content description and by the Selected
 * property.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.common.bean.Question;
import com.callalio.paper.R;
import com.callalio.paper.activity.ObleDexKnowledgeActivity;
import com.callalio.paper.activity.ObleDexTrainingActivity;
import com.callalio.paper.activity.StudentAnalysisActivity;
import com.callalio.paper.dialog.KnowledgeAnalysisDialog;
import com.callalio.paper.dialog.KnowledgeAnalysisStudentDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A class's results by knowledge point, its students' by each weak point, and a training paper of its points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AnalysisTest extends AppTest {

    /** The learning analysis of the teacher's junior-school maths, opened by its route. */
    private StudentAnalysisActivity analysis() throws InterruptedException {
        // Subject 11 and stage 2 are stored before the route, so the page reads them as it starts;
        // the next test keeps the subject but stores stage 3.
        MeTest.signInAsTeacher();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putInt2("STUDY_LEVEL_ID", 2);
        // The route only asks for the start. awaitStarted yields the intent it produced, and setup
        // drives that activity through create, start and resume.
        ARouter.getInstance().build("/paper/StudentAnalysisActivity").navigation();
        StudentAnalysisActivity page = Robolectric.buildActivity(StudentAnalysisActivity.class, awaitStarted()).setup().get();
        // Waits for the class label and at least three rows; an adapter may be set before its
        // items arrive, hence the count check.
        await("the analysis", () -> withText(page, "初二(3)班") != null && ((RecyclerView) page.findViewById(R.id.rv)).getAdapter() != null
                && ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount() >= 3);
        return page;
    }

    /** A stored subject that the stored stage does not list: the analysis opens on the stage, with no loading left over it. */
    @Test
    public void aSubjectOutsideTheStoredStageOpensTheAnalysis() throws Exception {
        MeTest.signInAsTeacher();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putInt2("STUDY_LEVEL_ID", 3);
        ARouter.getInstance().build("/paper/StudentAnalysisActivity").navigation();
        StudentAnalysisActivity page = Robolectric.buildActivity(StudentAnalysisActivity.class, awaitStarted()).setup().get();
        // Awaits the stage's name on the subject label, then settle lets pending work finish
        // before the dialog is checked.
        await("the stage", () -> ((TextView) page.findViewById(R.id.tv_subject)).getText().toString().startsWith("高中"));
        settle();
        // getLatestDialog is the last dialog created; this expects one to exist and to be hidden,
        // so a loading dialog left open fails here.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With the default data no point is weak: exactly three homework rows, where analysis() waited
     * for at least three, the empty note shown, and the explain control opening
     * KnowledgeAnalysisDialog.
     */
    @Test
    public void aClassWithoutWeakPointsShowsItsHomeworkAndTheExplanation() throws Exception {
        StudentAnalysisActivity page = analysis();
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.knowledge_empty).getVisibility());
        page.findViewById(R.id.knowledge_explain).performClick();
        assertNotNull(ClassTest.dialog(page, KnowledgeAnalysisDialog.class));
    }

    /** The analysis opens, with its shares of the wrong questions, where the device writes decimals with a comma. */
    @Test
    public void theWrongQuestionSharesShowWhereDecimalsTakeAComma() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // Locale is process-wide, so it is restored in finally even when an assertion fails,
        // leaving later tests on their own default.
        try {
            StudentAnalysisActivity page = analysis();
            await("the shares", () -> page.findViewById(R.id.tv_bar_result1) != null && page.findViewById(R.id.tv_bar_result1).isShown());
            // Only the start of the text is compared, so the share's number may be written with
            // either decimal separator.
            assertTrue(((TextView) page.findViewById(R.id.tv_bar_result1)).getText().toString().startsWith("优秀"));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The class filter: a class picked and 确定 close it and reload the analysis for that class (its dismissal restyles the filter's label). */
    @Test
    public void theClassFilterIsConfirmed() throws Exception {
        StudentAnalysisActivity page = analysis();
        page.findViewById(R.id.tv_class).performClick();
        // The filter's content view is searched rather than the activity's views, since the class
        // list sits in it.
        View filter = page.getStageSubjectConditionRepository().getContentView();
        await("the classes", () -> withText(filter, "八年级初二(5)班") != null);
        View other = withText(filter, "八年级初二(5)班");
        while (!(other.getParent() instanceof RecyclerView)) other = (View) other.getParent();
        other.performClick();
        // 确定 closes the filter and the label drops the grade prefix: the row reads 八年级初二(5)班, the
        // label 初二(5)班, and the selected class id is 802.
        filter.findViewById(R.id.tv_select_classes).performClick();
        assertFalse(page.getStageSubjectConditionRepository().isShowing());
        assertEquals("初二(5)班", ((TextView) page.findViewById(R.id.tv_class)).getText().toString());
        assertEquals(802, page.getSelectedClass().getClassId());
    }

    @Test
    public void weakPointsAreListedAndEachShowsItsStudentsByLevel() throws Exception {
        // Two more successful scan records for homework 9001 are added before the page loads.
        // Without them no weak point is listed, as the previous test shows.
        backend.data().getAsJsonArray("scanRecords").add(JsonParser.parseString(
                "{\"scanRecordId\": 91, \"homeworkId\": \"9001\", \"studentId\": 80103, \"studentNo\": \"0303\", \"result\": \"DDDDDDDDDD\", \"status\": \"SUCCESS\", \"createTime\": \"2025-03-04 10:00:00\"}"));
        backend.data().getAsJsonArray("scanRecords").add(JsonParser.parseString(
                "{\"scanRecordId\": 92, \"homeworkId\": \"9001\", \"studentId\": 80104, \"studentNo\": \"0304\", \"result\": \"DDDDDDDDDD\", \"status\": \"SUCCESS\", \"createTime\": \"2025-03-04 10:00:00\"}"));
        StudentAnalysisActivity page = analysis();
        // Rows are found by their percentage text; the absent name checks that a point not counted
        // as weak stays off the list.
        await("the weak points", () -> withText(page, "50.0%") != null);
        assertNotNull(withText(page, "56.3%"));
        assertNull(withText(page, "一次函数的性质"));

        View row = withText(page, "50.0%");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The row's checkbox_btn opens the student dialog, whose entries give each student's own
        // rate in parentheses.
        row.findViewById(R.id.checkbox_btn).performClick();
        View students = ClassTest.dialog(page, KnowledgeAnalysisStudentDialog.class);
        await("the students below 60%", () -> withText(students, "张三(0.0%)") != null);
        assertNotNull(withText(students, "赵四(0.0%)"));
    }

    /** The students of a weak point, shown when the screen turns, show on the turned screen (listing none). */
    @Test
    public void theStudentsDialogOutlivesATurn() throws Exception {
        // No subject or stage is stored here, and the dialog is shown directly with an empty list
        // rather than from a row.
        MeTest.signInAsTeacher();
        ARouter.getInstance().build("/paper/StudentAnalysisActivity").navigation();
        ActivityController<StudentAnalysisActivity> page = Robolectric.buildActivity(StudentAnalysisActivity.class, awaitStarted()).setup();
        new KnowledgeAnalysisStudentDialog(new ArrayList<>()).show(page.get().getSupportFragmentManager().beginTransaction(), null);
        // settle lets the transaction commit before recreate; the dialog is then looked up on
        // page.get(), the recreated activity.
        settle();
        page.recreate();
        assertNotNull(ClassTest.dialog(page.get(), KnowledgeAnalysisStudentDialog.class));
    }

    /** The training paper of the class's points, made from the analysis (the points shown by their names, all confirmed). */
    private ObleDexTrainingActivity trainingPaper() throws Exception {
        StudentAnalysisActivity page = analysis();
        // no_data_tv is this page's training-paper entry and must be visible before the click.
        View training = page.findViewById(R.id.no_data_tv);
        assertTrue(training.isShown());
        training.performClick();
        ObleDexKnowledgeActivity points = Robolectric.buildActivity(ObleDexKnowledgeActivity.class, awaitStarted()).setup().get();
        // the points to train are shown by their names
        SmartPaperTest.await(points, "一次函数的图像");
        // No node's text may start with "Knowledge(", the form a Kotlin data class's toString
        // takes, so each point shows by its name.
        for (SemanticsNode node : SmartPaperTest.nodes(points)) assertFalse(SmartPaperTest.text(node).startsWith("Knowledge("));
        SmartPaperTest.tap(points, "确认");
        // 确认 starts the training page; the intent is checked to target ObleDexTrainingActivity and
        // is then used to build it.
        Intent intent = awaitStarted();
        assertEquals(ObleDexTrainingActivity.class.getName(), started(intent));
        ObleDexTrainingActivity paper = Robolectric.buildActivity(ObleDexTrainingActivity.class, intent).setup().get();
        List<Question> questions = paper.getViewModel().getMainStatus().getQuesList();
        // one question of each of the class's three points
        await("the paper", () -> SmartPaperTest.ids(questions).equals(Arrays.asList(50601, 50604, 50606)));
        return paper;
    }

    /**
     * Starts from questions 50601, 50604 and 50606. The first card's swap lists its point's two
     * other questions; ticking the first and tapping 替换 puts 50602 in place of 50601 and leaves
     * the other two untouched.
     */
    @Test
    public void aTrainingPaperOfTheClasssPointsIsMadeAndAQuestionSwappedForAnotherOfItsPoint() throws Exception {
        ObleDexTrainingActivity paper = trainingPaper();
        List<Question> questions = paper.getViewModel().getMainStatus().getQuesList();
        // The swap action appears only once the cards are composed, so it is awaited before the
        // tap.
        await("the first question's swap", () -> !swaps(paper).isEmpty());

        SmartPaperTest.tap(swaps(paper).get(0));
        await("the point's other questions", () -> ticks(paper).size() == 2);
        SmartPaperTest.tap(ticks(paper).get(0));
        SmartPaperTest.tap(paper, "替换");
        await("the swap", () -> SmartPaperTest.ids(questions).equals(Arrays.asList(50602, 50604, 50606)));
    }

    @Test
    public void aTrainingQuestionIsCollectedPutInTheBasketAndItsDetailOpened() throws Exception {
        ObleDexTrainingActivity paper = trainingPaper();
        // The first user's record in backend.data(), read after the taps to see what the server
        // stored.
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        SmartPaperTest.tap(SmartPaperTest.described(paper, "collect").get(0));
        // The stored collection keeps ids as JSON strings, so the quoted form is searched.
        await("the question collected", () -> String.valueOf(user.get("collectedQues")).contains("\"50601\""));
        SmartPaperTest.tap(SmartPaperTest.described(paper, "addToBasket").get(0));
        // The basket is kept per subject under key "11", the subject analysis() stored, and its
        // entries carry numeric ids.
        await("the question in the basket", () -> String.valueOf(user.getAsJsonObject("baskets").get("11")).contains("\"id\":50601"));
        // the analytics that the splash starts, which the detail page reports to
        com.soldatix.autotrack.android.sdk.DataAPI.init(com.callalio.common.base.BaseApplication.getInstance(), "", "YOUR_DATA_API_APP_KEY");
        // 详情 opens the first question's detail; awaitStarted yields that page's intent.
        SmartPaperTest.tap(SmartPaperTest.all(paper, "详情").get(0));
        Intent intent = awaitStarted();
        // The detail gets the question id as a string extra and shows the knowledge name of the
        // point the question came from.
        assertEquals("50601", intent.getStringExtra("QUESTION_ID"));
        assertEquals("一次函数的图像", QuestionDetailTest.detail(intent).getDetailResponse().getKnowledgeInfo());
    }

    /** Questions the user collected show so on the training paper and among a swap's candidates: collect takes each out. */
    @Test
    public void collectedTrainingQuestionsAreUncollected() throws Exception {
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // Two questions are marked collected before the paper opens, so the first collect tap on
        // 50601 removes it rather than adding it.
        user.add("collectedQues", JsonParser.parseString("[\"50601\", \"50602\"]"));
        ObleDexTrainingActivity paper = trainingPaper();
        SmartPaperTest.tap(SmartPaperTest.described(paper, "collect").get(0));
        await("50601 uncollected", () -> !String.valueOf(user.get("collectedQues")).contains("\"50601\""));
        await("the first question's swap", () -> !swaps(paper).isEmpty());
        SmartPaperTest.tap(swaps(paper).get(0));
        await("the point's other questions", () -> ticks(paper).size() == 2);
        SmartPaperTest.tap(ticks(paper).get(0));
        SmartPaperTest.tap(paper, "替换");
        // The question list is read again from the view model at each check.
        await("the swap", () -> SmartPaperTest.ids(paper.getViewModel().getMainStatus().getQuesList()).equals(Arrays.asList(50602, 50604, 50606)));
        // After the swap the first card is 50602, which is also collected, so the same tap
        // uncollects it too.
        SmartPaperTest.tap(SmartPaperTest.described(paper, "collect").get(0));
        await("50602 uncollected", () -> !String.valueOf(user.get("collectedQues")).contains("\"50602\""));
    }

    /** The questions' 换一题 actions (the question card's change icon). */
    private static List<SemanticsNode> swaps(Activity activity) {
        return SmartPaperTest.described(activity, "changeQuestion");
    }

    /** The candidates' ticks in the swap sheet. */
    private static List<SemanticsNode> ticks(Activity activity) {
        // Drawn first so the swap sheet's nodes are in the semantics tree before it is read.
        draw(activity);
        List<SemanticsNode> ticks = new ArrayList<>();
        for (SemanticsNode node : SmartPaperTest.nodes(activity)) {
            // A node counts as a tick when it carries the Selected property at all, true or false;
            // getOrNull returns null only when the property is absent.
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getSelected()) != null) ticks.add(node);
        }
        return ticks;
    }
}
