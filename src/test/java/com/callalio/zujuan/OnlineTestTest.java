/*
 * Runs online tests end to end under Robolectric, with a tall screen so more of each page is laid
 * out at once. A test is opened in one of two ways: a paper's question list is serialized to a
 * cache file and the answer screen is opened by its route, or the composition centre opens one
 * itself. answer picks an option and steps the pager, firstOptionsAfterTwoRoundTrips walks far
 * enough for the first page to be rebuilt and then reads it, and playsItsAudio checks a listening
 * question against Robolectric's media player. Submitting leads to the test list and explanations,
 * or, when questions are left unanswered, first to the self-marking screen; the backend's stored
 * tests confirm each step.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.common.bean.PublishOnlineTestRequestBean;
import com.callalio.common.bean.QuesScoreQO;
import com.callalio.homework.R;
import com.callalio.homework.activity.OnlineTestActivity;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.activity.OnlineTestAnswerParseActivity;
import com.callalio.homework.activity.OnlineTestConfirmAnswerActivity;
import com.callalio.main.activity.ZuJuanCenterActivity;
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment;
import com.callalio.homework.fragment.OnlineTestFillBlanksParseFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.luck.picture.lib.config.SelectorProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import app.homework.callbacks.GalleryPickAction;
import app.playback.AudioHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A paper tried as an online test, answered, submitted, listed and read with its explanations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OnlineTestTest extends AppTest {

    /** The answer screen, opened as a paper's "try online" action opens it: the paper's questions handed over in the cache file. */
    private static OnlineTestAnswerActivity tryPaper() throws Exception {
        // The default paper is two single-choice questions, 50001 and 50003.
        return tryPaper(50001, 50003);
    }

    private static OnlineTestAnswerActivity tryPaper(int... questions) throws Exception {
        List<QuesScoreQO> chosen = new ArrayList<>();
        // Each id is wrapped as a 单选题 entry with the same fixed remaining fields and an empty
        // list.
        for (int id : questions) chosen.add(new QuesScoreQO(id, 1, "单选题", 1, Collections.emptyList()));
        return tryPaper(chosen);
    }

    private static OnlineTestAnswerActivity tryPaper(List<QuesScoreQO> chosen) throws Exception {
        MeTest.signInAsTeacher();
        // The request names the paper and carries the chosen questions. The answer screen is given
        // only the file's path, so the file must be complete before navigating.
        PublishOnlineTestRequestBean request = new PublishOnlineTestRequestBean("七年级数学练习", 11, "APP", 10001, 2, chosen);
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "online_test_data.cache");
        // try-with-resources closes the stream, flushing the serialized request before the route
        // is opened.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cache))) {
            out.writeObject(request);
        }
        // The route navigation only records a start; the intent is captured and the screen is
        // built from it.
        ARouter.getInstance().build("/homework/OnlineTestAnswerActivity").withString("online_test_cache_path", cache.getAbsolutePath()).navigation();
        OnlineTestAnswerActivity page = Robolectric.buildActivity(OnlineTestAnswerActivity.class, awaitStarted()).setup().get();
        // There is one fragment per chosen question, so waiting for that count means every
        // question has loaded.
        await("the questions", () -> page.getFragments().size() == chosen.size());
        return page;
    }

    /** Picks the option in the shown question, waits for it to be saved, then taps next (or submit). */
    private static void answer(OnlineTestAnswerActivity page, int index, String option) throws InterruptedException {
        Fragment question = page.getFragments().get(index);
        // The pager creates each page's view later, so the wait covers both the view existing and
        // the option text appearing.
        await("the options", () -> question.getView() != null && withText(question.requireView(), option) != null);
        View row = withText(question.requireView(), option);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        settle();
        // On the last question this same button reads 提交 and submits the test instead of
        // advancing.
        page.findViewById(R.id.tvNext).performClick();
    }

    @Test
    public void aTestIsAnsweredSubmittedMarkedAndReadWithItsExplanations() throws Exception {
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // the first question is a listening one: its audio bar shows and plays on the test page and on its explanation
        String audio = "http://127.0.0.1:" + backend.port() + "/static/audio-50001.mp3";
        // Seeding stores the URL under "audio" on question 50001, which makes it a listening
        // question.
        QuestionSelectTest.seed(this, 50001, "audio", new JsonPrimitive(audio));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        OnlineTestAnswerActivity page = tryPaper();
        playsItsAudio(page.getFragments().get(0));
        answer(page, 0, "C");
        await("the second question", () -> ((ViewPager) page.findViewById(R.id.mViewPager)).getCurrentItem() == 1);
        // The second of two questions is the last one, so the next button now reads 提交.
        assertEquals("提交", ((TextView) page.findViewById(R.id.tvNext)).getText().toString());
        answer(page, 1, "B");
        await("the confirmation", () -> withText(page, "题目已全部完成作答，提交后无法修改，确认提交？") != null);
        withText(page, "确定").performClick();

        OnlineTestActivity list = Robolectric.buildActivity(OnlineTestActivity.class, awaitStarted()).setup().get();
        await("the submitted test", () -> withText(list, "已完成") != null);
        // One of the two answers was right, so the score reads 1/2: the explanations later show
        // the first as 正确 and the second as 错误.
        assertEquals("1/2", ((TextView) withText(list, "1/2")).getText().toString());
        withText(list, "查看解析").performClick();

        OnlineTestAnswerParseActivity parse = Robolectric.buildActivity(OnlineTestAnswerParseActivity.class, awaitStarted()).setup().get();
        await("the first explanation", () -> withText(parse, "正确") != null);
        playsItsAudio(parse.getFragments().get(0));
        // the teacher is a member of maths: the answer and its explanation are open to her
        assertNull(withText(parse, "开通会员"));
        ((ViewPager) parse.findViewById(R.id.mViewPager)).setCurrentItem(1);
        await("the second explanation", () -> withText(parse, "错误") != null);
    }

    /** 上一题 on the second question steps back to the first; there, tapped again, it stays, in its first-page look. */
    @Test
    public void previousStepsBackAQuestion() throws Exception {
        OnlineTestAnswerActivity page = tryPaper();
        answer(page, 0, "C");
        ViewPager pages = page.findViewById(R.id.mViewPager);
        await("the second question", () -> pages.getCurrentItem() == 1);
        TextView previous = page.findViewById(R.id.tvLast);
        // The first tap moves from page 1 to page 0. The second tap, made at page 0, must leave
        // the pager there, keep the disabled colour and keep 下一题 in place of 提交.
        for (int tap = 0; tap < 2; tap++) {
            previous.performClick();
            assertEquals(0, pages.getCurrentItem());
            assertEquals(page.getColor(R.color.answer_nav_text_disabled), previous.getCurrentTextColor());
            assertEquals("下一题", ((TextView) page.findViewById(R.id.tvNext)).getText().toString());
        }
    }

    /** Walked to the last question and back twice, the first (dropped two pages away and made again) shows its four options once, its choice ticked; so does its explanation. */
    @Test
    public void aChoicePageMadeAgainShowsItsOptionsOnceWithItsChoice() throws Exception {
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        // Three questions are used so the first page can be two away from the last one.
        OnlineTestAnswerActivity page = tryPaper(50001, 50003, 50004);
        answer(page, 0, "C");
        settle();
        // Only C was chosen, so it alone carries the ✓.
        assertEquals("A B C✓ D", firstOptionsAfterTwoRoundTrips(page, page.getFragments()));
        // From page 0, three taps go 0→1, then 1→2, and the third submits, leaving the last two
        // questions unanswered.
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.tvNext).performClick();
            settle();
        }
        await("the confirmation", () -> withText(page, "确定") != null);
        withText(page, "确定").performClick();
        OnlineTestActivity list = Robolectric.buildActivity(OnlineTestActivity.class, awaitStarted()).setup().get();
        await("the submitted test", () -> withText(list, "查看解析") != null);
        withText(list, "查看解析").performClick();
        OnlineTestAnswerParseActivity parse = Robolectric.buildActivity(OnlineTestAnswerParseActivity.class, awaitStarted()).setup().get();
        await("the explanations", () -> parse.getFragments().size() == 3 && withText(parse, "正确") != null);
        // The explanation page rebuilds its first page the same way and must still show C as the
        // choice.
        assertEquals("A B C✓ D", firstOptionsAfterTwoRoundTrips(parse, parse.getFragments()));
    }

    /** A fill-in answer typed and saved by 下一题, the page walked two away and back (so made again) shows it, with one add-photo tile. */
    @Test
    public void aFillInPageMadeAgainShowsItsAnswerAndOneAddPhotoTile() throws Exception {
        OnlineTestAnswerActivity page = tryPaper(Arrays.asList(new QuesScoreQO(50010, 0, "填空题", 2, Collections.emptyList()),
                new QuesScoreQO(50001, 1, "单选题", 1, Collections.emptyList()), new QuesScoreQO(50003, 1, "单选题", 1, Collections.emptyList())));
        Fragment fillIn = page.getFragments().get(0);
        await("its answer box", () -> fillIn.getView() != null);
        ((EditText) fillIn.requireView().findViewById(R.id.etAnswer)).setText("x=2");
        // The taps walk 0→1→2→1→0, each followed by settle, so the fill-in page is two away while
        // page 2 shows.
        for (int id : new int[] {R.id.tvNext, R.id.tvNext, R.id.tvLast, R.id.tvLast}) { page.findViewById(id).performClick(); settle(); }
        assertEquals("x=2", ((EditText) fillIn.requireView().findViewById(R.id.etAnswer)).getText().toString());
        // No photo was attached, so the only child is the add-photo tile.
        assertEquals(1, ((RecyclerView) fillIn.requireView().findViewById(R.id.rvFillBlanksPhoto)).getChildCount());
    }

    /** A fill-in answer with a photo attached already: the gallery then lets only three more be picked, four in all. */
    @Test
    public void theGalleryPicksOnlyThePhotosLeftOfFour() throws Exception {
        OnlineTestAnswerActivity page = tryPaper(Arrays.asList(new QuesScoreQO(50010, 0, "填空题", 2, Collections.emptyList()),
                new QuesScoreQO(50001, 1, "单选题", 1, Collections.emptyList())));
        OnlineTestFillBlanksFragment fillIn = (OnlineTestFillBlanksFragment) page.getFragments().get(0);
        await("its answer box", () -> fillIn.getView() != null);
        // Adding an entry to the photo list makes the page count one photo as attached.
        fillIn.getPhotoUrls().add("data:image/png;base64,");
        // Invoked directly, the action configures the picker with what is left of four: 4 − 1 = 3.
        new GalleryPickAction(null, fillIn).invoke();
        assertEquals(3, SelectorProviders.getInstance().getSelectorConfig().maxSelectNum);
    }

    /** 下一题 to the last page and 上一题 back, twice; then the first page's options, a ticked one marked ✓. */
    private static String firstOptionsAfterTwoRoundTrips(android.app.Activity screen, List<? extends Fragment> pages) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.mViewPager);
        for (int trip = 0; trip < 2; trip++) {
            // Each trip walks to the last index, pages.size() − 1, and back to 0, with settle
            // after every tap so the pager finishes moving.
            while (pager.getCurrentItem() < pages.size() - 1) { screen.findViewById(R.id.tvNext).performClick(); settle(); }
            while (pager.getCurrentItem() > 0) { screen.findViewById(R.id.tvLast).performClick(); settle(); }
        }
        RecyclerView options = pages.get(0).requireView().findViewById(R.id.recycle_choice);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < options.getChildCount(); i++) {
            // Each option row keeps its text in getCertificateNumberTV.
            TextView option = options.getChildAt(i).findViewById(R.id.getCertificateNumberTV);
            // A chosen option's text is drawn in colorWhite, so that colour stands for the tick.
            // A, B, C chosen and D give " A B C✓ D", and trim drops the leading space.
            shown.append(' ').append(option.getText()).append(option.getCurrentTextColor() == screen.getColor(R.color.colorWhite) ? "✓" : "");
        }
        return shown.toString().trim();
    }

    /** The question's audio bar shows and its play button starts the clip. */
    private static void playsItsAudio(Fragment question) throws InterruptedException {
        // isShown also requires every ancestor to be visible, so a bar inside a hidden panel fails
        // the wait.
        await("the audio bar", () -> question.getView() != null && question.requireView().findViewById(R.id.voice_view).isShown());
        question.requireView().findViewById(R.id.iv_audio_play).performClick();
        // The player is a static field shared by every page. It is stopped afterwards so the next
        // check doesn't find the previous clip still playing.
        await("the audio playing", () -> AudioHelper.mediaPlayer != null && AudioHelper.mediaPlayer.isPlaying());
        AudioHelper.stopAudio(null);
    }

    /** 在线测试 in the composition centre: the paper's questions open as a test, 下一题 walks them, and each answer is kept. */
    @Test
    public void theCentresOnlineTestWalksThePapersQuestions() throws Exception {
        MeTest.signInAsTeacher();
        ZuJuanCenterActivity centre = CentreTest.centre();
        // The main module's R is named in full because the homework module's R is the one
        // imported.
        centre.findViewById(com.callalio.main.R.id.tv_online_test).performClick();
        Intent intent = awaitStarted();
        assertEquals(OnlineTestAnswerActivity.class.getName(), started(intent));
        OnlineTestAnswerActivity page = Robolectric.buildActivity(OnlineTestAnswerActivity.class, intent).setup().get();
        // The centre's paper holds 3 questions.
        await("the paper's questions", () -> page.getFragments().size() == 3);
        for (int i = 0; i < 3; i++) {
            // The loop variable is copied into an effectively final local so the wait's lambda can
            // use it.
            int index = i;
            await("question " + i, () -> ((ViewPager) page.findViewById(R.id.mViewPager)).getCurrentItem() == index);
            Fragment question = page.getFragments().get(i);
            if (question instanceof OnlineTestFillBlanksFragment) {
                await("its answer box", () -> question.getView() != null);
                ((EditText) question.requireView().findViewById(R.id.etAnswer)).setText("答" + i);
                // For a fill-in question the typed text is kept when the next button is tapped,
                // with no option to pick.
                page.findViewById(R.id.tvNext).performClick();
            } else {
                answer(page, i, "A");
            }
        }
        // These are the first user's first online test's parts. A part's result string stops being
        // empty once its answer has been saved.
        JsonArray parts = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("onlineTests").get(0).getAsJsonObject().getAsJsonArray("questions");
        await("every answer kept", () -> parts.asList().stream().noneMatch(part -> part.getAsJsonObject().get("result").getAsString().isEmpty()));
    }

    /** Submitted with questions unanswered: the reply is committed, and the teacher (a member) marks her answers 正确 beside their explanations. */
    @Test
    public void aTestSubmittedWithQuestionsUnansweredIsCommittedAndSelfMarked() throws Exception {
        MeTest.signInAsTeacher();
        // Question 50010 is the fill-in one, and it becomes the listening question played at the
        // end.
        String audio = "http://127.0.0.1:" + backend.port() + "/static/audio-50010.mp3";
        QuestionSelectTest.seed(this, 50010, "audio", new JsonPrimitive(audio));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ZuJuanCenterActivity centre = CentreTest.centre();
        centre.findViewById(com.callalio.main.R.id.tv_online_test).performClick();
        OnlineTestAnswerActivity page = Robolectric.buildActivity(OnlineTestAnswerActivity.class, awaitStarted()).setup().get();
        await("the paper's questions", () -> page.getFragments().size() == 3);
        // Three taps with no answers: the first two move the pager, and the third asks to submit.
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.tvNext).performClick();
            settle();
        }
        // The confirmation counts all 3 questions as unanswered.
        await("the confirmation", () -> withText(page, "还有3道试题未作答，提交后无法继续作答，确认提交？") != null);
        withText(page, "确定").performClick();
        Intent marking = awaitStarted();
        assertEquals(OnlineTestConfirmAnswerActivity.class.getName(), started(marking));
        assertEquals(3, page.getFragments().size());
        JsonObject test = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("onlineTests").get(0).getAsJsonObject();
        // The submitted test waits in REVIEWING until the self-marking below moves it to
        // COMPLETED.
        assertEquals("REVIEWING", test.get("status").getAsString());

        OnlineTestConfirmAnswerActivity confirm = Robolectric.buildActivity(OnlineTestConfirmAnswerActivity.class, marking).setup().get();
        RecyclerView rows = confirm.findViewById(R.id.recyclerView);
        List<View> rights = new ArrayList<>();
        // Rows are bound as the list lays them out, so each poll clears and recollects the correct
        // buttons of rows whose explanation panel shows, until there are 3.
        await("the answers with their explanations", () -> {
            rights.clear();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View right = rows.getChildAt(i).findViewById(R.id.btn_answer_correct);
                if (right != null && right.isShown() && rows.getChildAt(i).findViewById(R.id.include_parse_status_panel).isShown()) rights.add(right);
            }
            return rights.size() == 3;
        });
        // Every answer is marked correct before confirming, which is what the backend's status
        // change to COMPLETED waits on.
        for (View right : rights) right.performClick();
        confirm.findViewById(R.id.tvConfirm).performClick();
        await("the marks", () -> "COMPLETED".equals(test.get("status").getAsString()));

        // its explanations, the fill-in one (last, a listening one, played) among them, walked by 上一题 and 下一题 through and back
        OnlineTestActivity list = Robolectric.buildActivity(OnlineTestActivity.class, awaitStarted()).setup().get();
        await("the marked test", () -> withText(list, "查看解析") != null);
        withText(list, "查看解析").performClick();
        OnlineTestAnswerParseActivity parse = Robolectric.buildActivity(OnlineTestAnswerParseActivity.class, awaitStarted()).setup().get();
        await("the explanations", () -> parse.getFragments().size() == 3 && withText(parse, "正确") != null);
        assertTrue(parse.getFragments().stream().anyMatch(f -> f instanceof OnlineTestFillBlanksParseFragment));
        ViewPager pages = parse.findViewById(R.id.mViewPager);
        TextView previous = parse.findViewById(R.id.tvLast), next = parse.findViewById(R.id.tvNext);
        // Both buttons read 上一题 and 下一题 from the start, unlike the answer screen's 提交.
        assertEquals("上一题 下一题", previous.getText() + " " + next.getText());
        // Previous at page 0 stays at 0, next goes to 1 and then 2, next at the end stays at 2,
        // and previous returns to 1 and then 0.
        TextView[] taps = {previous, next, next, next, previous, previous};
        int[] shown = {0, 1, 2, 2, 1, 0};
        for (int i = 0; i < taps.length; i++) {
            taps[i].performClick();
            settle();
            assertEquals(shown[i], pages.getCurrentItem());
            // The progress label shows the page plus one out of 3: page 2 reads 完成度：3/3.
            assertEquals("完成度：" + (shown[i] + 1) + "/3", ((TextView) parse.findViewById(R.id.tv_online_test_answer_parse_progress)).getText().toString());
            // At step 2 the pager shows the fill-in listening question, whose audio must also play
            // on the explanation screen.
            if (i == 2) playsItsAudio(parse.getFragments().get(2));
        }
        // 加入错题本 is the question page's, which shows it only to a signed-out user
        assertNull(withText(parse, "加入错题本"));
    }
}
