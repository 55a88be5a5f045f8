/*
 * Opens a question's detail page by route or from list rows, and checks what it shows and where
 * its buttons lead: stem, answer, analysis, knowledge points, similar questions, basket, audio,
 * video, error report and sharing. Each test runs as a signed-in teacher; the detail helpers go
 * from route to started intent to built activity, and return once the fragment holds its detail
 * response. Backend data is seeded before a page opens or read afterwards, so the screen is
 * compared against it. Robolectric shadows supply the media player, package manager and account
 * manager, and the main looper is advanced by hand to move audio playback time.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.common.activity.CustomVideoActivity;
import com.callalio.common.view.CustomVideoView;
import com.callalio.common.view.SeekBarAndText;
import com.callalio.paper.R;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.activity.QuesDetailActivity;
import com.callalio.paper.fragment.QuesDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.google.gson.JsonPrimitive;
import app.playback.AudioHelper;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A question's detail: stem, answer, analysis, knowledge points, its video and its error report. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest extends AppTest {

    @Before
    public void teacher() {
        // Every test here starts from a signed-in teacher.
        QuestionSelectTest.teacherSignedIn();
    }

    /** The question's page as its route opens it (from a list, a message or a link). */
    static QuesDetailFragment detail(String questionId) throws Exception {
        // Routing only starts an intent here; the overload below builds the activity from it.
        ARouter.getInstance().build("/paper/QuesDetailActivity").withString("QUESTION_ID", questionId).withInt("subject_id", 11).navigation();
        return detail(awaitStarted());
    }

    /** The question's page that the intent starts, once its detail has loaded. */
    static QuesDetailFragment detail(Intent intent) throws Exception {
        QuesDetailActivity activity = Robolectric.buildActivity(QuesDetailActivity.class, intent).setup().get();
        // The detail page is taken as the activity's first fragment.
        QuesDetailFragment page = (QuesDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Returns only once the detail response is there, so callers can read the view right away.
        await("the question", () -> page.getDetailResponse() != null);
        return page;
    }

    @Test
    public void aQuestionShowsItsStemAnswerAnalysisAndKnowledgePoints() throws Exception {
        QuesDetailFragment page = detail("50001");
        WebView stem = page.requireView().findViewById(R.id.ques_view).findViewById(R.id.wv_ques_body);
        // The stem is checked through the data last passed to loadDataWithBaseURL, waiting until
        // it holds the stem text.
        await("the stem", () -> Shadows.shadowOf(stem).getLastLoadDataWithBaseURL() != null
                && Shadows.shadowOf(stem).getLastLoadDataWithBaseURL().data.contains("下列各数中，是无理数的是"));
        View bottom = page.requireView().findViewById(R.id.bottomBar);
        assertEquals("the answer", View.VISIBLE, bottom.findViewById(R.id.answer_info_iv_answer).getVisibility());
        assertEquals("the analysis", View.VISIBLE, bottom.findViewById(R.id.answer_info_iv_parse).getVisibility());
        await("the knowledge point", () -> withText(bottom, "无理数") != null);
        // 50002 and 50005, in no chapter, list the knowledge point they carry too
        View other = detail("50002").requireView().findViewById(R.id.bottomBar);
        await("50002's knowledge point", () -> withText(other, "数与式") != null);
        View sets = detail("50005").requireView().findViewById(R.id.bottomBar);
        await("50005's knowledge point", () -> withText(sets, "数与式") != null);
    }

    @Test
    public void aQuestionsDetailOpensFromItsListRow() throws Exception {
        ChapterSelectQuesActivity chapter = QuestionSelectTest.chapter12();
        // Row 1 of chapter 12 is question 50006, as the extra checked below confirms.
        View row = QuestionSelectTest.row(chapter.findViewById(R.id.rvQuestions), 1);
        assertFalse("the knowledge-point list's actions, which this list does not act on", QuestionSelectTest.showsAny(row, QuestionSelectTest.KPOINT_ACTIONS));
        assertFalse("the shared row's texts, which this list does not act on", QuestionSelectTest.showsAny(row, QuestionSelectTest.IDLE_TEXTS));
        android.widget.ImageView analytic = row.findViewById(R.id.iv_analytic);
        // A drawable on the image shows the detail button is set up.
        assertNotNull("the detail button shows", analytic.getDrawable());
        analytic.performClick();
        Intent intent = awaitStarted();
        assertEquals(QuesDetailActivity.class.getName(), started(intent));
        assertEquals("50006", intent.getStringExtra("QUESTION_ID"));
        // its 试题篮 puts the question in the basket, and a second tap takes it out
        View page = detail(intent).requireView();
        // The first user's live baskets object, so its text follows each tap on the server side.
        com.google.gson.JsonObject baskets = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("baskets");
        QuestionSelectTest.tap(withText(page, "加入试题篮"));
        // Both the label change and the server-side basket are awaited, so the tap reached the
        // server.
        await("in the basket", () -> withText(page, "已加入") != null && baskets.toString().contains("\"id\":50006"));
        QuestionSelectTest.tap(withText(page, "已加入"));
        await("out of the basket", () -> withText(page, "加入试题篮") != null);
        // The second tap removed the question on the server too.
        assertFalse(baskets.toString().contains("\"id\":50006"));
    }

    @Test
    public void aQuestionsDetailListsTheQuestionsOfItsKnowledgePoint() throws Exception {
        QuesDetailFragment page = detail("50003");
        RecyclerView similar = page.requireView().findViewById(R.id.listQues);
        // Two items, 50006 and 50007, as the next line checks by id.
        await("the similar questions", () -> similar.getAdapter().getItemCount() == 2);
        assertEquals(java.util.List.of(50006, 50007), page.getQuestions().stream().map(q -> q.getId()).collect(java.util.stream.Collectors.toList()));
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.listQuesLayout).getVisibility());
        // a listed question's 视频 (50006 has one) and 分享, which the list's handler acts on
        View row = QuestionSelectTest.row(similar, page.getAdapter().getHeaderLayoutCount());
        QuestionSelectTest.showsOnly(row, R.id.cqv_content);
        assertTrue("视频 and 分享 shown", row.findViewById(R.id.tv_vd).isShown() && row.findViewById(R.id.share).isShown());
        View none = QuestionSelectTest.row(similar, page.getAdapter().getHeaderLayoutCount() + 1);
        assertTrue("50007 has no video: 分享, no 视频", none.findViewById(R.id.share).isShown() && !none.findViewById(R.id.ll_video_lesson).isShown());
        row.findViewById(R.id.ll_video_lesson).performClick();
        // The video URL is built from the backend's port, so it matches only the seeded clip of
        // 50006.
        assertEquals("http://127.0.0.1:" + backend.port() + "/static/video-50006.mp4", awaitStarted().getStringExtra("video_url"));
    }

    /** 50003 has no audio, video or source paper; 50001, traced to paper 70001, is seeded with audio and a video. */
    @Test
    public void aQuestionsPageShowsItsAudioBarOnlyWithAudioAndPlaysIt() throws Exception {
        View none = detail("50003").requireView().findViewById(R.id.ques_view);
        assertFalse("no audio, no audio bar", none.findViewById(R.id.voice_view).isShown());
        String audio = "http://127.0.0.1:" + backend.port() + "/static/audio-50001.mp3";
        // Seeded before the detail opens so the page loads them with the question.
        QuestionSelectTest.seed(this, 50001, "audio", new JsonPrimitive(audio));
        QuestionSelectTest.seed(this, 50001, "video", new JsonPrimitive("http://127.0.0.1:" + backend.port() + "/static/video-50001.mp4"));
        // The shadow player plays a source only once its media info is registered;
        // MediaInfo(60_000, 0) is a 60-second clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        View bar = detail("50001").requireView().findViewById(R.id.ques_view).findViewById(R.id.voice_view);
        assertTrue("its audio bar", bar.isShown());
        bar.findViewById(R.id.iv_audio_play).performClick();
        // AudioHelper.mediaPlayer is static, so the playing player is read from there.
        await("the audio playing", () -> AudioHelper.mediaPlayer != null && AudioHelper.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(audio), Shadows.shadowOf(AudioHelper.mediaPlayer).getDataSource());
        // two seconds into the minute's clip: its length on the label and as the bar's range, the position within it
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        SeekBarAndText seekBar = bar.findViewById(R.id.music_seek_bar);
        // 60,000 ms reads as 01:00 on the label and is the bar's maximum.
        assertEquals("01:00 60000", ((TextView) bar.findViewById(R.id.tv_audio_duration)).getText() + " " + seekBar.getMax());
        // Progress within 100 ms of 2000 allows for looper timing.
        assertTrue(seekBar.getProgress() + " ms", Math.abs(seekBar.getProgress() - 2000) <= 100);
        // 58 more seconds reach the 60-second end of the clip.
        ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
        assertEquals("played to its end, the bar is back at its start", 0, seekBar.getProgress());
        // Stops the shared static player so later tests do not find it playing.
        AudioHelper.stopAudio(null);
    }

    /** A question sent with no audio at all (null) shows no audio bar either. */
    @Test
    public void aQuestionWithNullAudioShowsNoAudioBar() throws Exception {
        // JsonNull sends an explicit null for audio, unlike 50003's plain absence.
        QuestionSelectTest.seed(this, 50003, "audio", com.google.gson.JsonNull.INSTANCE);
        assertFalse(detail("50003").requireView().findViewById(R.id.ques_view).findViewById(R.id.voice_view).isShown());
    }

    @Test
    public void aQuestionsVideoPlaysFromTheList() throws Exception {
        ChapterSelectQuesActivity chapter = QuestionSelectTest.chapter12();
        RecyclerView list = chapter.findViewById(R.id.rvQuestions);
        // Row 1 is 50006, the question seeded with a video.
        QuestionSelectTest.row(list, 1).findViewById(R.id.tv_see_explanation).performClick();
        Intent intent = awaitStarted();
        String url = intent.getStringExtra("video_url");
        assertEquals("http://127.0.0.1:" + backend.port() + "/static/video-50006.mp4", url);
        // Registered before the activity is built, so the player can prepare the URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        CustomVideoActivity video = Robolectric.buildActivity(CustomVideoActivity.class, intent).setup().get();
        // The player's current data source is the URL from the intent.
        assertEquals(url, ((cn.jzvd.Jzvd) video.findViewById(R.id.videoPlayer)).jzDataSource.getCurrentUrl().toString());
        assertFalse(video.isFinishing());
        // it opens in full screen, a copy of the player keeping its place on the page; the full-screen button takes it
        // back there, and to full screen again
        cn.jzvd.Jzvd player = cn.jzvd.Jzvd.CURRENT_JZVD;
        // The last container is the page's slot that the player left for full screen.
        android.view.ViewGroup page = cn.jzvd.Jzvd.CONTAINER_LIST.getLast();
        assertSame(video.getWindow().getDecorView(), player.getParent());
        assertTrue("the copy in its place", page.getChildAt(0) instanceof CustomVideoView && page.getChildAt(0) != player);
        player.findViewById(R.id.fullscreen).performClick();
        // The button moves the player back into the page's slot in normal screen, replacing the
        // copy, so one child remains.
        assertSame(page, player.getParent());
        assertEquals(1, page.getChildCount());
        assertEquals(cn.jzvd.Jzvd.SCREEN_NORMAL, player.screen);
        // A second tap returns it to the decor view in full screen.
        player.findViewById(R.id.fullscreen).performClick();
        assertSame(video.getWindow().getDecorView(), player.getParent());
        assertEquals(cn.jzvd.Jzvd.SCREEN_FULLSCREEN, player.screen);
    }

    @Test
    public void anErrorIsReportedFromTheListAndFromTheQuestion() throws Exception {
        ChapterSelectQuesActivity chapter = QuestionSelectTest.chapter12();
        RecyclerView list = chapter.findViewById(R.id.rvQuestions);
        // Row 0 is 50001, the id the report carries.
        QuestionSelectTest.row(list, 0).findViewById(R.id.iv_feedback).performClick();
        Intent report = awaitStarted();
        assertEquals("com.callalio.me.activity.FeedbackActivity", started(report));
        // The report screen gets QUESTION_ID as an int, unlike the string the detail route takes.
        assertEquals(50001, report.getIntExtra("QUESTION_ID", 0));

        QuesDetailFragment page = detail("50003");
        // The recovery label comes from the string resource, so the lookup follows the current
        // language.
        View recovery = withText(page.requireActivity(), page.getString(R.string.common_error_recovery));
        assertNotNull(recovery);
        recovery.performClick();
        report = awaitStarted();
        assertEquals("com.callalio.me.activity.FeedbackActivity", started(report));
        assertEquals(50003, report.getIntExtra("QUESTION_ID", 0));
    }

    @Test
    public void aQuestionIsSharedAsAnImageToWeChatChatAndMomentsAndToQQ() throws Exception {
        // A package named com.tencent.mm makes WeChat appear installed to the package manager.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // storage was allowed before: the image is saved for QQ without asking
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChapterSelectQuesActivity chapter = QuestionSelectTest.chapter12();
        QuestionSelectTest.row(chapter.findViewById(R.id.rvQuestions), 0).findViewById(R.id.iv_share).performClick();
        View sheet = chapter.getWindow().getDecorView();
        // the image is made once the question's share link has arrived
        await("the share image", () -> {
            // Each poll taps "分享图片" once it shows while the image is not yet there, and stops when
            // the image container has a non-zero measured size.
            if (sheet.findViewById(R.id.cl_share_image_container) == null && withText(sheet, "分享图片") != null) option(sheet, "分享图片").performClick();
            View image = sheet.findViewById(R.id.cl_share_image_container);
            return image != null && image.getWidth() > 0 && image.getHeight() > 0;
        });
        // Each call taps the option and decodes the request sent to WeChat; the scene tells chat
        // from moments.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sentToWeChat(sheet, "微信好友").scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sentToWeChat(sheet, "朋友圈").scene);

        // the device's QQ user takes the image
        Shadows.shadowOf(android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication()))
                .addAccount(new android.accounts.Account("qq-open-id", "com.tencent.mobileqq.account"));
        // With a QQ account on the device, the QQ option hands over the saved image.
        option(sheet, "QQ").performClick();
        Intent qq = awaitStarted();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertTrue(qq.getStringExtra("imageLocalUrl").startsWith("content://media/"));
    }

    /** The sheet's option around its label. */
    private static View option(View sheet, String label) {
        // The label's parent is the clickable option.
        return (View) withText(sheet, label).getParent();
    }

    /** The request the option hands to WeChat: an image message. */
    private static SendMessageToWX.Req sentToWeChat(View sheet, String option) throws Exception {
        option(sheet, option).performClick();
        Intent intent = awaitStarted();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // fromBundle rebuilds the request from the intent's extras, so its message and scene can
        // be checked.
        req.fromBundle(intent.getExtras());
        // An image object means the question went out as a picture, not a link.
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        return req;
    }
}
