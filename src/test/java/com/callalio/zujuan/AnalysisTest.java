package com.callalio.zujuan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.paper.R;
import com.callalio.paper.activity.StudentAnalysisActivity;
import com.callalio.paper.dialog.KnowledgeAnalysisDialog;
import com.callalio.paper.dialog.KnowledgeAnalysisStudentDialog;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Part J2, job 7: a class's results by knowledge point, and its students' by each weak point. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AnalysisTest extends AppTest {

    /** The learning analysis of the teacher's junior-school maths, opened by its route. */
    private StudentAnalysisActivity analysis() throws InterruptedException {
        MeTest.signInAsTeacher();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putInt2("STUDY_LEVEL_ID", 2);
        ARouter.getInstance().build("/paper/StudentAnalysisActivity").navigation();
        StudentAnalysisActivity page = Robolectric.buildActivity(StudentAnalysisActivity.class, awaitStarted()).setup().get();
        await("the analysis", () -> withText(page, "初二(3)班") != null && ((RecyclerView) page.findViewById(R.id.rv)).getAdapter() != null
                && ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount() >= 3);
        return page;
    }

    @Test
    public void aClassWithoutWeakPointsShowsItsHomeworkAndTheExplanation() throws Exception {
        StudentAnalysisActivity page = analysis();
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.knowledge_empty).getVisibility());
        page.findViewById(R.id.knowledge_explain).performClick();
        assertNotNull(ClassTest.dialog(page, KnowledgeAnalysisDialog.class));
    }

    @Test
    public void weakPointsAreListedAndEachShowsItsStudentsByLevel() throws Exception {
        backend.data().getAsJsonArray("scanRecords").add(JsonParser.parseString(
                "{\"scanRecordId\": 91, \"homeworkId\": \"9001\", \"studentId\": 80103, \"studentNo\": \"0303\", \"result\": \"DDDDDDDDDD\", \"status\": \"SUCCESS\", \"createTime\": \"2025-03-04 10:00:00\"}"));
        backend.data().getAsJsonArray("scanRecords").add(JsonParser.parseString(
                "{\"scanRecordId\": 92, \"homeworkId\": \"9001\", \"studentId\": 80104, \"studentNo\": \"0304\", \"result\": \"DDDDDDDDDD\", \"status\": \"SUCCESS\", \"createTime\": \"2025-03-04 10:00:00\"}"));
        StudentAnalysisActivity page = analysis();
        await("the weak points", () -> withText(page, "50.0%") != null);
        assertNotNull(withText(page, "56.3%"));
        assertNull(withText(page, "一次函数的性质"));

        View row = withText(page, "50.0%");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.checkbox_btn).performClick();
        View students = ClassTest.dialog(page, KnowledgeAnalysisStudentDialog.class);
        await("the students below 60%", () -> withText(students, "张三(0.0%)") != null);
        assertNotNull(withText(students, "赵四(0.0%)"));
    }
}
