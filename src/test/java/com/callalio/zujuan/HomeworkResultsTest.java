/*
 * Drives the homework results screen end to end under Robolectric. results reaches it by clicking
 * the homework's row on the homework tab, and the tests then switch its ViewPager to the
 * statistics page (0), the scan records page (1) or the details page (2). Each step that leaves a
 * screen takes the intent from awaitStarted, checks its target class, and builds the next activity
 * from that same intent. Loading is asynchronous, so every check waits with await for text or
 * backend data. Effects on the server are read back from backend.data(), and the static helpers
 * are reused by HomeworkSheetsTest.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AudioQuestionAdapter;
import app.adapter.MultiTypeItem;
import com.callalio.common.bean.Question;
import com.callalio.common.view.LimitHeightLayout;
import com.callalio.homework.R;
import com.callalio.homework.activity.HomeworkAnswerDetailActivity;
import com.callalio.homework.activity.HomeworkResultActivity;
import com.callalio.homework.activity.MatchingStudentActivity;
import com.callalio.homework.fragment.HomeworkStatisticsFragment;
import com.callalio.main.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Homework results: from a homework of the homework tab, its statistics, ranking, scan records and sheets. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkResultsTest extends AppTest {

    /** The results screen of the homework row with the name, opened from the homework tab. */
    static HomeworkResultActivity results(String name) throws InterruptedException {
        // HomeworkTest.homeworkTab supplies the main activity already showing the homework list;
        // withText finds the view showing the name.
        MainActivity main = HomeworkTest.homeworkTab();
        View row = withText(main, name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop above has climbed from the text up to the RecyclerView's direct child, so the
        // click lands on the row, where list rows keep their listener.
        row.performClick();
        // awaitStarted waits for the next started intent, and started gives the class name it
        // targets, which is compared with the expected activity.
        Intent intent = awaitStarted();
        assertEquals(HomeworkResultActivity.class.getName(), started(intent));
        // Building from the captured intent hands the new activity the extras the app sent, so it
        // loads the same homework.
        return Robolectric.buildActivity(HomeworkResultActivity.class, intent).setup().get();
    }

    /** The tapped view's own listener or the nearest parent's (list rows listen on the row). */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The loop stops at the first view with a listener or at the topmost View. If no view has
        // a listener, the click goes to that topmost View.
        view.performClick();
    }

    static void tap(AppCompatActivity activity, String text) throws InterruptedException {
        // The text may only appear after data arrives, so the wait comes before the lookup; the
        // quoted text names the wait in a timeout failure.
        await("\"" + text + "\"", () -> withText(activity, text) != null);
        tap(withText(activity, text));
    }

    /**
     * Scans the backend's scanRecords array for the id and returns that record, or null when no
     * record has it.
     */
    JsonObject record(int scanRecordId) {
        for (JsonElement element : backend.data().getAsJsonArray("scanRecords")) {
            if (element.getAsJsonObject().get("scanRecordId").getAsInt() == scanRecordId) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * The homework's statistics (a row opens the results on the page of its position), their
     * average shown, scrolled down to the score ranking.
     */
    static HomeworkResultActivity ranking(String name) throws InterruptedException {
        HomeworkResultActivity result = results(name);
        ((androidx.viewpager.widget.ViewPager) result.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Waits for values on the statistics page that show its data has loaded, then checks a
        // second value on the same page.
        await("the statistics", () -> withText(result, "85.0") != null);
        assertNotNull(withText(result, "90.0"));
        ((RecyclerView) result.findViewById(R.id.rv_homework_stats)).scrollToPosition(6);
        // RecyclerView only lays out rows near the visible range. After the scroll to position 6,
        // the wait needs both the ranked name and its score to be found before going on.
        await("the ranking", () -> withText(result, "王五") != null && withText(result, "80") != null);
        return result;
    }

    @Test
    public void aHomeworksStatisticsRankTheStudentsAndOneStudentsAnswersOpenFromTheRanking() throws Exception {
        HomeworkResultActivity result = ranking("三角形单元测验");
        // tap waits for the name, then clicks the nearest view with a listener, which is the
        // ranking row.
        tap(result, "王五");
        Intent intent = awaitStarted();
        assertEquals(HomeworkAnswerDetailActivity.class.getName(), started(intent));
        HomeworkAnswerDetailActivity answers = Robolectric.buildActivity(HomeworkAnswerDetailActivity.class, intent).setup().get();
        // The answer sheet loads asynchronously, so a value from it is awaited rather than
        // asserted at once.
        await("王五's sheet", () -> withText(answers, "90.0") != null);
    }

    @Test
    public void theStatisticsPhotoButtonOpensTheCameraOnce() throws Exception {
        // With both permissions granted beforehand, the photo button goes straight to the camera
        // intent instead of a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeworkResultActivity result = ranking("三角形单元测验");
        for (Fragment page : result.getSupportFragmentManager().getFragments()) {
            // Only the HomeworkStatisticsFragment among the manager's fragments gets the click, so
            // the button is pressed once.
            if (page instanceof HomeworkStatisticsFragment) page.requireView().findViewById(R.id.iv_take_photo).performClick();
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, awaitStarted().getAction());
        // Running the main looper's pending tasks lets any second start happen. The null check
        // after it proves the camera was asked for only once.
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theScanRecordsListTheSheetsAndAnUnmatchedSheetIsMatchedToAStudent() throws Exception {
        // Page 1 of the pager is the scan records list.
        HomeworkResultActivity result = results("三角形单元测验");
        ((androidx.viewpager.widget.ViewPager) result.findViewById(R.id.view_pager)).setCurrentItem(1);
        await("the unmatched sheet", () -> withText(result, "姓名/学号异常") != null);
        // tap climbs from the unmatched label to the view holding the click listener.
        tap(result.findViewById(R.id.tvUnmatch));
        Intent intent = awaitStarted();
        assertEquals(MatchingStudentActivity.class.getName(), started(intent));
        MatchingStudentActivity matching = Robolectric.buildActivity(MatchingStudentActivity.class, intent).setup().get();
        await("the class's students", () -> withText(matching, "孙七") != null);
        View row = withText(matching, "孙七");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The checkbox is looked up inside the chosen student's row, so only that student is
        // ticked.
        row.findViewById(R.id.ivCheckbox).performClick();
        matching.findViewById(R.id.tvNext).performClick();
        // The next step asks for confirmation, and tapping the sure text in the dialog sends the
        // match.
        tap(matching, matching.getString(R.string.common_sure));
        // The match reaches the server asynchronously. Its status turns to SUCCESS, and the record
        // then carries the chosen student's id.
        await("the sheet matched", () -> "SUCCESS".equals(record(7).get("status").getAsString()));
        assertEquals(80203, record(7).get("studentId").getAsInt());
    }

    /** 作业详情 of the homework, its questions listed. */
    static RecyclerView details(String name) throws InterruptedException {
        // Page 2 of the pager is the details tab.
        HomeworkResultActivity result = results(name);
        ((androidx.viewpager.widget.ViewPager) result.findViewById(R.id.view_pager)).setCurrentItem(2);
        // the type's heading and its ten questions (with the sheet's images)
        await("the questions by type", () -> result.findViewById(R.id.rvContent) instanceof RecyclerView
                && ((RecyclerView) result.findViewById(R.id.rvContent)).getAdapter().getItemCount() > 10);
        // The wait above needs more than ten items, a heading and the questions, so the list
        // returned is already filled.
        return result.findViewById(R.id.rvContent);
    }

    /** The row of the detail's question of the number. */
    static View question(RecyclerView list, int number) throws Exception {
        // The adapter mixes item kinds. Only items whose data is a Question are matched.
        List<MultiTypeItem> items = ((AudioQuestionAdapter) list.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            // The body must start with the number, a dot and a space. Number 1 matches "1. ..."
            // but not "10. ...", since "10" is followed by "0", not ". ".
            if (items.get(i).getData() instanceof Question && ((Question) items.get(i).getData()).getBody().startsWith(number + ". ")) {
                // QuestionSelectTest.row turns the adapter position i into its row view.
                return QuestionSelectTest.row(list, i);
            }
        }
        // A number with no matching question fails the test instead of returning null.
        throw new AssertionError("no question " + number);
    }

    /** 作业详情: the homework's questions by type. */
    @Test
    public void theDetailTabListsTheHomeworksQuestionsByType() throws Exception {
        // details itself waits for the heading and the ten questions, so no further assertion is
        // needed.
        details("三角形单元测验");
    }

    /** 作业详情: a question's recording plays and pauses from its player row; a question without one has none. */
    @Test
    public void aDetailQuestionsRecordingPlaysAndPauses() throws Exception {
        RecyclerView list = details("三角形单元测验");
        // isShown is false when the button or any ancestor is not visible, so question 2's row has
        // no usable player.
        assertFalse("no recording, no player", question(list, 2).findViewById(R.id.ib_play).isShown());
        View row = question(list, 1);
        // The recording is served by the local test backend on its port.
        String audio = "http://127.0.0.1:" + backend.port() + "/audio/the-fox-and-the-grapes.wav";
        // ShadowMediaPlayer plays only sources it has been told about. This one is registered with
        // a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(2000, 0));
        AudioQuestionAdapter adapter = (AudioQuestionAdapter) list.getAdapter();
        row.findViewById(R.id.ib_play).performClick();
        // mediaPlayer is checked for null first because the adapter may set it only after playback
        // starts.
        await("the recording playing", () -> adapter.mediaPlayer != null && adapter.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(audio), Shadows.shadowOf(adapter.mediaPlayer).getDataSource());
        // The 2000 ms registered above is shown as whole minutes and seconds: 0 minutes and 2
        // seconds give "00:02".
        assertEquals("00:02", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        row.findViewById(R.id.ib_play).performClick();
        // A second click on the same button pauses the player it started.
        assertFalse("paused", adapter.mediaPlayer.isPlaying());
    }

    /** 作业详情: a tap on a question's body shows the whole of it, a second tap limits it again. */
    @Test
    public void aDetailQuestionsBodyExpandsAndCollapsesOnATap() throws Exception {
        // The question's content view sits inside a LimitHeightLayout, its direct parent, whose
        // expand flag the taps toggle.
        View body = question(details("三角形单元测验"), 2).findViewById(R.id.zujuan_question);
        LimitHeightLayout limit = (LimitHeightLayout) body.getParent();
        body.performClick();
        // Each click on the body flips the flag: the first expands, the second collapses.
        assertTrue("expanded", limit.getExpand());
        body.performClick();
        assertFalse("collapsed", limit.getExpand());
    }
}
