/*
 * Robolectric tests that drive the app's paper, album, lesson, column, history and archive screens
 * against a backend whose data is a live JSON tree. Each test signs in or stays signed out, edits
 * `backend.data()` before or after a screen loads, then builds activities one by one from the
 * intents that taps start. The assertions check what the views show and what the first user's
 * record in that JSON holds. Static helpers walk view trees to find text, web view HTML, shown
 * actions and looks, and scroll lists down. Edits that must reach a screen's first load happen
 * before the screen is built; removals made after a list has loaded test how a later detail
 * request copes with the missing entry.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.base.BaseApplication;
import com.callalio.common.view.CommonQuesView;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.paper.activity.EliteCatalogueActivity;
import com.callalio.paper.activity.EliteDetailActivity;
import com.callalio.paper.activity.PaperDetailActivity;
import com.callalio.paper.activity.PaperPreviewActivity;
import com.callalio.paper.activity.DownloadCheckActivity;
import com.callalio.paper.activity.EnglishColumnActivity;
import com.callalio.paper.activity.EnglishReadDetailActivity;
import com.callalio.paper.activity.GoodLessonActivity;
import com.callalio.paper.activity.EssayActivity;
import com.callalio.paper.activity.PoliticsColumnDetailActivity;
import com.callalio.paper.activity.MyHistoryActivity;
import com.callalio.paper.activity.QuesDetailActivity;
import com.callalio.paper.activity.ArchiveDetailActivity;
import com.callalio.me.activity.MyArchiveActivity;
import com.callalio.paper.activity.PaperSelectQuesActivity;
import com.callalio.paper.dialog.MoreFilterDialog;
import com.callalio.paper.fragment.PaperListFragment;
import com.callalio.paper.fragment.QuesDetailFragment;
import com.callalio.common.activity.MemberActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldatix.autotrack.android.sdk.DataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.playback.AudioHelper;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paper detail, paper lists and the columns, history and archives. */
@RunWith(RobolectricTestRunner.class)
public class PaperTest extends AppTest {
    /**
     * Title of the home feed's paper with backend id 70001, as the tests that edit
     * `paper("70001")` and then open this title show.
     */
    static final String PAPER = "2024-2025学年北京市七年级上学期第一次月考数学试卷";

    /** The main screen as the splash leaves it: agreement accepted, autotrack started, the seeded teacher's subject chosen. */
    static MainActivity main() {
        // Subject 11 is the one the baskets (`basket("11")`) and the basket screen's `subject_id`
        // are checked against.
        return main(11);
    }

    /**
     * Builds a fresh MainActivity on each call, so tests that call it twice get two independent
     * home screens over the same backend.
     */
    static MainActivity main(int subjectId) {
        DataAPI.init(BaseApplication.getInstance(), "", "YOUR_DATA_API_APP_KEY");
        // The prefs are written before `buildActivity`, so the activity already reads them during
        // `setup`; with both flags false neither the agreement nor the guide covers the home.
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putBoolean2("SHOW_GUIDE_VIEW", false);
        // The chosen subject decides which home tabs and cards load; `homeTab` passes 12, 10 and 7
        // to reach the English, Chinese and politics content.
        PrefsHelper.putInt2("SUBJECT_ID", subjectId);
        // `setup()` takes the activity through create, start, resume and visible, so its views are
        // laid out before any lookup.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the text, waiting for it, and builds the activity that the tap starts. */
    static <T extends android.app.Activity> T open(android.app.Activity from, String text, Class<T> type) throws Exception {
        // The decor view is searched rather than the content view, so text in the title bar is
        // found as well.
        View root = from.getWindow().getDecorView();
        // Each time the condition is asked and the text is not yet found, the lists under root
        // scroll down by a step, so a card below the first screen comes into view on a later
        // check.
        await("\"" + text + "\"", () -> {
            if (withTextOutsideQuestions(root, text) != null) return true;
            scrollDown(root);
            return false;
        });
        // The view is looked up again rather than kept from the condition, since scrolling and
        // rebinding can replace the view that first matched.
        tap(withTextOutsideQuestions(root, text));
        Intent intent = awaitStarted();
        // Checks that the started intent names the expected class before building it, so a wrong
        // screen fails here and not at a later cast or lookup.
        assertEquals(type.getName(), started(intent));
        // The activity is built from the captured intent, so extras such as `PAPER_ID` or
        // `RESOURCE_TYPE` reach it as the app set them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Precondition: some ancestor must have a click listener; the walk has no stop at the
        // root, so a tree with none ends in a cast of the root's non-View parent.
        view.performClick();
    }

    /** The shown view with the text, outside the questions: a question's source line may name the same paper. */
    static View withTextOutsideQuestions(View root, String text) {
        // A question view's whole subtree is skipped, so a question whose source line repeats the
        // paper's title is never the match.
        if (root instanceof CommonQuesView) return null;
        // `contentEquals` compares characters, so styled text matches too; `isShown` also needs
        // every ancestor visible, so a hidden tab's copy is passed over.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first in child order, the first shown match wins; for two shown rows with
                // the same title, the upper one is returned.
                View found = withTextOutsideQuestions(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The HTML that the web views under root show. */
    static String html(View root) {
        StringBuilder html = new StringBuilder();
        // The shadow keeps only the last `loadDataWithBaseURL` call; a web view filled another way
        // or never filled adds nothing.
        if (root instanceof WebView && Shadows.shadowOf((WebView) root).getLastLoadDataWithBaseURL() != null) {
            html.append(Shadows.shadowOf((WebView) root).getLastLoadDataWithBaseURL().data);
        }
        if (root instanceof ViewGroup) {
            // Child HTML is appended in tree order, so a test's `contains` sees every web view
            // under root in one string, whether shown or not.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) html.append(html(((ViewGroup) root).getChildAt(i)));
        }
        return html.toString();
    }

    /** The names of the actions that a question row shows: each shown view outside the question, by the nearest view that takes its taps (else by its own). */
    static java.util.Set<String> shownActions(View row) {
        // Passing row as its own bound makes the parent walk stop at the row, never at the list or
        // screen around it.
        return shownActions(row, row);
    }

    static java.util.Set<String> shownActions(View row, View view) {
        // A TreeSet keeps the names sorted; set equality with a `Set.of` literal still holds
        // regardless of the kind of set.
        java.util.Set<String> names = new java.util.TreeSet<>();
        // A hidden subtree or a question view adds no names, so actions inside the question body
        // never count.
        if (!view.isShown() || view instanceof CommonQuesView) return names;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) names.addAll(shownActions(row, ((ViewGroup) view).getChildAt(i)));
        } else if (!(view instanceof TextView) || ((TextView) view).length() > 0) {
            View action = view;
            while (action != row && !action.hasOnClickListeners()) action = (View) action.getParent();
            // When the walk reaches the row, the leaf's own id is used, even if the row itself has
            // a listener.
            int id = (action == row ? view : action).getId();
            // A view without an id is named by `toString`, so it shows as an unexpected entry in
            // the compared set.
            names.add(id == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(id));
        }
        return names;
    }

    /** The seeded questions, each with a video and a valid source paper, 70002. */
    static void withVideosAndSources(JsonObject data) {
        // Edits every seeded question, so any row opened afterwards has a video and a source.
        for (JsonElement question : data.getAsJsonArray("questions")) {
            JsonObject source = new JsonObject();
            // 70002 is the id that the source tap's `PAPER_ID` is later checked against.
            source.addProperty("id", "70002");
            source.addProperty("valid", true);
            // Only the end of this path, `static/answer.mp4`, is checked when the video opens.
            question.getAsJsonObject().addProperty("video", "{BASE}static/answer.mp4");
            // A new array replaces any sources the question had, so 70002 is its only source.
            question.getAsJsonObject().add("paperSources", new JsonArray());
            question.getAsJsonObject().getAsJsonArray("paperSources").add(source);
        }
    }

    /** The row of the list that holds the first shown view with the id. */
    static View rowOf(RecyclerView list, int id) throws Exception {
        // `findViewById` returns the first match in tree order, and the wait also needs it shown,
        // so an off-screen or hidden copy keeps the wait going.
        await("a row", () -> list.findViewById(id) != null && list.findViewById(id).isShown());
        View row = list.findViewById(id);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** The row of the list's first 查看详情, with a video: it shows the paper lists' actions and 视频, and its 查看详情 opens the question's detail. */
    static View rowWithVideoOpensItsDetail(RecyclerView list) throws Exception {
        View row = rowOf(list, R.id.btn_ques_select);
        // Copied because `Set.of` is immutable; the expected set is the paper actions plus the
        // video button.
        java.util.Set<String> actions = new java.util.TreeSet<>(PAPER_ACTIONS);
        actions.add("btn_ques_video");
        assertEquals(actions, shownActions(row));
        // The select button is the one that opens the question's detail here, and the assertion
        // after it checks the started class.
        row.findViewById(R.id.btn_ques_select).performClick();
        assertEquals(QuesDetailActivity.class.getName(), started(awaitStarted()));
        return row;
    }

    /**
     * Resource entry names, as `shownActions` reports them, of the actions a paper question row
     * shows when the question has no video.
     */
    static final java.util.Set<String> PAPER_ACTIONS = java.util.Set.of("btn_show_detail", "btn_ques_select", "btn_ques_download", "add_basket",
            "btn_ques_collect", "btn_ques_feedback", "tv_ques_source", "btn_ques_share");

    JsonObject paper(String id) {
        // Linear search by the string form of the id; the live JSON object is returned, so edits
        // to it change what the backend serves afterwards.
        for (JsonElement paper : backend.data().getAsJsonArray("papers")) {
            if (paper.getAsJsonObject().get("id").getAsString().equals(id)) return paper.getAsJsonObject();
        }
        // An unknown id fails the test with the id as the message.
        throw new AssertionError(id);
    }

    JsonArray userList(String key) {
        // The first user in the seeded data is the one whose lists the tests read after signing
        // in.
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // A missing key gives a new empty array that is not attached to the user, so `size() == 0`
        // checks pass before anything has been written.
        return user.has(key) ? user.getAsJsonArray(key) : new JsonArray();
    }

    PaperDetailActivity openPaperFromHome() throws Exception {
        // Uses `main()`, so the paper opens under subject 11.
        PaperDetailActivity detail = open(main(), PAPER, PaperDetailActivity.class);
        // The detail is returned only once its title shows, so callers can look up its views and
        // fragment straight away.
        await("the paper", () -> withText(detail, PAPER) != null);
        return detail;
    }

    @Test
    public void aPaperOfTheHomeFeedShowsItsQuestionsViewsCountAndSource() throws Exception {
        signIn(60, 60 * 24);
        // Set before the home loads, so both the feed and the detail read 41.
        paper("70001").addProperty("readSum", 41);
        MainActivity main = main();
        PaperDetailActivity detail = open(main, PAPER, PaperDetailActivity.class);
        // The feed row is two levels above the title text; it is read after the open, while the
        // home is still alive.
        View row = (View) withTextOutsideQuestions(main.getWindow().getDecorView(), PAPER).getParent().getParent();
        await("the paper", () -> withText(detail, PAPER) != null);
        // the header's tags as the feed's row shows them
        assertEquals(looks(row, R.id.cl_tag, R.id.tv_exam_type, R.id.tv_exam_area), looks(detail.getWindow().getDecorView(), R.id.cl_paper_tags, R.id.tv_paper_type, R.id.tv_paper_level));
        await("the questions", () -> html(detail.getWindow().getDecorView()).contains("下列各数中，是无理数的是"));
        // two sections, three questions
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.rv_questions)).getAdapter().getItemCount());
        // `浏览42` is one more than the seeded `readSum` of 41.
        for (String shown : new String[]{"浏览42", "题量22", "北京", "月考", "七年级", "一、选择题", "加入试题篮", "分享"}) {
            assertTrue(shown, withText(detail, shown) != null);
        }
        // The membership prompt stays hidden for this signed-in user.
        assertEquals(null, withText(detail, "开通会员查看完整试卷"));
        // Opening the paper puts it first in the user's paper history.
        assertEquals("70001", userList("paperHistory").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aPaperIsCollectedIntoTheBankAndTakenOutAgain() throws Exception {
        signIn(60, 60 * 24);
        PaperDetailActivity detail = openPaperFromHome();
        View collect = detail.findViewById(R.id.cl_paper_collect);
        collect.performClick();
        // The request reaching the backend is awaited first, then the paper id it stored.
        await("the collect", () -> userList("paperCollects").size() == 1);
        assertEquals("70001", userList("paperCollects").get(0).getAsJsonObject().get("paperId").getAsString());
        // The second tap waits for the fragment's collect result, so it acts on a collected paper
        // rather than racing the first reply.
        await("the reply", () -> detail.paperDetailFragment.getCollectResult());
        collect.performClick();
        await("the collect taken out", () -> userList("paperCollects").size() == 0);
    }

    @Test
    public void aPaperTakenDownSinceTheFeedLoadedSaysSo() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = main();
        // The feed must show the paper and settle before the removal, so the title is still
        // tappable while the detail request finds nothing.
        await("the feed", () -> withText(main, PAPER) != null);
        settle();
        backend.data().getAsJsonArray("papers").remove(paper("70001"));
        PaperDetailActivity detail = open(main, PAPER, PaperDetailActivity.class);
        await("the message", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "试卷不存在") != null);
        // A paper that fails to load adds nothing to the history.
        assertTrue(userList("paperHistory").isEmpty());
    }

    @Test
    public void aPaperTakenDownBeforeItsDownloadIsCheckedSaysSoAndTheCheckCloses() throws Exception {
        signIn(60, 60 * 24);
        PaperDetailActivity detail = openPaperFromHome();
        // Removed after the detail has loaded, so only the download check sees the paper gone.
        backend.data().getAsJsonArray("papers").remove(paper("70001"));
        detail.findViewById(R.id.tv_paper_download).performClick();
        Intent intent = awaitStarted();
        assertEquals(DownloadCheckActivity.class.getName(), started(intent));
        // `DOWNLOAD_TYPE` is `PAPER` for a download started from the paper's bar.
        assertEquals("PAPER", intent.getStringExtra("DOWNLOAD_TYPE"));
        DownloadCheckActivity check = Robolectric.buildActivity(DownloadCheckActivity.class, intent).setup().get();
        await("the check to close", check::isFinishing);
        assertEquals("试卷不存在", ShadowToast.getTextOfLatestToast());
        // The check closes with the toast and starts nothing further.
        assertEquals(null, Shadows.shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void aPapersDownloadHoldsThePapersQuestionsNotTheBaskets() throws Exception {
        signIn(60, 60 * 24);
        PreviewTest.allowDownloads();
        PaperDetailActivity detail = openPaperFromHome();
        detail.findViewById(R.id.tv_paper_download).performClick();
        String text = DownloadTest.asWord(DownloadTest.settings(awaitStarted()));
        // The first text comes from the paper's questions and the second from the seeded basket,
        // so the file holds only the paper.
        assertTrue(text, text.contains("如果收入 50 元记作 +50 元") && !text.contains("解方程组：x+y=5，x-y=1"));
    }

    /** 平行组卷: its questions, 下载试卷 (the basket holding others) and 全部加入 of them, a question changed, 重新生成. */
    @Test
    public void aParallelVersionOfThePaperAsksTheSameKnowledgeWithOtherQuestions() throws Exception {
        signIn(60, 60 * 24);
        PreviewTest.allowDownloads();
        paper("70001").addProperty("fresh", false);
        // 二、解答题 holds the bank's two 解答题, which have no twin: they stay as they were, under their heading
        backend.data().getAsJsonObject("paperStructures").getAsJsonArray("70001").get(1).getAsJsonObject().add("quesIds", new com.google.gson.Gson().toJsonTree(List.of(50007, 50010)));
        PaperDetailActivity detail = openPaperFromHome();
        // Six rows here are two section headers and four questions, after the structure edit
        // above.
        await("the questions", () -> detail.paperDetailFragment.getQues_data().size() == 6);
        detail.findViewById(R.id.iv_probe_tool).performClick();
        await("the paper's tools", () -> withText(detail, "平行组卷") != null);
        tap(withText(detail, "平行组卷"));
        // The new tab must be listed and be the pager's current page, index 1, before its content
        // is checked.
        await("the parallel tab", () -> detail.getMTabTitles().contains("平行组卷")
                && ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.vp_paper_detail)).getCurrentItem() == 1);
        PersonalBankTest.awaitShown(detail, "换一题");
        await("the parallel paper's questions shown", () -> html(detail.getWindow().getDecorView()).contains("无理数是"));
        // This is the view model's live list; later waits read it again, so they see changes only
        // if the view model updates this same list.
        java.util.List<com.callalio.common.bean.Question> parallel = detail.getParallelPaperFragment().getViewModel().getMainStatus().getQuesList();
        java.util.List<Object> shown = new java.util.ArrayList<>();
        // Section rows are recorded by name and question rows by id, so one list shows both order
        // and grouping.
        for (com.callalio.common.bean.Question question : parallel) shown.add(question.isSection() ? question.getName() : question.getId());
        assertEquals(List.of("一、选择题", 50011, 50012, "二、解答题", 50007, 50010), shown);
        // The ids taken now are what regenerating must give back at the end.
        java.util.List<Integer> ids = SmartPaperTest.ids(parallel);
        PersonalBankTest.tap(detail, "下载试卷");
        String text = DownloadTest.asWord(DownloadTest.settings(awaitStarted())).replaceAll("<[^>]*>", "");
        // The text without tags must hold the parallel questions and not the original's, whatever
        // the basket holds.
        assertTrue(text, text.contains("无理数是") && text.contains("向西走 3 米") && text.contains("数轴上表示-2") && !text.contains("一次函数"));
        PersonalBankTest.tap(detail, "全部加入");
        // All six rows are sent and the basket must then hold the parallel questions, checked by
        // three of their ids.
        await("the parallel paper in the basket", () -> basket("11").size() == 6 && basket("11").containsAll(java.util.List.of("50011", "50012", "50007")));

        PersonalBankTest.tap(detail, "换一题");
        PersonalBankTest.awaitShown(detail, "替换");
        java.util.List<com.callalio.common.bean.Question> candidates = detail.getParallelPaperFragment().getViewModel().getMainStatus().getChangeQuesList();
        // The candidates offered never include 50011, the question being replaced.
        assertTrue(candidates.stream().noneMatch(q -> q.getId() == 50011));
        com.callalio.common.bean.Question replacement = candidates.get(0);
        PersonalBankTest.tap(detail, "替换");
        // the paper as the server groups it again, the replacement among its questions
        await("the question changed", () -> parallel.stream().anyMatch(q -> q.getId() == replacement.getId() && q != replacement)
                && parallel.stream().noneMatch(q -> q.getId() == 50011));
        PersonalBankTest.tap(detail, "重新生成");
        // Regenerating gives back the id list captured before the change.
        await("the paper generated again", () -> SmartPaperTest.ids(parallel).equals(ids));
    }

    /** A paper's tools → 试卷预览, then a second paper's: each preview shows its own paper's title, sections and questions. */
    @Test
    public void aPapersPreviewFromItsToolsShowsThatPaper() throws Exception {
        signIn(60, 60 * 24);
        // closed as back leaves it, destroyed, off the event bus (a pause would wait on the page timers of the activities left resumed)
        previewShows(openPaperFromHome(), 5, PAPER, "如果收入 50 元记作 +50 元").destroy();
        String second = "2024-2025学年上海市八年级上学期期中数学试卷";
        // The second paper has two rows, unlike the first paper's five.
        PaperPreviewActivity preview = previewShows(open(main(), second, PaperDetailActivity.class), 2, second, "下列长度的三条线段能组成三角形的是").get();
        // The second preview carries none of the first paper's question text.
        assertFalse(html(preview.getWindow().getDecorView()).contains("如果收入 50 元记作 +50 元"));
    }

    /** The paper's 试卷预览, opened from its tools once its rows are in, showing the title, a section and the question. */
    ActivityController<PaperPreviewActivity> previewShows(PaperDetailActivity detail, int rows, String title, String question) throws Exception {
        // The row count must be reached before the tools open, so the preview is built from a
        // fully loaded paper.
        await("the questions", () -> detail.paperDetailFragment.getQues_data().size() == rows);
        detail.findViewById(R.id.iv_probe_tool).performClick();
        await("the paper's tools", () -> withText(detail, "试卷预览") != null);
        tap(withText(detail, "试卷预览"));
        Intent intent = awaitStarted();
        assertEquals(PaperPreviewActivity.class.getName(), started(intent));
        // The controller is returned rather than the activity, so a caller can destroy it.
        ActivityController<PaperPreviewActivity> preview = Robolectric.buildActivity(PaperPreviewActivity.class, intent).setup();
        View root = preview.get().getWindow().getDecorView();
        // Title, first section heading and question HTML must all show before the preview counts
        // as loaded.
        await("the preview of " + title, () -> withText(root, title) != null && withText(root, "一、选择题") != null && html(root).contains(question));
        return preview;
    }

    /** The album of the home feed, by its catalogue. */
    EliteCatalogueActivity openAlbumFromHome() throws Exception {
        EliteCatalogueActivity catalogue = open(main(), "七年级上册期中复习精选专辑", EliteCatalogueActivity.class);
        // Waits for a chapter and its set, so taps on either work straight away.
        await("the catalogue", () -> withText(catalogue, "第一章 有理数") != null && withText(catalogue, "1.1 正数和负数精选") != null);
        assertTrue(withText(catalogue, "第十一章 三角形") != null);
        // `共3套` is the album's set count shown in the catalogue.
        assertTrue(withText(catalogue, "共3套") != null);
        return catalogue;
    }

    @Test
    public void anAlbumOfTheHomeFeedIsBrowsedByCatalogueOpenedAndCollected() throws Exception {
        signIn(60, 60 * 24);
        EliteCatalogueActivity catalogue = openAlbumFromHome();
        // The catalogue stays alive after the set opens; its collect button is used afterwards.
        EliteDetailActivity detail = open(catalogue, "1.1 正数和负数精选", EliteDetailActivity.class);
        await("the album's questions", () -> html(detail.getWindow().getDecorView()).contains("如果收入 50 元记作 +50 元"));
        assertTrue(withText(detail, "题量2") != null);

        tap(withText(catalogue, "收藏"));
        // Both the backend's `topicCollects` and the button label must change before the test goes
        // on.
        await("the album in the bank", () -> userList("topicCollects").size() == 1 && withText(catalogue, "已收藏") != null);
        tap(withText(catalogue, "已收藏"));
        // Tapping the collected button takes the album out, and the label goes back.
        await("the album out of the bank", () -> userList("topicCollects").size() == 0 && withText(catalogue, "收藏") != null);
    }

    @Test
    public void aMembersAlbumIsLockedForOthersAndItsOrderButtonOpensTheMembership() throws Exception {
        signIn(60, 60 * 24);
        // With the user's group for subject 11 removed, the album's questions show locked.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("groups").remove("11");
        EliteDetailActivity detail = open(openAlbumFromHome(), "1.1 正数和负数精选", EliteDetailActivity.class);
        // Found by raw id; the same view is tapped at the end and must start the membership
        // screen.
        await("the order button", () -> detail.findViewById(2131296515) != null && detail.findViewById(2131296515).isShown());
        // the locked rows' 练一练 and 相似题 show, as LockedQuestionListener acts on them
        await("the locked row's 练一练", () -> detail.findViewById(R.id.layout_practice) != null && detail.findViewById(R.id.layout_practice).isShown());
        assertTrue(detail.findViewById(R.id.tv_ali).isShown());
        // the row's action block, held by the lock too, shows none of its actions; the lock's own 收藏 answers
        View row = rowOf(detail.findViewById(R.id.rv_questions), R.id.collect);
        for (int action : new int[]{R.id.btn_ques_select, R.id.btn_ques_download, R.id.btn_ques_collect, R.id.btn_ques_feedback, R.id.btn_ques_share}) {
            // Each of these actions is laid out in the row but hidden under the lock.
            assertFalse(row.getResources().getResourceEntryName(action), row.findViewById(action).isShown());
        }
        row.findViewById(R.id.collect).performClick();
        // The lock's collect answers with a toast rather than collecting.
        assertEquals("开通会员后可查看全部试题", ShadowToast.getTextOfLatestToast());
        detail.findViewById(2131296515).performClick();
        assertEquals(MemberActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void anAlbumsQuestionRowOpensItsDetailAndPlaysItsVideo() throws Exception {
        signIn(60, 60 * 24);
        // Edited before the album opens, so its rows have the video and source.
        withVideosAndSources(backend.data());
        EliteDetailActivity detail = open(openAlbumFromHome(), "1.1 正数和负数精选", EliteDetailActivity.class);
        View row = rowWithVideoOpensItsDetail(detail.findViewById(R.id.rv_questions));
        row.findViewById(R.id.btn_ques_video).performClick();
        Intent video = awaitStarted();
        assertEquals(com.callalio.common.activity.CustomVideoActivity.class.getName(), started(video));
        // Only the end of `video_url` is checked.
        assertTrue(video.getStringExtra("video_url").endsWith("static/answer.mp4"));
    }

    /**
     * An album set's download, the basket holding other questions: the file holds the set's questions under its title and
     * its record in 我的下载 opens the set; once the album is gone its download is refused.
     */
    @Test
    public void anAlbumSetsDownloadHoldsItsQuestionsUnderItsTitle() throws Exception {
        signIn(60, 60 * 24);
        PreviewTest.allowDownloads();
        EliteDetailActivity detail = open(openAlbumFromHome(), "1.1 正数和负数精选", EliteDetailActivity.class);
        // `right_img` is the set's download button.
        detail.findViewById(R.id.right_img).performClick();
        String text = DownloadTest.asWord(DownloadTest.settings(awaitStarted())).replaceAll("<[^>]*>", "");
        // With tags stripped, the file holds the set's title and question but not a basket paper's
        // title.
        assertTrue(text, text.contains("1.1 正数和负数精选") && text.contains("如果收入 50 元记作 +50 元") && !text.contains("初二数学期中测试"));
        // The download record is reached through the me tab's download row.
        MeTest.meTab().findViewById(R.id.miv_download).performClick();
        com.callalio.me.activity.MyDownloadActivity records = Robolectric.buildActivity(com.callalio.me.activity.MyDownloadActivity.class, awaitStarted()).setup().get();
        await("the record", () -> withText(records, "1.1 正数和负数精选") != null);
        View row = withText(records, "1.1 正数和负数精选");
        while (row.getId() != R.id.cl_root) row = (View) row.getParent();
        row.performClick();
        Intent set = awaitStarted();
        // The set's intent carries the album id and its tree id, joined here as `801/80111` for
        // one comparison.
        assertEquals("801/80111", set.getStringExtra("PARENT_ID") + "/" + set.getStringExtra("TREE_ID"));

        // Removing the first special takes the album away, so the next download is refused.
        backend.data().getAsJsonArray("specials").remove(0);
        detail.findViewById(R.id.right_img).performClick();
        DownloadCheckActivity check = Robolectric.buildActivity(DownloadCheckActivity.class, awaitStarted()).setup().get();
        await("the refusal", check::isFinishing);
        assertEquals("试卷不存在", ShadowToast.getTextOfLatestToast());
    }

    /** A listening question's album set and its bank paper: each download offers the audio and the zip holds the clip. */
    @Test
    public void aListeningQuestionsAudioComesWithTheDownloadOfItsAlbumSetAndItsPaper() throws Exception {
        signIn(60, 60 * 24);
        PreviewTest.allowDownloads();
        String audio = "https://example.com/audio/listening-1.mp3";
        // Question 50003 gets an audio field, so both downloads below find audio in their
        // questions.
        QuestionSelectTest.seed(this, 50003, "audio", new com.google.gson.JsonPrimitive(audio));
        // The clip is registered with a duration of 60 000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        EliteDetailActivity detail = open(openAlbumFromHome(), "1.1 正数和负数精选", EliteDetailActivity.class);
        await("the set's questions", () -> html(detail.getWindow().getDecorView()).contains("如果收入 50 元记作 +50 元"));
        downloadHoldsTheClip(detail.findViewById(R.id.right_img));
        // The same check runs for the home paper after the album, over the same seeded audio.
        downloadHoldsTheClip(openPaperFromHome().findViewById(R.id.tv_paper_download));
    }

    /** Taps the download, takes the audio the settings offer with the Word file and finds the clip in the zip opened. */
    static void downloadHoldsTheClip(View download) throws Exception {
        download.performClick();
        com.callalio.paper.activity.DownloadSettingsActivity settings = DownloadTest.settings(awaitStarted());
        // The mp3 naming row shows only when the download offers audio.
        assertTrue(settings.findViewById(R.id.ll_mp3_naming_mode).isShown());
        // Chooses the Word file, with which the audio is packed into the zip checked below.
        settings.findViewById(R.id.tv_word).performClick();
        settings.findViewById(R.id.btn_sure_download).performClick();
        DownloadTest.confirmation(settings).findViewById(R.id.btnSureDownload).performClick();
        // The finished download opens the file with an `ACTION_VIEW` intent.
        assertEquals(Intent.ACTION_VIEW, awaitStarted().getAction());
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(settings.localPath)) {
            // At least one non-empty `.mp3` entry must be in the zip; try-with-resources closes
            // the file afterwards.
            assertTrue(zip.stream().anyMatch(entry -> entry.getName().endsWith(".mp3") && entry.getSize() > 0));
        }
    }

    /** Taps the home tile and builds the screen it starts. */
    static <T extends android.app.Activity> T fromTile(MainActivity main, int tile, Class<T> type) throws Exception {
        // `tile` is a home view id such as `llOnline` or `llRandomGroup`.
        main.findViewById(tile).performClick();
        Intent intent = awaitStarted();
        assertEquals(type.getName(), started(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theGoodLessonsAreBrowsedByTextbookVersionAndChapter() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = main();
        GoodLessonActivity lessons = fromTile(main, R.id.llOnline, GoodLessonActivity.class);
        await("the lesson plans", () -> withText(lessons, "1.1 正数和负数 教学设计") != null && withText(lessons, "1.2 有理数 教学设计") != null);
        // The triangles courseware belongs to another textbook, so it is missing from the first
        // list.
        assertEquals(null, withText(lessons, "11.1 三角形的边 课件"));
        // 全部章节 asks for a version and a textbook first; 全部版本 opens the textbook selector over the list, a second tap closes it
        lessons.findViewById(R.id.mTabChapter).performClick();
        // The toast is matched exactly, trailing space included.
        assertEquals("请先选择版本和教材哦~ ", ShadowToast.getTextOfLatestToast());
        lessons.findViewById(R.id.mTabTextbook).performClick();
        await("the versions", () -> withText(lessons, "人教版") != null);
        // A second tap closes the selector, leaving its container with no children.
        lessons.findViewById(R.id.mTabTextbook).performClick();
        assertEquals(0, ((ViewGroup) lessons.findViewById(R.id.fl_tb_container)).getChildCount());
        // a version and a textbook chosen there: the selector closes and 全部章节 has the textbook's chapters
        lessons.findViewById(R.id.mTabTextbook).performClick();
        // Version first, then textbook; choosing the textbook closes the selector.
        QuestionSelectTest.tapRow(lessons.findViewById(R.id.fl_tb_container), R.id.rv_textbook_version, "人教版");
        QuestionSelectTest.tapRow(lessons.findViewById(R.id.fl_tb_container), R.id.rv_textbook, "七年级上册");
        // Chapters load once a textbook is chosen, so the chapter tab has items.
        await("the textbook's chapters", () -> !lessons.getRootChapters().isEmpty());
        assertEquals(0, ((ViewGroup) lessons.findViewById(R.id.fl_tb_container)).getChildCount());
        // the textbook and version chosen last time; the chapter from 全部章节
        PrefsHelper.putString2("GoodLessonActivity_filter", "{\"GOOD_LESSON_TEXTBOOK_VERSION\":\"301\",\"GOOD_LESSON_TEXTBOOK\":\"3011\"}");
        GoodLessonActivity chapter = fromTile(main, R.id.llOnline, GoodLessonActivity.class);
        await("the textbook's chapters", () -> withText(chapter, "人教版") != null && !chapter.getRootChapters().isEmpty());
        chapter.findViewById(R.id.mTabChapter).performClick();
        // The chapter list opens as the application's latest popup window.
        View chapters = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await("the chapters", () -> withText(chapters, "1.2 有理数") != null);
        tap(withText(chapters, "1.2 有理数"));
        // Picking a chapter narrows the list to that chapter's plan only.
        await("the chapter's lesson plan", () -> withText(chapter, "1.2 有理数 教学设计") != null && withText(chapter, "1.1 正数和负数 教学设计") == null);
        assertEquals("1.2 有理数", ((TextView) chapter.findViewById(R.id.mTvChapter)).getText().toString());
    }

    /** A lesson row opens its lesson by the icon and by the title; its 收藏 collects it and takes it out, word and heart following; no other button shows. */
    @Test
    public void aGoodLessonRowOpensItsLessonAndCollectsIt() throws Exception {
        signIn(60, 60 * 24);
        GoodLessonActivity lessons = fromTile(main(), R.id.llOnline, GoodLessonActivity.class);
        await("the lesson plans", () -> withText(lessons, "1.2 有理数 教学设计") != null);
        // The retest button is not on this screen.
        assertEquals(null, withText(lessons, "重新测试"));
        RecyclerView list = lessons.findViewById(R.id.mRvGoodLesson);
        // The first row is opened by its icon and the second by its title, so both taps are
        // covered.
        int[] by = {R.id.iv_product_icon, R.id.tv_paper_question};
        for (int i = 0; i < 2; i++) {
            View row = QuestionSelectTest.row(list, i);
            String title = ((TextView) row.findViewById(R.id.tv_paper_question)).getText().toString();
            int[] header = {R.id.iv_product_icon, R.id.tv_good_lesson, R.id.tv_scene};
            // The header's looks are taken before the open and must match the detail's header.
            List<String> looks = looks(row, header);
            row.findViewById(by[i]).performClick();
            Intent intent = awaitStarted();
            // Class name and `RESOURCE_TYPE` are joined so one comparison checks both; a missing
            // extra reads 0.
            assertEquals(PaperDetailActivity.class.getName() + " 10000", started(intent) + " " + intent.getIntExtra("RESOURCE_TYPE", 0));
            PaperDetailActivity detail = Robolectric.buildActivity(PaperDetailActivity.class, intent).setup().get();
            await("the lesson " + title, () -> withText(detail, title) != null);
            assertTrue(detail.findViewById(R.id.tv_good_lesson).isShown());
            assertEquals(looks, looks(detail.findViewById(R.id.rl_resource_header), header));
        }
        // The first tap collects and the second uncollects; after each, the label, image and
        // backend list are checked.
        for (String word : new String[]{"已收藏", "收藏"}) {
            tap(QuestionSelectTest.row(list, 0).findViewById(R.id.iv_collection));
            // The view holder at position 0 is read again on each check, since rebinding may
            // replace the row's views.
            await(word, () -> word.contentEquals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_collection)).getText()));
            // The image is compared by drawable resource id for each label state.
            assertEquals(word.equals("收藏") ? R.drawable.bg_stroke_heart_xuan : R.drawable.bg_stroke_heart, QuestionSelectTest.image(list, 0, R.id.iv_collection));
            // One entry in the backend while collected, none after.
            assertEquals(word.equals("已收藏") ? 1 : 0, userList("paperCollects").size());
        }
    }

    /** The scene 同步练习 shows its resource (type 10001) in place of the list; its bar's 下载 downloads it, and the file opens. */
    @Test
    public void aSceneTwoResourceShowsInPlaceOfTheListAndItsDownloadOpens() throws Exception {
        signIn(60, 60 * 24);
        PreviewTest.allowDownloads();
        GoodLessonActivity lessons = fromTile(main(), R.id.llOnline, GoodLessonActivity.class);
        await("the lesson plans", () -> withText(lessons, "1.2 有理数 教学设计") != null);
        lessons.findViewById(R.id.mTabFilter).performClick();
        // The scene list opens as the latest popup window.
        View scenes = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await("the scenes", () -> withText(scenes, "同步练习") != null);
        tap(withText(scenes, "同步练习"));
        // This scene shows its resource's questions in the lesson screen itself, not a list.
        await("the resource's questions", () -> html(lessons.getWindow().getDecorView()).contains("如果收入 50 元记作 +50 元"));
        assertTrue(lessons.findViewById(R.id.tv_resource_download).isShown());
        lessons.findViewById(R.id.tv_resource_download).performClick();
        String text = DownloadTest.asWord(DownloadTest.settings(awaitStarted()));
        // The file holds the resource's title and question.
        assertTrue(text, text.contains("1.1 正数和负数 同步练习") && text.contains("如果收入 50 元记作 +50 元"));
    }

    /** How the views show: a word's text and colour, an image's picture, a box's background. */
    static List<String> looks(View root, int... ids) {
        List<String> looks = new java.util.ArrayList<>();
        for (int id : ids) {
            View view = root.findViewById(id);
            // An ImageView is judged by its drawable and any other view by its background; for a
            // TextView the value is computed but unused.
            android.graphics.drawable.Drawable image = view instanceof android.widget.ImageView ? ((android.widget.ImageView) view).getDrawable() : view.getBackground();
            // A TextView gives its text and colour int, for example `北京 -16777216`; other views
            // give the resource the drawable came from, or an empty string if none.
            looks.add(view instanceof TextView ? ((TextView) view).getText() + " " + ((TextView) view).getCurrentTextColor()
                    : image == null ? "" : "" + Shadows.shadowOf(image).getCreatedFromResId());
        }
        return looks;
    }

    /** A lesson without questions shows what a paper without questions shows; its download is refused as holding none. */
    @Test
    public void aLessonWithoutQuestionsShowsNoneAndItsDownloadSaysSo() throws Exception {
        signIn(60, 60 * 24);
        GoodLessonActivity lessons = fromTile(main(), R.id.llOnline, GoodLessonActivity.class);
        await("the lesson plans", () -> withText(lessons, "1.2 有理数 教学设计") != null);
        // The title row opens this lesson, which has no questions.
        tap(withText(lessons, "1.2 有理数 教学设计"));
        PaperDetailActivity detail = Robolectric.buildActivity(PaperDetailActivity.class, awaitStarted()).setup().get();
        // The same empty message shows as for a paper with no questions, and no section heading.
        await("no questions", () -> withText(detail, "暂无相关试卷") != null);
        assertEquals(null, withText(detail, "一、教学设计"));
        detail.findViewById(R.id.tv_paper_download).performClick();
        DownloadCheckActivity check = Robolectric.buildActivity(DownloadCheckActivity.class, awaitStarted()).setup().get();
        await("the refusal", check::isFinishing);
        // The refusal reads as an empty basket.
        assertEquals("试题篮中没有试题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePastExamPapersAreBrowsedAndNarrowedToAnotherArea() throws Exception {
        signIn(60, 60 * 24);
        PaperSelectQuesActivity papers = fromTile(main(), R.id.llRandomGroup, PaperSelectQuesActivity.class);
        // the teacher's area, Beijing, narrows the lists at first
        await("Beijing's stage paper", () -> withText(papers, PAPER) != null);
        assertEquals(null, withText(papers, "2024-2025学年上海市八年级上学期期中数学试卷"));
        tap(withText(papers, "中考真题"));
        // The past exam tab's fragment is the PaperListFragment with tab index 1.
        PaperListFragment exams = (PaperListFragment) papers.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaperListFragment && ((PaperListFragment) f).getTabIndex() == 1).findFirst().get();
        // No Beijing paper is in that tab, so the empty message shows first.
        await("no past exam paper of Beijing", () -> withText(exams.requireView(), "暂无相关试卷") != null);
        exams.requireView().findViewById(R.id.tv_more_filter).performClick();
        await("the more filters", () -> !exams.getChildFragmentManager().getFragments().isEmpty()
                && ((MoreFilterDialog) exams.getChildFragmentManager().getFragments().get(0)).getDialog() != null);
        View sheet = ((MoreFilterDialog) exams.getChildFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        await("the areas", () -> withText(sheet, "广东") != null);
        tap(withText(sheet, "广东"));
        // Tapping the sheet's `btn_filter_dialog_cancel` here is what leaves it, and the list then
        // shows the chosen area's paper.
        sheet.findViewById(R.id.btn_filter_dialog_cancel).performClick();
        await("Guangdong's past exam paper", () -> withText(exams.requireView(), "2024年广东省中考数学真题试卷") != null);
    }

    /** A paper that has no type is listed with the others. */
    @Test
    public void aPaperWithoutATypeIsListedWithTheOthers() throws Exception {
        signIn(60, 60 * 24);
        // Removing `type` before the list loads checks that the paper still appears without one.
        paper("70001").remove("type");
        PaperSelectQuesActivity papers = fromTile(main(), R.id.llRandomGroup, PaperSelectQuesActivity.class);
        await("the paper", () -> withText(papers, PAPER) != null);
    }

    /** The home's own tab of the subject ("特色内容", "时事政治"), once it shows the text. */
    static MainActivity homeTab(int subjectId, String text) throws Exception {
        MainActivity main = main(subjectId);
        // The pager needs an adapter with five pages, so index 4 exists before it is chosen.
        await("the subject's own tab", () -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null
                && ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount() == 5);
        // the home may lay its tabs out again once the subjects arrive: the subject's own tab is chosen until it shows
        await("\"" + text + "\"", () -> {
            androidx.viewpager.widget.ViewPager pages = main.findViewById(R.id.view_pager);
            // Set again on each check, since a new layout of the tabs may move the pager off page
            // 4.
            if (pages.getCurrentItem() != 4) pages.setCurrentItem(4);
            if (withText(main, text) != null) return true;
            // Only the pager's lists scroll, 300 pixels per step, so a card below the first screen
            // comes into view.
            scrollDown(pages);
            return false;
        });
        return main;
    }

    /** Scrolls the lists under root down by a part of the screen (a card may lie below it). */
    static void scrollDown(View root) {
        // Each RecyclerView scrolls 300 pixels and its children are still searched, so nested
        // lists move too.
        if (root instanceof RecyclerView) ((RecyclerView) root).scrollBy(0, 300);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) scrollDown(((ViewGroup) root).getChildAt(i));
        }
    }

    /** The view with the id in the home card that shows the text. */
    static View inCard(MainActivity main, String text, int id) {
        // Needs the text to be shown; the climb ends at the first ancestor holding a view with the
        // id.
        View view = withText(main, text);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    @Test
    public void anEnglishColumnIsBrowsedAndItsArticleReadListenedToAndDownloaded() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = homeTab(12, "Robots in the Classroom");
        // `home_paper_bt` is the card's button that opens the column.
        inCard(main, "Robots in the Classroom", R.id.home_paper_bt).performClick();
        Intent intent = awaitStarted();
        assertEquals(EnglishColumnActivity.class.getName(), started(intent));
        EnglishColumnActivity column = Robolectric.buildActivity(EnglishColumnActivity.class, intent).setup().get();
        EnglishReadDetailActivity article = open(column, "Robots in the Classroom", EnglishReadDetailActivity.class);
        await("the article", () -> html(article.getWindow().getDecorView()).contains("small robots to help students"));

        // The recording is served from the test backend's port, and the player must be given
        // exactly this source.
        String recording = "http://127.0.0.1:" + backend.port() + "/audio/robots-in-the-classroom.wav";
        // Registered with a 2000 ms duration, so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(2000, 0));
        article.findViewById(R.id.iv_audio_play).performClick();
        await("the recording playing", () -> AudioHelper.mediaPlayer != null && AudioHelper.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(recording), Shadows.shadowOf(AudioHelper.mediaPlayer).getDataSource());
        // Stops the static player before the download step.
        AudioHelper.stopAudio(null);

        // its file holds the article, with no 【答案】 or 【解析】 label that it has no text for
        PreviewTest.allowDownloads();
        article.findViewById(R.id.tvDownLoad).performClick();
        String text = DownloadTest.asWord(DownloadTest.settings(awaitStarted()));
        // The file holds the article's text but neither answer nor analysis label.
        assertTrue(text, text.contains("small robots to help students") && !text.contains("【答案】") && !text.contains("【解析】"));
    }

    @Test
    public void theChineseEssaysAreBrowsedByType() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = homeTab(10, "那一刻，我长大了");
        inCard(main, "那一刻，我长大了", R.id.home_paper_bt).performClick();
        Intent intent = awaitStarted();
        assertEquals(EssayActivity.class.getName(), started(intent));
        EssayActivity essays = Robolectric.buildActivity(EssayActivity.class, intent).setup().get();
        await("the column's essays", () -> withText(essays, "那一刻，我长大了") != null && withText(essays, "论坚持") != null);
        // The column's first list omits this essay.
        assertEquals(null, withText(essays, "家乡的春天"));
        tap(withText(essays, "作文类型"));
        // The essay types open as the latest popup window.
        android.widget.PopupWindow types = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await("the types", () -> withText(types.getContentView(), "议论文") != null);
        tap(withText(types.getContentView(), "议论文"));
        // Choosing argumentative essays removes the narrative one from the list.
        await("the argumentative essays", () -> withText(essays, "论坚持") != null && withText(essays, "那一刻，我长大了") == null);
    }

    /** An essay of the column opens with its text, the next essay too, and that one's download holds its text under its title. */
    @Test
    public void anEssayIsReadTheNextOneTooAndItsDownloadHoldsItsTextUnderItsTitle() throws Exception {
        signIn(60, 60 * 24);
        PreviewTest.allowDownloads();
        MainActivity main = homeTab(10, "那一刻，我长大了");
        inCard(main, "那一刻，我长大了", R.id.home_paper_bt).performClick();
        EssayActivity essays = Robolectric.buildActivity(EssayActivity.class, awaitStarted()).setup().get();
        QuesDetailActivity detail = open(essays, "论坚持", QuesDetailActivity.class);
        // Captured once; index 0 and 1 are the pager's first two essay pages, whose views are read
        // again on each check.
        List<androidx.fragment.app.Fragment> pages = detail.getSupportFragmentManager().getFragments();
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.viewPager);
        await("the essay's text", () -> html(pages.get(0).requireView()).contains("贵在日复一日的坚持"));
        // 下一题 shows the next essay, 上一题 the first again, whose page scrolls; 下一题 again, the essay's 收藏 and 下载
        QuestionSelectTest.tap(withText(pages.get(0).requireView(), "下一题"));
        // The next tap moves the pager to item 1, and the second essay's text must show there.
        await("the next essay's text", () -> pager.getCurrentItem() == 1 && html(pages.get(1).requireView()).contains("端起热粥的那一刻"));
        QuestionSelectTest.tap(withText(pages.get(1).requireView(), "上一题"));
        View scroll = pages.get(0).requireView().findViewById(R.id.scrollView);
        // The first page scrolls after coming back, so its view is still usable.
        scroll.scrollTo(0, 200);
        assertTrue("back on the first, scrolled", pager.getCurrentItem() == 0 && scroll.getScrollY() > 0);
        QuestionSelectTest.tap(withText(pages.get(0).requireView(), "下一题"));
        QuestionSelectTest.tap(withText(pages.get(1).requireView(), "收藏试题"));
        // The collect request stores the essay's id, 80001.
        await("the essay collected", () -> userList("collectedQues").toString().contains("80001"));
        QuestionSelectTest.tap(withText(pages.get(1).requireView(), "下载"));
        String text = DownloadTest.asWord(DownloadTest.settings(awaitStarted())).replaceAll("<[^>]*>", "");
        // The file holds the second essay's title and text, not the first's.
        assertTrue(text, text.contains("那一刻，我长大了") && text.contains("端起热粥的那一刻") && !text.contains("贵在日复一日的坚持"));
    }

    @Test
    public void thePoliticsHotTopicsAreBrowsedInTheirColumnBySolvingMethod() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = homeTab(7, "新质生产力热点解读");
        inCard(main, "新质生产力热点解读", R.id.home_paper_bt).performClick();
        Intent intent = awaitStarted();
        assertEquals(PoliticsColumnDetailActivity.class.getName(), started(intent));
        PoliticsColumnDetailActivity column = Robolectric.buildActivity(PoliticsColumnDetailActivity.class, intent).setup().get();
        await("the hot topics", () -> withText(column, "新质生产力热点解读") != null && withText(column, "民法典进社区热点解读") != null
                && column.getTopicTree().size() == 1);
        column.findViewById(R.id.ques_title).performClick();
        android.widget.PopupWindow methods = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        await("the solving methods", () -> withText(methods.getContentView(), "法治与民生") != null);
        tap(withText(methods.getContentView(), "法治与民生"));
        // Picking a method leaves only its topic's paper.
        await("the topic's papers", () -> withText(column, "民法典进社区热点解读") != null && withText(column, "新质生产力热点解读") == null);
    }

    @Test
    public void thePoliticsHotQuestionBankOpensFromItsRouteAndTakesASolvingMethod() throws Exception {
        signIn(60, 60 * 24);
        // Subject 7 is set directly, since the screen opens by route and not from the home.
        PrefsHelper.putInt2("SUBJECT_ID", 7);
        com.callalio.paper.activity.PoliticsHotQuestionActivity hot = QuestionSelectTest.open("/paper/PoliticsHotQuestionActivity");
        assertTrue(hot.findViewById(R.id.rv_filter).isShown());
        // The methods must have loaded before the chooser opens.
        await("the solving methods", () -> !hot.getRootNodes().isEmpty());
        await("the bank's questions", () -> QuestionSelectTest.ids(hot.getQuestions()).equals(List.of(59701, 59702)));
        hot.findViewById(R.id.ll_choose_title).performClick();
        View methods = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await("法治与民生", () -> withText(methods, "法治与民生") != null);
        tap(withText(methods, "法治与民生"));
        // The chosen method's name shows in the bar at once, before the questions reload.
        assertEquals("法治与民生", ((TextView) hot.findViewById(R.id.tv_solve_method)).getText().toString());
        await("the method's questions", () -> QuestionSelectTest.ids(hot.getQuestions()).equals(List.of(59701)));
        hot.findViewById(R.id.ll_choose_title).performClick();
        View again = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        await("经济与社会", () -> withText(again, "经济与社会") != null);
        tap(withText(again, "经济与社会"));
        // A second choice replaces the first, leaving only 59702.
        await("the other method's questions", () -> QuestionSelectTest.ids(hot.getQuestions()).equals(List.of(59702)));
    }

    @Test
    public void theHotQuestionBanksRowsShowJustTheActionsItsHandlerActsOn() throws Exception {
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 7);
        com.callalio.paper.activity.PoliticsHotQuestionActivity hot = QuestionSelectTest.open("/paper/PoliticsHotQuestionActivity");
        await("the bank's questions", () -> QuestionSelectTest.ids(hot.getQuestions()).equals(List.of(59701, 59702)));
        View row = QuestionSelectTest.row(hot.findViewById(R.id.rcv_politics_hot_question), 0);
        // The row's shown actions equal the set that `QuestionSelectTest` keeps for chapter rows.
        assertEquals(QuestionSelectTest.set(QuestionSelectTest.CHAPTER_ROW), QuestionSelectTest.actions(row));
        QuestionSelectTest.tap(row.findViewById(R.id.iv_feedback));
        // Feedback starts a screen carrying the row's question id, 59701.
        assertEquals(59701, awaitStarted().getIntExtra("QUESTION_ID", 0));
    }

    @Test
    public void myHistoryShowsTheQuestionsPapersAndAlbumsISaw() throws Exception {
        QuestionSelectTest.teacherSignedIn();
        // question 50001 opened from its row in its chapter's list
        QuestionSelectTest.row(QuestionSelectTest.chapter12().findViewById(com.callalio.paper.R.id.rvQuestions), 0)
                .findViewById(com.callalio.paper.R.id.iv_analytic).performClick();
        QuesDetailActivity question = Robolectric.buildActivity(QuesDetailActivity.class, awaitStarted()).setup().get();
        // Waits for the fragment's detail response, so the visit has been sent before the next
        // screens open.
        await("the question", () -> ((QuesDetailFragment) question.getSupportFragmentManager().getFragments().get(0)).getDetailResponse() != null);
        openPaperFromHome();
        openAlbumFromHome();
        MyHistoryActivity history = openHistory();
        androidx.viewpager.widget.ViewPager pages = history.findViewById(R.id.vp_history);
        await("the questions", () -> html(history.getWindow().getDecorView()).contains("下列各数中，是无理数的是"));
        // Page 1 holds papers and page 2 albums; each wait runs after the page is chosen.
        pages.setCurrentItem(1);
        await("the papers", () -> withText(history, PAPER) != null);
        pages.setCurrentItem(2);
        await("the albums", () -> withText(history, "七年级上册期中复习精选专辑") != null);
    }

    /** My history's albums come ten at a time: a pull up under the first ten brings the eleventh. */
    @Test
    public void myHistorysAlbumsLoadTheirNextPage() throws Exception {
        signIn(60, 60 * 24);
        JsonArray seen = new JsonArray();
        // Eleven history entries for album 801, one more than a page of ten.
        for (int i = 0; i < 11; i++) {
            JsonObject album = new JsonObject();
            album.addProperty("id", "801");
            seen.add(album);
        }
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().add("specialHistory", seen);
        MyHistoryActivity history = openHistory();
        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.vp_history)).setCurrentItem(2);
        await("the albums' page", () -> history.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.callalio.paper.fragment.HistorySpecialFragment));
        com.callalio.paper.fragment.HistorySpecialFragment albums = (com.callalio.paper.fragment.HistorySpecialFragment) history.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.callalio.paper.fragment.HistorySpecialFragment).findFirst().get();
        await("the first ten", () -> albums.getEliteList().size() == 10);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) albums.requireView().findViewById(R.id.refreshLayout)).autoLoadMore();
        // The eleventh entry arrives with the second page.
        await("the eleventh", () -> albums.getEliteList().size() == 11);
    }

    /** My history's questions show again when their tab comes back after the pager let their page's view go (the third tab and back). */
    @Test
    public void myHistorysQuestionsShowAgainAfterTheThirdTab() throws Exception {
        signIn(60, 60 * 24);
        seeQuestion50004();
        MyHistoryActivity history = openHistory();
        androidx.viewpager.widget.ViewPager pages = history.findViewById(R.id.vp_history);
        await("the questions", () -> html(history.getWindow().getDecorView()).contains("下列长度的三条线段能组成三角形的是"));
        // Page 2 lies two pages from page 0, beyond a ViewPager's default offscreen limit of one,
        // so page 0's view goes; `false` skips the animation.
        pages.setCurrentItem(2, false);
        // The question HTML is gone once that page's view has been let go.
        await("the questions' page let go", () -> !html(history.getWindow().getDecorView()).contains("下列长度的三条线段能组成三角形的是"));
        pages.setCurrentItem(0, false);
        // Coming back must rebuild the page and show the question again.
        await("the questions again", () -> html(history.getWindow().getDecorView()).contains("下列长度的三条线段能组成三角形的是"));
    }

    /** The backend keeps question 50004 as one the user saw. */
    private void seeQuestion50004() {
        JsonObject question = new JsonObject();
        // Replaces the user's question history with one entry, 50004.
        question.addProperty("id", "50004");
        JsonArray seen = new JsonArray();
        seen.add(question);
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().add("quesHistory", seen);
    }

    /** My history, opened from the me tab's row. */
    private MyHistoryActivity openHistory() throws Exception {
        MainActivity main = main();
        // Settles the home before the me tab is tapped.
        settle();
        main.findViewById(R.id.tab_me).performClick();
        // The history row must be shown before it is tapped.
        await("the me tab", () -> main.findViewById(R.id.miv_practice) != null && main.findViewById(R.id.miv_practice).isShown());
        main.findViewById(R.id.miv_practice).performClick();
        Intent intent = awaitStarted();
        // The started class is checked before the history is built from the intent.
        assertEquals(MyHistoryActivity.class.getName(), started(intent));
        return Robolectric.buildActivity(MyHistoryActivity.class, intent).setup().get();
    }

    /** A question of the history is collected from its row's collect icon; the history opened again shows it collected, and a tap takes it out. */
    @Test
    public void aHistoryQuestionIsCollectedFromItsRowAndUncollectedOnceOpenedAgain() throws Exception {
        signIn(60, 60 * 24);
        seeQuestion50004();
        MyHistoryActivity history = openHistory();
        await("the questions", () -> html(history.getWindow().getDecorView()).contains("下列长度的三条线段能组成三角形的是"));
        // The row shows its analysis button.
        assertTrue("the row's 解析, which this list acts on", history.findViewById(com.callalio.paper.R.id.tv_question_analysis).isShown());
        history.findViewById(com.callalio.paper.R.id.iv_collection).performClick();
        // `String.valueOf` turns a missing `collectedQues` into "null", so the check works before
        // the list exists.
        await("collected", () -> String.valueOf(backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues")).contains("50004"));
        // A second history screen is opened from a new home and must read the collected state from
        // the backend.
        MyHistoryActivity again = openHistory();
        await("the questions again", () -> html(again.getWindow().getDecorView()).contains("下列长度的三条线段能组成三角形的是"));
        again.findViewById(com.callalio.paper.R.id.iv_collection).performClick();
        // Tapping again on the new screen takes the question out.
        await("uncollected", () -> !String.valueOf(backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues")).contains("50004"));
    }

    /** A history row shows the actions the list acts on, its analysis video where the question has one. */
    @Test
    public void theHistorysRowsShowJustTheActionsItActsOn() throws Exception {
        signIn(60, 60 * 24);
        seeQuestion50004();
        String video = "http://127.0.0.1:" + backend.port() + "/static/analysis-50004.mp4";
        // Gives 50004 an analysis video served from the backend's port.
        QuestionSelectTest.seed(this, 50004, "analysisVideo", new com.google.gson.JsonPrimitive(video));
        MyHistoryActivity history = openHistory();
        await("the questions", () -> html(history.getWindow().getDecorView()).contains("下列长度的三条线段能组成三角形的是"));
        // The second row, index 1, is the question row read here.
        View row = QuestionSelectTest.row(history.findViewById(com.callalio.paper.R.id.rv_ques), 1);
        assertEquals(QuestionSelectTest.set(R.id.iv_collection, R.id.tv_question_analysis, R.id.iv_add_to_basket, R.id.lav_analysis),
                QuestionSelectTest.actions(row));
        // The explanation view stays hidden when there is no explanation video.
        assertTrue("no video, no 视频", !row.findViewById(R.id.tv_see_explanation).isShown());
        QuestionSelectTest.tap(row.findViewById(R.id.lav_analysis));
        // The analysis animation starts a player with exactly the seeded URL.
        assertEquals(video, awaitStarted().getStringExtra("video_url"));
    }

    /** The history's paper tab shows the basket's float; a tap on it opens the basket of the subject (HistoryPaperCartAction). */
    @Test
    public void theHistoryPapersBasketFloatOpensTheBasket() throws Exception {
        signIn(60, 60 * 24);
        // Opening the paper first gives the history's paper tab an entry.
        openPaperFromHome();
        MyHistoryActivity history = openHistory();
        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.vp_history)).setCurrentItem(1);
        await("the papers", () -> withText(history, PAPER) != null);
        // The float is registered under the tag `history_paper_float` and must exist before its
        // layout is read.
        await("the basket's float", () -> com.lzf.easyfloat.core.FloatingWindowManager.INSTANCE.getHelper("history_paper_float") != null);
        View basket = com.lzf.easyfloat.core.FloatingWindowManager.INSTANCE.getHelper("history_paper_float").getConfig().getLayoutView();
        // Found by raw id inside the float's layout.
        basket.findViewById(2131296925).performClick();
        Intent cart = awaitStarted();
        assertEquals(com.callalio.main.activity.QuesCartActivity.class.getName(), started(cart));
        // The basket opens for subject 11.
        assertEquals(11, cart.getIntExtra("subject_id", 0));
    }

    /** The ids of the questions in the seeded teacher's basket of the subject. */
    java.util.List<String> basket(String subjectId) {
        // Reads `baskets[subjectId].structure[*].list[*].id` in order; a missing basket or subject
        // gives an empty list.
        java.util.List<String> ids = new java.util.ArrayList<>();
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        if (user.has("baskets") && user.getAsJsonObject("baskets").has(subjectId)) {
            for (JsonElement section : user.getAsJsonObject("baskets").getAsJsonObject(subjectId).getAsJsonArray("structure")) {
                for (JsonElement question : section.getAsJsonObject().getAsJsonArray("list")) ids.add(question.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    @Test
    public void aChosenQuestionOfThePaperAndThenTheWholePaperGoIntoTheBasket() throws Exception {
        signIn(60, 60 * 24);
        // The subject's basket is removed, so the counts below start from zero.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("baskets").remove("11");
        PaperDetailActivity detail = openPaperFromHome();
        await("the questions", () -> detail.paperDetailFragment.getQues_data().size() == 5);
        RecyclerView list = detail.findViewById(R.id.rv_questions);
        // the actions that the list's handler (ClickDispatcher route 5) acts on, and no others; the question has no video
        assertEquals(PAPER_ACTIONS, shownActions(rowOf(list, R.id.add_basket)));
        list.findViewById(R.id.add_basket).performClick();
        await("the question in the basket", () -> basket("11").size() == 1);
        // Waits for the fragment's basket list to reflect the reply before the whole paper is
        // added.
        await("the reply", () -> detail.paperDetailFragment.getBasket_question_data().size() == 1);
        detail.findViewById(R.id.tv_paper_tool).performClick();
        // The whole paper adds all three questions, the one already there counted once.
        await("the whole paper in the basket", () -> basket("11").size() == 3);
        // the page's basket float (DeferredAction) opens the basket of the subject
        await("the basket's float", () -> com.lzf.easyfloat.core.FloatingWindowManager.INSTANCE.getHelper("paper_detail_float") != null);
        com.lzf.easyfloat.core.FloatingWindowManager.INSTANCE.getHelper("paper_detail_float").getConfig().getLayoutView().findViewById(2131296925).performClick();
        assertEquals(com.callalio.main.activity.QuesCartActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void aPaperQuestionIsCollectedAndUncollectedFromItsRowsStar() throws Exception {
        signIn(60, 60 * 24);
        PaperDetailActivity detail = openPaperFromHome();
        RecyclerView list = detail.findViewById(R.id.rv_questions);
        // The position is taken once and reused on the reopened paper, which lists its questions
        // in the same order.
        int position = list.getChildAdapterPosition(rowOf(list, R.id.btn_ques_collect));
        // The button is reached through the view holder at that position, so the same row is
        // tapped after rebinding.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_ques_collect).performClick();
        // its 收藏 shows the star that the row's own code sets
        await("collected", () -> userList("collectedQues").size() == 1
                && QuestionSelectTest.image(list, position, R.id.btn_ques_collect) == R.drawable.milk_leaf_star_ed);
        // the paper opened again shows it collected, and a tap takes it out
        RecyclerView again = openPaperFromHome().findViewById(R.id.rv_questions);
        await("shown collected", () -> QuestionSelectTest.image(again, position, R.id.btn_ques_collect) == R.drawable.milk_leaf_star_ed);
        again.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_ques_collect).performClick();
        // Uncollecting empties the backend list and restores the plain star.
        await("uncollected", () -> userList("collectedQues").size() == 0
                && QuestionSelectTest.image(again, position, R.id.btn_ques_collect) == R.drawable.milk_leaf_star);
    }

    @Test
    public void aPaperQuestionsRowOpensItsDetailAndItsSourcePaper() throws Exception {
        signIn(60, 60 * 24);
        withVideosAndSources(backend.data());
        PaperDetailActivity detail = openPaperFromHome();
        View row = rowWithVideoOpensItsDetail(detail.findViewById(R.id.rv_questions));
        // The source line opens the source paper set earlier.
        row.findViewById(R.id.tv_ques_source).performClick();
        Intent source = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(source));
        // The intent's `PAPER_ID` is the seeded source, 70002.
        assertEquals(70002, source.getIntExtra("PAPER_ID", 0));
    }

    @Test
    public void signedOutMyHistoryAsksForTheLoginFirst() throws Exception {
        // No sign-in, so the history row must lead to login.
        MainActivity main = main();
        settle();
        main.findViewById(R.id.tab_me).performClick();
        await("the me tab", () -> main.findViewById(R.id.miv_practice) != null && main.findViewById(R.id.miv_practice).isShown());
        main.findViewById(R.id.miv_practice).performClick();
        assertEquals(com.callalio.login.activity.LoginByMobileActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void signedOutPaperToolsAskForTheLoginFirst() throws Exception {
        // Opened signed out; the paper itself still loads.
        PaperDetailActivity detail = openPaperFromHome();
        detail.findViewById(R.id.iv_probe_tool).performClick();
        await("the paper's tools", () -> withText(detail, "平行组卷") != null);
        tap(withText(detail, "平行组卷"));
        assertEquals(com.callalio.login.activity.LoginByMobileActivity.class.getName(), started(awaitStarted()));
        // The parallel tab is not added when login is asked for.
        assertTrue(!detail.getMTabTitles().contains("平行组卷"));
    }

    static final String ARCHIVE = "我的期中复习卷";

    /** My archives, opened from the me tab, with one saved paper of the subject holding question 50004. */
    MyArchiveActivity myArchives() throws Exception {
        // Signs in, so callers need no sign-in of their own.
        signIn(60, 60 * 24);
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // The subject's basket is removed, so the archive question starts outside it.
        user.getAsJsonObject("baskets").remove("11");
        JsonObject section = new JsonObject();
        section.addProperty("name", "一、选择题");
        section.addProperty("choice", true);
        section.add("list", new JsonArray());
        // `deepCopy` keeps the archive's question separate from the bank's object.
        for (JsonElement question : backend.data().getAsJsonArray("questions")) {
            if (question.getAsJsonObject().get("id").getAsString().equals("50004")) section.getAsJsonArray("list").add(question.deepCopy());
        }
        JsonObject archive = new JsonObject();
        // The archive is filed for subject 11 under id 70001.
        archive.addProperty("id", 70001);
        archive.addProperty("subjectId", 11);
        archive.addProperty("paperName", ARCHIVE);
        archive.addProperty("time", "2026-12-01 10:00:00");
        archive.add("structure", new JsonArray());
        archive.getAsJsonArray("structure").add(section);
        // Replaces the user's saved papers with this one archive.
        user.add("papers", new JsonArray());
        user.getAsJsonArray("papers").add(archive);
        MainActivity main = main();
        // Settled before the me tab is tapped.
        settle();
        main.findViewById(R.id.tab_me).performClick();
        await("the me tab", () -> main.findViewById(R.id.miv_archive) != null && main.findViewById(R.id.miv_archive).isShown());
        main.findViewById(R.id.miv_archive).performClick();
        Intent intent = awaitStarted();
        assertEquals(MyArchiveActivity.class.getName(), started(intent));
        MyArchiveActivity archives = Robolectric.buildActivity(MyArchiveActivity.class, intent).setup().get();
        // Returns once the archive's name shows in the list.
        await("the archive", () -> withText(archives, ARCHIVE) != null);
        return archives;
    }

    @Test
    public void mySavedArchiveIsListedAndItsQuestionGoesBackIntoTheBasketAndOutAgain() throws Exception {
        ArchiveDetailActivity detail = open(myArchives(), ARCHIVE, ArchiveDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rvArchiveQuestions);
        // its first row, the section's header, reads the section's name
        await("the section's header", () -> withText(list, "一、选择题") != null);
        // the basket button is the one action that the list acts on
        assertEquals(java.util.Set.of("add_basket"), shownActions(rowOf(list, R.id.add_basket)));
        assertTrue(list.findViewById(R.id.add_basket).isEnabled());
        list.findViewById(R.id.add_basket).performClick();
        await("the question back in the basket", () -> basket("11").contains("50004"));
        // The badge reads 1, the one question in the basket.
        await("the badge", () -> "1".contentEquals(((TextView) detail.findViewById(R.id.tvBadge)).getText()));
        // a second tap takes it out again (the basket's DELETE with the question's id)
        list.findViewById(R.id.add_basket).performClick();
        // The second tap empties the basket again.
        await("the question out of the basket", () -> basket("11").isEmpty());
    }

    /** Two quick taps on the basket button, both before the server's first answer: the question is in, and so the badge says. */
    @Test
    public void twoQuickTapsOnAnArchiveRowsBasketButtonLeaveItsQuestionIn() throws Exception {
        ArchiveDetailActivity detail = open(myArchives(), ARCHIVE, ArchiveDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rvArchiveQuestions);
        await("the section's header", () -> withText(list, "一、选择题") != null);
        list.findViewById(R.id.add_basket).performClick();
        // Tapped twice before settling, so both requests go out before the first reply.
        list.findViewById(R.id.add_basket).performClick();
        settle();
        // The basket ends with the question once, not twice and not removed.
        assertEquals(java.util.List.of("50004"), basket("11"));
        assertTrue(detail.findViewById(R.id.tvBadge).isShown());
        // The badge shows and reads 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tvBadge)).getText().toString());
    }

    /** 下载 on an archive: its own question under its name (the basket is empty), and no 听力音频, as none of its questions has audio. */
    @Test
    public void anArchivesDownloadHoldsItsQuestionsUnderItsNameAndOffersNoAudioWithoutAny() throws Exception {
        PreviewTest.allowDownloads();
        myArchives().findViewById(R.id.iv_download).performClick();
        com.callalio.paper.activity.DownloadSettingsActivity settings = DownloadTest.settings(awaitStarted());
        // No audio row shows, since the archive's question has no audio.
        assertFalse(settings.findViewById(R.id.ll_mp3_naming_mode).isShown());
        String text = DownloadTest.asWord(settings);
        // The file holds the archive's name and its question.
        assertTrue(text, text.contains(ARCHIVE) && text.contains("下列长度的三条线段能组成三角形的是"));
    }

    @Test
    public void anArchiveDeletedSinceTheListLoadedSaysSo() throws Exception {
        MyArchiveActivity archives = myArchives();
        // Deleting the archive after the list loaded makes the detail's request fail.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("papers").remove(0);
        ArchiveDetailActivity detail = open(archives, ARCHIVE, ArchiveDetailActivity.class);
        // `String.valueOf` allows a missing toast while waiting.
        await("the message", () -> "组卷不存在".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The detail list stays empty after the failure.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rvArchiveQuestions)).getAdapter().getItemCount());
    }
}
