/*
 * Tests a student's answer sheets as opened from the score ranking. sheetOfWangWu walks from the
 * homework's results through the ranking to the answer detail and returns the fragment on its
 * current page. The tests then correct a recognised answer, pick sheets to take again, or match a
 * sheet to another student, each ending in a backend record or the next screen's intent. The last
 * test builds the sheet picker from a hand-made SheetDetailBean to check what a reused row shows.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callalio.homework.R;
import com.callalio.homework.activity.HomeworkAnswerDetailActivity;
import com.callalio.homework.activity.HomeworkResultActivity;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetActivity;
import com.callalio.homework.activity.HomeworkSelectAnswerSheetToMatchActivity;
import com.callalio.homework.activity.MatchingStudentActivity;
import com.callalio.homework.activity.HomeworkUpLoadDetailActivity;
import com.callalio.homework.bean.ImageListBean;
import com.callalio.homework.bean.SheetDetailBean;
import com.callalio.homework.fragment.StuAnsDetailSheetFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A student's answer sheets: correcting a recognised answer, picking the sheets to take again, and matching a sheet to another student. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkSheetsTest extends AppTest {

    /** 王五's sheet on 三角形单元测验, opened from the score ranking of the homework's results. */
    static StuAnsDetailSheetFragment sheetOfWangWu() throws InterruptedException {
        // ranking opens the homework's results already scrolled to the score ranking.
        HomeworkResultActivity result = HomeworkResultsTest.ranking("三角形单元测验");
        HomeworkResultsTest.tap(result, "王五");
        HomeworkAnswerDetailActivity answers = Robolectric.buildActivity(HomeworkAnswerDetailActivity.class, awaitStarted()).setup().get();
        await("王五's sheet", () -> withText(answers, "90.0") != null);
        // The ViewPager's current item is the page index. The activity's fragment list is indexed
        // the same way, so it gives the shown sheet.
        int page = ((ViewPager) answers.findViewById(R.id.vp_students_answers_sheet)).getCurrentItem();
        return answers.getFragments().get(page);
    }

    /**
     * Returns the result string of the scan record with the id, or null when none has it.
     */
    String result(int scanRecordId) {
        for (JsonElement element : backend.data().getAsJsonArray("scanRecords")) {
            if (element.getAsJsonObject().get("scanRecordId").getAsInt() == scanRecordId) return element.getAsJsonObject().get("result").getAsString();
        }
        return null;
    }

    @Test
    public void aRecognisedAnswerIsCorrectedAndSaved() throws Exception {
        StuAnsDetailSheetFragment sheet = sheetOfWangWu();
        View page = sheet.requireView();
        // The edit button switches the sheet to editing, which makes the answer fields appear.
        page.findViewById(R.id.tvEditInfo).performClick();
        ((RecyclerView) page.findViewById(R.id.rvDetailList)).scrollToPosition(2);
        // After the scroll to position 2, the answer field is awaited until it exists and is
        // shown, so the typed text reaches the visible row.
        await("the answers editable", () -> page.findViewById(R.id.answer) != null && page.findViewById(R.id.answer).isShown());
        ((EditText) page.findViewById(R.id.answer)).setText("C");
        // Saving asks for confirmation, and tapping sure sends the correction.
        page.findViewById(R.id.tvSave).performClick();
        HomeworkResultsTest.tap((AppCompatActivity) sheet.requireActivity(), sheet.getString(R.string.common_sure));
        // The whole stored result string for record 5 is compared, so only the edited answer may
        // differ from the recognised one.
        await("the corrected answer stored", () -> "CBCDABCDABCDABCDAB".equals(result(5)));
    }

    @Test
    public void aCorrectionTheServerRefusesSaysWhy() throws Exception {
        StuAnsDetailSheetFragment sheet = sheetOfWangWu();
        View page = sheet.requireView();
        page.findViewById(R.id.tvEditInfo).performClick();
        ((RecyclerView) page.findViewById(R.id.rvDetailList)).scrollToPosition(2);
        await("the answers editable", () -> page.findViewById(R.id.answer) != null && page.findViewById(R.id.answer).isShown());
        // The recognised result is read before editing so the test can show afterwards that the
        // refused edit left it unchanged.
        String recognised = result(5);
        ((EditText) page.findViewById(R.id.answer)).setText("CD");
        page.findViewById(R.id.tvSave).performClick();
        HomeworkResultsTest.tap((AppCompatActivity) sheet.requireActivity(), sheet.getString(R.string.common_sure));
        // The server's refusal message comes back as a toast.
        await("the refusal", () -> "答案格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(recognised, result(5));
    }

    @Test
    public void theSheetsToTakeAgainArePickedAndTheCameraOpensForThem() throws Exception {
        // Permissions are granted first so the upload step goes to the camera screen without a
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        StuAnsDetailSheetFragment sheet = sheetOfWangWu();
        // This button opens the screen for choosing which sheets to take again.
        sheet.requireView().findViewById(R.id.tvSoftMark).performClick();
        Intent intent = awaitStarted();
        assertEquals(HomeworkSelectAnswerSheetActivity.class.getName(), started(intent));
        HomeworkSelectAnswerSheetActivity select = Robolectric.buildActivity(HomeworkSelectAnswerSheetActivity.class, intent).setup().get();
        // The sheet rows load asynchronously, so the wait lasts until a row's checkbox exists.
        await("王五's sheets", () -> select.findViewById(R.id.checkBox) != null);
        ((CheckBox) select.findViewById(R.id.checkBox)).setChecked(true);
        // Ticking one box adds exactly one sheet to pendingNames.
        assertEquals(1, select.pendingNames.size());
        select.findViewById(R.id.button_upload).performClick();
        Intent camera = awaitStarted();
        assertEquals(HomeworkUpLoadDetailActivity.class.getName(), started(camera));
        // The camera screen gets the homework id through the "homeworkId" extra.
        assertEquals("9002", camera.getStringExtra("homeworkId"));
    }

    @Test
    public void aSheetIsMatchedToAnotherStudentOnlyOnceItIsChosen() throws Exception {
        StuAnsDetailSheetFragment sheet = sheetOfWangWu();
        // The name label opens the screen for choosing a sheet to match.
        sheet.requireView().findViewById(R.id.tvTagName).performClick();
        Intent intent = awaitStarted();
        assertEquals(HomeworkSelectAnswerSheetToMatchActivity.class.getName(), started(intent));
        HomeworkSelectAnswerSheetToMatchActivity choose = Robolectric.buildActivity(HomeworkSelectAnswerSheetToMatchActivity.class, intent).setup().get();
        // Pressing next before any sheet is chosen only shows a toast.
        choose.findViewById(R.id.tv_next_step).performClick();
        assertNotNull("a toast asks for a sheet", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that no screen was opened.
        assertNull("no sheet chosen: nothing opens", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        await("王五's sheets", () -> choose.findViewById(R.id.checkBox) != null);
        // The click on the checkbox chooses the sheet, and next then opens the student list.
        choose.findViewById(R.id.checkBox).performClick();
        choose.findViewById(R.id.tv_next_step).performClick();
        Intent matching = awaitStarted();
        assertEquals(MatchingStudentActivity.class.getName(), started(matching));
        // The chosen sheet's scan record id travels as "scanRecordId". The default 0 would show it
        // missing.
        assertEquals(5, matching.getIntExtra("scanRecordId", 0));
        // the class's students: 刘六 is chosen, and the sheet goes to him once confirmed
        MatchingStudentActivity students = Robolectric.buildActivity(MatchingStudentActivity.class, matching).setup().get();
        await("the class's students", () -> withText(students, "刘六") != null);
        ((View) withText(students, "刘六").getParent()).findViewById(R.id.ivCheckbox).performClick();
        students.findViewById(R.id.tvNext).performClick();
        // The dialog's question text is tapped first, then sure. tap waits for each text before
        // clicking.
        HomeworkResultsTest.tap(students, "确认将该答题卡匹配给该学生吗？");
        HomeworkResultsTest.tap(students, students.getString(R.string.common_sure));
        // The match is done once record 5 carries the chosen student's number.
        await("the sheet matched", () -> backend.data().getAsJsonArray("scanRecords").asList().stream().anyMatch(record ->
                record.getAsJsonObject().get("scanRecordId").getAsInt() == 5 && "0502".equals(record.getAsJsonObject().get("studentNo").getAsString())));
    }

    /** 王五's two sheets: the first ticked, then its row shown for the second (as the list reuses a row scrolled away) has no tick, and only the first is kept. */
    @Test
    public void aRowShownForAnotherSheetShowsThatSheetsTick() throws Exception {
        // Two sheets, named "5" and "12", both start unticked.
        ArrayList<ImageListBean> sheets = new ArrayList<>(Arrays.asList(new ImageListBean("5", "", 90f, "2025-02-24 09:00:00", false),
                new ImageListBean("12", "", 90f, "2025-02-25 09:00:00", false)));
        // The bean is passed as the "sheetBean" extra, so the screen needs no backend call to list
        // the two sheets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkSelectAnswerSheetActivity.class)
                .putExtra("sheetBean", new SheetDetailBean("王五", "9002", "0501", 90f, 2, sheets, "80201", 90f, "", new ArrayList<>()));
        HomeworkSelectAnswerSheetActivity select = Robolectric.buildActivity(HomeworkSelectAnswerSheetActivity.class, intent).setup().get();
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        // Rows are laid out after setup, so the wait lasts until position 0 has a view holder.
        await("王五's sheets", () -> rows.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        ((CheckBox) row.itemView.findViewById(R.id.checkBox)).setChecked(true);
        // Binding the same holder to position 1 reuses the row, as the list does when a row
        // scrolls away. The second sheet's own tick state must then replace the first's.
        rows.getAdapter().bindViewHolder(row, 1);
        // The second sheet was never ticked, so the reused box shows no tick.
        assertFalse(((CheckBox) row.itemView.findViewById(R.id.checkBox)).isChecked());
        // Rebinding neither added the second sheet nor removed the first, so only "5" stays
        // pending.
        assertEquals(Collections.singletonList("5"), select.pendingNames);
    }
}
