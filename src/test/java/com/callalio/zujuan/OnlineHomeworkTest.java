/*
 * Reaches the homework module's online-homework screens by three paths: a web page's JavaScript
 * bridge sends a route, an app link is handed to the main screen in extras, or the summer
 * challenge is built directly. openFromWebPage and link build those two entry intents. Each test
 * then captures the started intent, checks its target class and builds that activity, waiting on
 * text the backend's data fills in. Preferences for study level, subject and subject id are
 * written before the screens that read them are built.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.activity.WebActivity;
import com.callalio.common.view.CommonTextTabLayout;
import com.callalio.homework.R;
import com.callalio.homework.activity.OnlineHomeworkCorrectListActivity;
import com.callalio.homework.activity.OnlineHomeworkStatisticsActivity;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.activity.PublishOnlineHomeworkActivity;
import com.callalio.homework.activity.SummerChallengeActivity;
import com.callalio.homework.activity.WorkChooseActivity;
import com.callalio.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The online-homework pages of another version that this version's web pages can open by their routes
 * (the bridge hands no homework id, and nothing else opens them): the statistics, the reply list and the publish page.
 * An app link opens the marking and statistics of one homework; the summer challenge starts.
 * The link reaches a main screen that already shows; the marking's third tab counts the replies waiting for submission.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineHomeworkTest extends AppTest {
    /**
     * Builds the homework web page and takes the object it registered as the "android" JavaScript
     * interface. It then calls goToNative with a JSON string literal whose content is escaped
     * JSON: route /x is sent as "{\"target\":\"/x\"}". The start that call triggers is returned.
     */
    private static Intent openFromWebPage(String route) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("TITLE", "作业").putExtra("URL", "https://h5.example/app-h5/html/homework.html").putExtra("NEED_USER_INFO", true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(web.getWebView()).getJavascriptInterface("android");
        bridge.goToNative("\"{\\\"target\\\":\\\"" + route + "\\\"}\"");
        return awaitStarted();
    }

    @Test
    public void aWebPageOpensTheOnlineHomeworksStatisticsRepliesAndPublishPage() throws Exception {
        MeTest.signInAsTeacher();
        // The publish page builds its default title from these two values, so they must be stored
        // before that page is created.
        PrefsHelper.putString2("STUDY_LEVEL", "初中");
        PrefsHelper.putString2("SUBJECT", "数学");

        Intent statistics = openFromWebPage("/homework/activity/OnlineHomeworkStatisticsActivity");
        assertEquals(OnlineHomeworkStatisticsActivity.class.getName(), started(statistics));
        OnlineHomeworkStatisticsActivity page = Robolectric.buildActivity(OnlineHomeworkStatisticsActivity.class, statistics).setup().get();
        await("the statistics' sections", () -> withText(page, "知识点正确率") != null && withText(page, "题目得分率") != null);
        settle();

        Intent replies = openFromWebPage("/homework/activity/OnlineHomeworkCorrectListActivity");
        assertEquals(OnlineHomeworkCorrectListActivity.class.getName(), started(replies));
        Robolectric.buildActivity(OnlineHomeworkCorrectListActivity.class, replies).setup();
        settle();

        Intent publish = openFromWebPage("/homework/activity/PublishOnlineHomeworkActivity");
        assertEquals(PublishOnlineHomeworkActivity.class.getName(), started(publish));
        PublishOnlineHomeworkActivity publishPage = Robolectric.buildActivity(PublishOnlineHomeworkActivity.class, publish).setup().get();
        Calendar today = Calendar.getInstance();
        // Calendar's month is zero-based and gets one added, with no zero padding: MONTH 2 and day
        // 9 give 3月9日, followed by level, subject and 作业.
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日初中数学作业",
                ((EditText) publishPage.findViewById(R.id.etPublishTitle)).getText().toString());
    }

    @Test
    public void aWebPageOpensTheSummerChallengeWhoseShareEarnsOneMoreChanceADay() throws Exception {
        MeTest.signInAsTeacher();
        Intent open = openFromWebPage("/homework/activity/SummerChallengeActivity");
        assertEquals(SummerChallengeActivity.class.getName(), started(open));
        SummerChallengeActivity page = Robolectric.buildActivity(SummerChallengeActivity.class, open).setup().get();
        TextView challenge = page.findViewById(R.id.challenge_text_view), obtain = page.findViewById(R.id.obtain_text_view);
        // A fresh day shows 3 chances on the challenge button, and the share button starts
        // enabled.
        await("the day's chances", () -> "去挑战（3）".equals(challenge.getText().toString()) && obtain.isEnabled());

        obtain.performClick();
        // The share raises the chances from 3 to 4 and turns its button to 已获取.
        await("the share's chance", () -> "去挑战（4）".equals(challenge.getText().toString()) && "已获取".equals(obtain.getText().toString()));
        // The share button ends up disabled, so a second tap can't add another chance.
        assertFalse(obtain.isEnabled());
    }

    /** 去挑战 opens the challenge's start; 开始挑战 takes one of the day's chances and opens the subject's questions as a test. */
    @Test
    public void aSummerChallengeStartsWithTheSubjectsQuestions() throws Exception {
        MeTest.signInAsTeacher();
        // Subject 11 decides which bank questions the test carries; the count at the end filters
        // the backend's questions by the same id.
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        SummerChallengeActivity page = Robolectric.buildActivity(SummerChallengeActivity.class).setup().get();
        TextView challenge = page.findViewById(R.id.challenge_text_view);
        await("the day's chances", () -> "去挑战（3）".equals(challenge.getText().toString()));
        challenge.performClick();
        Intent choose = awaitStarted();
        assertEquals(WorkChooseActivity.class.getName(), started(choose));
        Activity start = Robolectric.buildActivity(WorkChooseActivity.class, choose).setup().get();
        withText(start, "开始挑战").performClick();
        // Robolectric does not deliver the start screen's result, so its result code and intent
        // are passed back to the challenge page by hand, which then starts the test.
        shadowOf(page).receiveResult(choose, shadowOf(start).getResultCode(), shadowOf(start).getResultIntent());

        Intent test = awaitStarted();
        assertEquals(OnlineTestAnswerActivity.class.getName(), started(test));
        // Starting uses one of the day's 3 chances, so the extra carries the 2 left.
        assertEquals(2, test.getIntExtra("remainder_chances", 0));
        OnlineTestAnswerActivity answer = Robolectric.buildActivity(OnlineTestAnswerActivity.class, test).setup().get();
        long maths = backend.data().getAsJsonArray("questions").asList().stream().filter(q -> q.getAsJsonObject().get("subjectId").getAsInt() == 11).count();
        await("the bank's maths questions", () -> answer.getFragments().size() == maths);
    }

    /** The main screen's intent an app link to the page gives (the splash and its promo page pass the link on so). */
    private static Intent link(String query) {
        // The route and the query share one string. Text after the class name, such as
        // &homeworkId=9101, becomes further query parameters of the link.
        Uri link = Uri.parse("appscheme://native?target=/homework/activity/" + query);
        // The link travels in extras rather than as the intent's data, with IS_FROM_M_WEB marking
        // it as a web link.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("IS_FROM_M_WEB", true).putExtra("M_WEB_URI", link.toString());
    }

    /** The marking from a link tapped while the main screen shows (singleTask: its new intent), its tabs counting the replies; the statistics from a link that starts the main screen. */
    @Test
    public void aLinkOpensTheMarkingAndStatisticsOfTheTeachersOnlineHomework() throws Exception {
        MeTest.signInAsTeacher();
        // newIntent hands the link to a main screen that was already created, the case where it is
        // already showing.
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(link("OnlineHomeworkCorrectListActivity&homeworkId=9101"));
        Intent replies = awaitStarted();
        assertEquals(OnlineHomeworkCorrectListActivity.class.getName(), started(replies));
        OnlineHomeworkCorrectListActivity marking = Robolectric.buildActivity(OnlineHomeworkCorrectListActivity.class, replies).setup().get();
        await("the reply to mark", () -> withText(marking, "张三 0303") != null);
        // The tab titles carry counts: 1 to mark, 2 marked, 1 waiting for submission.
        await("the tabs", () -> withText(marking, "待批改(1)") != null && withText(marking, "已批改(2)") != null && withText(marking, "待提交(1)") != null);

        // Here the link arrives in the creating intent. The homework name is URI-encoded because
        // it is Chinese text inside the query.
        Robolectric.buildActivity(MainActivity.class, link("OnlineHomeworkStatisticsActivity&homeworkId=9101&homeworkName=" + Uri.encode("一次函数在线作业"))).setup();
        Intent statistics = awaitStarted();
        assertEquals(OnlineHomeworkStatisticsActivity.class.getName(), started(statistics));
        OnlineHomeworkStatisticsActivity page = Robolectric.buildActivity(OnlineHomeworkStatisticsActivity.class, statistics).setup().get();
        // The average and the submission rate both come from the backend's data for homework 9101.
        await("the scores", () -> withText(page, "一次函数在线作业") != null && withText(page, "2.0") != null && withText(page, "提交率75.0%") != null);
        ((RecyclerView) page.findViewById(R.id.rvDataStatistic)).scrollToPosition(6);
        await("the students by score", () -> withText(page, "陈一") != null);
    }

    /** The marking's tabs, once shown, let go of their pager. */
    @Test
    public void theMarkingsTabsLetGoOfTheirPager() throws Exception {
        MeTest.signInAsTeacher();
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(link("OnlineHomeworkCorrectListActivity&homeworkId=9101"));
        OnlineHomeworkCorrectListActivity marking = Robolectric.buildActivity(OnlineHomeworkCorrectListActivity.class, awaitStarted()).setup().get();
        await("the tabs", () -> withText(marking, "待批改(1)") != null);
        CommonTextTabLayout tabs = marking.findViewById(R.id.toolbar_tab_layout);
        // Passing null detaches the pager, after which the layout must hold 0 tabs.
        tabs.setupWithViewPager(null);
        assertEquals(0, tabs.getTabCount());
    }
}
