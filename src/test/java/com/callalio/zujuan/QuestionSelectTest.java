/*
 * Tests question selection on the chapter, knowledge-point, elite and paper screens against the
 * seeded backend, and holds helpers that the other test classes call statically. teacherSignedIn
 * sets the preferences and the tracking SDK before any screen opens; open routes with ARouter and
 * builds the activity from the caught intent. row, tapRow and tap find and press views in lists;
 * actions walks a row to collect the views a tap reaches. seed writes into the backend's JSON
 * before a screen loads, and basketHolds reads what the screens sent back.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.common.bean.Question;
import com.callalio.paper.R;
import com.callalio.paper.activity.ChapterSelectQuesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util8.PrefsHelper;
import com.callalio.common.base.BaseApplication;
import com.soldatix.autotrack.android.sdk.DataAPI;

import static org.junit.Assert.assertEquals;

/** Question selection: the chapter, knowledge-point, elite and paper screens, their filters and the list's actions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSelectTest extends AppTest {

    /** The seeded teacher, signed in on the maths subject, past the splash (which starts the tracking SDK) and the guides. */
    @Before
    public void teacher() {
        teacherSignedIn();
    }

    static void teacherSignedIn() {
        signIn(60, 60 * 24);
        // Subject 11 is the key under which the tests later find the user's baskets, paper
        // baskets, search records and groups in the backend data.
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putBoolean2("SHOW_QUES_AREA_GUIDE_VIEW", false);
        // the question template that the main screen stores at the start
        PrefsHelper.putString("HTML_TEMPLATE", "<div>{QUES_NO}{QUES_BODY}</div>");
        DataAPI.init(BaseApplication.getInstance(), "", "YOUR_DATA_API_APP_KEY");
    }

    /** The list's row of the position, scrolled to. */
    static View row(RecyclerView list, int position) throws Exception {
        // scrollToPosition makes the list bind the row, but the holder stays null until layout
        // runs, hence the wait and the second lookup after it.
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen a route opens, as ARouter starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String route) throws Exception {
        // awaitStarted takes the intent ARouter fired, started gives its target class name, and
        // Class.forName turns that back into the class to build; the unchecked cast relies on the
        // caller's T matching the routed class, for example SearchRecordActivity for the search
        // route.
        ARouter.getInstance().build(route).navigation();
        Intent intent = awaitStarted();
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(started(intent)), intent).setup().get();
    }

    static List<Integer> ids(List<Question> questions) {
        List<Integer> ids = new ArrayList<>();
        // The ids keep the list's order, which the sort test relies on through indexOf.
        for (Question question : questions) ids.add(question.getId());
        return ids;
    }

    static List<Integer> of(Integer... ids) {
        // Arrays.asList gives a fixed-size list, which is fine here because lists only reads it.
        return Arrays.asList(ids);
    }

    /** The list shows all of the one set of questions and none of the other (other parts add questions of their own). */
    static boolean lists(List<Question> questions, List<Integer> shown, List<Integer> hidden) {
        // An empty shown list passes containsAll and an empty hidden list passes disjoint.
        // Example: ids [50001, 50006, 50007] with shown [50001] and hidden [50006, 50007] gives
        // false.
        List<Integer> ids = ids(questions);
        return ids.containsAll(shown) && java.util.Collections.disjoint(ids, hidden);
    }

    static PopupWindow popup() {
        // Robolectric keeps the most recently shown popup, so this returns whatever popup the last
        // tap opened.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(View root, int list, String text) throws Exception {
        RecyclerView rows = root.findViewById(list);
        // next is a one-element array so that the lambda can move the scroll position forward
        // between checks.
        int[] next = {0};
        await("a row \"" + text + "\"", () -> {
            if (withText(rows, text) != null) return true;
            // scrolls the list, a row at a time, as a user looks for the row
            int count = rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
            // The modulo wraps back to the top after the last item: with 3 items the scroll goes
            // 0, 1, 2, 0. A list with no adapter or no items is not scrolled.
            if (count > 0) rows.scrollToPosition(next[0]++ % count);
            return false;
        });
        // withText can match a TextView deep inside the row; climbing to the list's direct child
        // gives the row itself, which is the view clicked.
        View row = withText(rows, text);
        while (row.getParent() != rows) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void chapterPicksVersionTextbookAndChapterAndListsItsQuestions() throws Exception {
        // The chapter screen opens on 1.1 正数和负数, whose list holds 50003 and not 50001.
        ChapterSelectQuesActivity chapter = open("/paper/ChapterSelectQuesActivity");
        await("the first chapter's questions", () -> lists(chapter.getQuestions(), of(50003), of(50001)));
        assertEquals("1.1 正数和负数", ((android.widget.TextView) chapter.findViewById(R.id.tv_chapter)).getText().toString());

        // The chapter header opens the chooser popup; picking the parent 第一章 有理数 widens the list
        // to 50001, 50003, 50006 and 50007, with 50004 still out.
        chapter.findViewById(R.id.tv_chapter).performClick();
        View chapters = popup().getContentView();
        tapRow(chapters, R.id.rv_chapter, "第一章 有理数");
        await("the whole first chapter", () -> lists(chapter.getQuestions(), of(50001, 50003, 50006, 50007), of(50004)));

        chapter.findViewById(R.id.tv_chapter).performClick();
        View books = popup().getContentView();
        // tv_textbook switches the popup to versions and textbooks; after 北师大版 the textbook list
        // must hold exactly one item before 七年级上册 is tapped.
        books.findViewById(R.id.tv_textbook).performClick();
        tapRow(books, R.id.rv_textbook_version, "北师大版");
        RecyclerView textbooks = books.findViewById(R.id.rv_textbook);
        await("the version's one textbook", () -> textbooks.getAdapter().getItemCount() == 1);
        tapRow(books, R.id.rv_textbook, "七年级上册");
        tapRow(books, R.id.rv_chapter, "第一章 丰富的图形世界");
        // Under the other version only 50009 shows, and the first version's 50001 and 50003 are
        // gone.
        await("the other version's chapter", () -> lists(chapter.getQuestions(), of(50009), of(50001, 50003)));
    }

    /** The chapter screen as the home tile opens it for the chapter "1.2 有理数". */
    static ChapterSelectQuesActivity chapter12() throws Exception {
        // The ids are passed as strings and open chapter 30112 directly; the wait makes every
        // caller start with 50001, 50006 and 50007 listed and 50003 absent.
        ARouter.getInstance().build("/paper/ChapterSelectQuesActivity").withString("TEXT_BOOK_VERSION_ID", "301")
                .withString("TEXT_BOOK_ID", "3011").withString("CHAPTER_ID", "30112").navigation();
        Intent intent = awaitStarted();
        ChapterSelectQuesActivity chapter = Robolectric.buildActivity(ChapterSelectQuesActivity.class, intent).setup().get();
        await("the chapter's questions", () -> lists(chapter.getQuestions(), of(50001, 50006, 50007), of(50003)));
        return chapter;
    }

    @Test
    public void theListNarrowsByTypeAndTheMoreFiltersAndSorts() throws Exception {
        ChapterSelectQuesActivity chapter = chapter12();
        // A filter row shows its current choice as its text, so once 单选题 is picked the type row is
        // found by 单选题 and no longer by 题型.
        tapRow(chapter.getWindow().getDecorView(), R.id.rvFilter, "题型");
        tapRow(popup().getContentView(), R.id.rv_filter_item, "单选题");
        await("single choice only", () -> lists(chapter.getQuestions(), of(50001), of(50006, 50007)));
        tapRow(chapter.getWindow().getDecorView(), R.id.rvFilter, "单选题");
        // 全部 clears the type filter before sorting, so the sort covers all three questions of the
        // chapter.
        tapRow(popup().getContentView(), R.id.rv_filter_item, "全部");
        tapRow(chapter.getWindow().getDecorView(), R.id.rvFilter, "排序");
        tapRow(popup().getContentView(), R.id.rv_filter_item, "最热");
        // 最热 must order the chapter as 50006, 50001, 50007 at positions 0, 1 and 2.
        await("most used first", () -> ids(chapter.getQuestions()).indexOf(50006) == 0 && ids(chapter.getQuestions()).indexOf(50001) == 1
                && ids(chapter.getQuestions()).indexOf(50007) == 2);

        // tv3 opens MoreFilterDialog; the first wait finds the fragment and the second waits for
        // its dialog to be showing, before the dialog's decor view is read.
        chapter.findViewById(R.id.tv3).performClick();
        await("the more filters", () -> chapter.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.callalio.paper.dialog.MoreFilterDialog));
        androidx.fragment.app.DialogFragment more = (androidx.fragment.app.DialogFragment) chapter.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof com.callalio.paper.dialog.MoreFilterDialog).findFirst().get();
        await("the more filters", () -> more.getDialog() != null && more.getDialog().isShowing());
        View sheet = more.getDialog().getWindow().getDecorView();
        tapRow(sheet, R.id.rv_more_filter, "上海");
        // After 上海 is chosen, btn_filter_dialog_cancel is the tap that closes the sheet, and the
        // list must then show 50006 and neither 50001 nor 50007.
        sheet.findViewById(R.id.btn_filter_dialog_cancel).performClick();
        await("Shanghai's question", () -> lists(chapter.getQuestions(), of(50006), of(50001, 50007)));
    }

    /** The question's field in the backend's data. */
    static void seed(com.callalio.zujuan.AppTest test, int id, String field, com.google.gson.JsonElement value) {
        // Each question with the id gets the field, and JsonObject.add replaces a field of the
        // same name; an id not in the data changes nothing.
        for (com.google.gson.JsonElement question : test.backend.data().getAsJsonArray("questions")) {
            if (question.getAsJsonObject().get("id").getAsInt() == id) question.getAsJsonObject().add(field, value);
        }
    }

    /** The resource of the image that the row's view shows (an image button's own, a word's beside it); 0 while the row is not laid out. */
    static int image(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View view = holder == null ? null : holder.itemView.findViewById(id);
        // For a TextView only the left compound drawable, index 0, is read; a missing view or any
        // other view type gives 0.
        android.graphics.drawable.Drawable image = view instanceof android.widget.ImageView ? ((android.widget.ImageView) view).getDrawable()
                : view instanceof android.widget.TextView ? ((android.widget.TextView) view).getCompoundDrawables()[0] : null;
        return image == null ? 0 : Shadows.shadowOf(image).getCreatedFromResId();
    }

    /** Taps the view as a finger does: the tap goes to it or to the nearest parent that takes taps. */
    static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        // performClick runs that view's listener, as a touch on the view that handles it would.
        view.performClick();
    }

    /** The row's actions as a user sees them: for each shown view outside the question itself, the view a tap on it goes to. */
    static java.util.Set<Integer> actions(View row) {
        // A HashSet drops duplicates, so several leaves that reach one clickable parent count
        // once.
        java.util.Set<Integer> ids = new java.util.HashSet<>();
        actions(row, row, ids);
        return ids;
    }

    private static void actions(View row, View view, java.util.Set<Integer> ids) {
        // A hidden view is skipped along with its subtree, and the question's CommonQuesView is
        // never entered, so taps inside the question body are not counted.
        if (!view.isShown() || view instanceof com.callalio.common.view.CommonQuesView) return;
        // Only leaves and empty groups look for a target; a group with children hands the search
        // to each child.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) actions(row, ((ViewGroup) view).getChildAt(i), ids);
            return;
        }
        // From the leaf up to, but not including, the row, the first clickable view's id is
        // recorded, and nothing is added when no view below the row takes clicks. A clickable view
        // without an id adds View.NO_ID.
        for (View target = view; target != row; target = (View) target.getParent()) {
            if (target.isClickable()) {
                ids.add(target.getId());
                return;
            }
        }
    }

    static java.util.Set<Integer> set(int... ids) {
        // The set is mutable, so tests add or remove ids before comparing with actions.
        java.util.Set<Integer> set = new java.util.HashSet<>();
        for (int id : ids) set.add(id);
        return set;
    }

    /** What ActivityClickListener's chapter and hot-question kinds act on, shown on every row; audio, 来源 and 视频 show where the question has them. */
    static final int[] CHAPTER_ROW = {R.id.tv_details, R.id.iv_analytic, R.id.iv_download, R.id.ll_cart, R.id.iv_collection, R.id.iv_feedback, R.id.iv_share};

    /** Seeds 50001 (traced to paper 70001) with audio; 50006 has a video. */
    @Test
    public void theChapterListsRowsShowJustTheActionsItsHandlerActsOn() throws Exception {
        // The audio URL points at the test backend's port; seeding it onto 50001 makes the first
        // row show iv_audio_play besides tv_source.
        String audio = "http://127.0.0.1:" + backend.port() + "/static/audio-50001.mp3";
        seed(this, 50001, "audio", new com.google.gson.JsonPrimitive(audio));
        ChapterSelectQuesActivity chapter = chapter12();
        RecyclerView list = chapter.findViewById(R.id.rvQuestions);
        // The first row must offer exactly CHAPTER_ROW plus audio and source, and the second
        // exactly CHAPTER_ROW plus the video label; any other clickable target fails the equality.
        java.util.Set<Integer> first = set(CHAPTER_ROW);
        first.addAll(set(R.id.iv_audio_play, R.id.tv_source));
        assertEquals(first, actions(row(list, 0)));
        // the row's one question view, without its audio bar: the row's own bar plays the question's audio
        showsOnly(row(list, 0), R.id.que_view);
        assertEquals(false, row(list, 0).findViewById(R.id.que_view).findViewById(R.id.voice_view).isShown());
        View play = row(list, 0).findViewById(R.id.iv_audio_play);
        // ShadowMediaPlayer needs media info registered for the data source before it can play;
        // 2000 is the duration in milliseconds and 0 the preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(audio),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        play.performClick();
        await("the row's audio playing", () -> app.playback.AudioProgressController.mediaPlayer != null
                && app.playback.AudioProgressController.mediaPlayer.isPlaying());
        // mediaPlayer is a static field that outlives this test, which is why the playback is
        // reset here.
        app.playback.AudioProgressController.resetPlayback();
        java.util.Set<Integer> second = set(CHAPTER_ROW);
        second.add(R.id.tv_see_explanation);
        assertEquals(second, actions(row(list, 1)));
        assertEquals("no video, no 视频", false, row(list, 0).findViewById(R.id.tv_see_explanation).isShown());
        // The share, feedback and download icons must carry a drawable, not just take clicks.
        for (int icon : new int[]{R.id.iv_share, R.id.iv_feedback, R.id.iv_download}) {
            org.junit.Assert.assertNotNull(((android.widget.ImageView) row(list, 0).findViewById(icon)).getDrawable());
        }
        // tap climbs to the first clickable view, so the icon still reaches its handler if only
        // its parent takes clicks.
        tap(row(list, 0).findViewById(R.id.iv_download));
        Intent download = awaitStarted();
        assertEquals(com.callalio.paper.activity.DownloadCheckActivity.class.getName(), started(download));
        tap(row(list, 0).findViewById(R.id.tv_source));
        Intent source = awaitStarted();
        // The source tap must pass PAPER_ID 70001, the paper that 50001 is traced to.
        assertEquals(70001, source.getIntExtra("PAPER_ID", 0));
    }

    @Test
    public void aQuestionGoesIntoTheBasketAndOutAgain() throws Exception {
        ChapterSelectQuesActivity chapter = chapter12();
        RecyclerView list = chapter.findViewById(R.id.rvQuestions);
        // Row 1 of chapter12's list is 50006, and tap is used because iv_add_to_basket may not
        // take clicks itself.
        tap(row(list, 1).findViewById(R.id.iv_add_to_basket));
        await("50006 in the basket", () -> chapter.getQuestions().get(1).isAddToBasket());
        // The first check finds 50006 somewhere in the backend data and the second in the
        // structure of the basket for subject 11.
        assertEquals(true, backend.data().toString().contains("\"id\":50006") && basketHolds(50006));
        tap(row(list, 1).findViewById(R.id.iv_add_to_basket));
        await("50006 out again", () -> !chapter.getQuestions().get(1).isAddToBasket());
        assertEquals(false, basketHolds(50006));
    }

    private boolean basketHolds(int id) {
        // The basket's structure is matched as JSON text; the trailing comma stops a shorter id
        // from matching as a prefix of a longer one.
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("baskets").getAsJsonObject("11")
                .getAsJsonArray("structure").toString().contains("\"id\":" + id + ",");
    }

    @Test
    public void aQuestionIsCollectedAndUncollected() throws Exception {
        ChapterSelectQuesActivity chapter = chapter12();
        RecyclerView list = chapter.findViewById(R.id.rvQuestions);
        // Collecting and uncollecting use the same iv_collection button, and collectedQues holds
        // ids as strings: exactly ["50001"] after the first tap and [] after the second.
        row(list, 0).findViewById(R.id.iv_collection).performClick();
        await("collected", () -> chapter.getQuestions().get(0).isCollect());
        assertEquals("[\"50001\"]", backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues").toString());
        row(list, 0).findViewById(R.id.iv_collection).performClick();
        await("uncollected", () -> !chapter.getQuestions().get(0).isCollect());
        assertEquals("[]", backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues").toString());
    }

    @Test
    public void knowledgePointFromTheTreeListsItsQuestions() throws Exception {
        com.callalio.paper.activity.KpointSelectQuesActivity kpoint = open("/paper/KpointSelectQuesActivity");
        // Both the tree and the first page must be loaded before the chooser opens; picking 图形与几何
        // must list 50004, 50008 and 50009 without 50001.
        await("the tree and the first page", () -> !kpoint.getKnowledgeNodes().isEmpty() && !kpoint.questions.isEmpty());
        kpoint.findViewById(R.id.tvChooseKnowledge).performClick();
        tapRow(popup().getContentView(), R.id.rv_knowledge, "图形与几何");
        await("geometry's questions", () -> lists(kpoint.questions, of(50004, 50008, 50009), of(50001)));
    }

    /** The knowledge-point list's own row actions (ItemClickListener kind 2), which no other list acts on. */
    static final int[] KPOINT_ACTIONS = {R.id.see_analysis_more_tv, R.id.add_quesbasket_tv, R.id.collect_tv, R.id.feedback_tv,
            R.id.ques_video_tv, R.id.share_ques_to_friend, R.id.download_tv};

    /** item_question's texts that neither the chapter list, the knowledge-point list nor a paper's detail acts on. */
    static final int[] IDLE_TEXTS = {R.id.btnDetail, R.id.btnDownload, R.id.btnAudio, R.id.btnRemove, R.id.btnShowDetail, R.id.tv_question_analysis,
            R.id.group_report, R.id.calc_card, R.id.fl_ai_cover, R.id.layout_practice, R.id.tv_ali};

    /** item_question's question views, of which a row shows just the one its list binds. */
    static void showsOnly(View row, int questionView) {
        // For each of the three question view ids, the shown state must be true only for the given
        // one; all three ids must exist in the row, since findViewById's result is used directly.
        for (int id : new int[]{R.id.commQuesViewFra, R.id.que_view, R.id.cqv_content}) assertEquals(id == questionView, row.findViewById(id).isShown());
    }

    /** Whether the row shows any of the views. */
    static boolean showsAny(View row, int... ids) {
        // Any one shown id is enough; no ids give false.
        for (int id : ids) if (row.findViewById(id).isShown()) return true;
        return false;
    }

    @Test
    public void aKnowledgePointsQuestionGoesIntoTheBasketFromItsRow() throws Exception {
        com.callalio.paper.activity.KpointSelectQuesActivity kpoint = open("/paper/KpointSelectQuesActivity");
        await("the first page", () -> !kpoint.questions.isEmpty());
        // If the first question is already in the basket the second row is used, so the tap adds
        // rather than removes.
        int position = kpoint.questions.get(0).isAddToBasket() ? 1 : 0;
        View row = row(kpoint.findViewById(R.id.recyclerView2), position);
        // the row offers its own actions, not the shared row's detail, basket and collect icons that this list does not act on
        assertEquals(true, row.findViewById(R.id.add_quesbasket_tv).isShown());
        // The shared row's icons that the chapter and search lists use must all be hidden here,
        // and so must every view in IDLE_TEXTS.
        assertEquals(false, showsAny(row, R.id.iv_analytic, R.id.btn_ques_select, R.id.ll_cart, R.id.add_basket, R.id.iv_collection));
        assertEquals(false, showsAny(row, IDLE_TEXTS));
        row.findViewById(R.id.add_quesbasket_tv).performClick();
        await("the question in the basket", () -> kpoint.questions.get(position).isAddToBasket());
        assertEquals(true, basketHolds(kpoint.questions.get(position).getId()));
    }

    @Test
    public void theKnowledgePointListShowsItsVideoOnlyWhereTheQuestionHasOne() throws Exception {
        com.callalio.paper.activity.KpointSelectQuesActivity kpoint = open("/paper/KpointSelectQuesActivity");
        await("the first page", () -> !kpoint.questions.isEmpty());
        // The row of 50006, which has a video, is compared with another row: if 50006 is at
        // position 0 the other row is 1, otherwise it is 0.
        int video = ids(kpoint.questions).indexOf(50006), none = video == 0 ? 1 : 0;
        RecyclerView list = kpoint.findViewById(R.id.recyclerView2);
        java.util.Set<Integer> shown = actions(row(list, video));
        shown.remove(View.NO_ID); // the smart-select entry that the list puts in its fifth row
        // With NO_ID removed, the video row's targets must be exactly KPOINT_ACTIONS, and the
        // other row's must be the same set without ques_video_tv.
        assertEquals(set(KPOINT_ACTIONS), shown);
        java.util.Set<Integer> withoutVideo = set(KPOINT_ACTIONS);
        withoutVideo.remove(R.id.ques_video_tv);
        assertEquals(withoutVideo, actions(row(list, none)));
        tap(row(list, video).findViewById(R.id.ques_video_tv));
        // The video tap starts an activity whose video_url extra is the video file on the test
        // backend.
        assertEquals("http://127.0.0.1:" + backend.port() + "/static/video-50006.mp4", awaitStarted().getStringExtra("video_url"));
    }

    @Test
    public void aKnowledgePointsQuestionIsCollectedAndUncollectedFromItsRow() throws Exception {
        com.callalio.paper.activity.KpointSelectQuesActivity kpoint = open("/paper/KpointSelectQuesActivity");
        await("the first page", () -> !kpoint.questions.isEmpty());
        // The id is taken before collecting, since collectedQues must then be the one-element list
        // of that id.
        int id = kpoint.questions.get(0).getId();
        RecyclerView list = kpoint.findViewById(R.id.recyclerView2);
        row(list, 0).findViewById(R.id.collect_tv).performClick();
        // its 收藏 shows the star that the row's own code sets
        await("collected", () -> kpoint.questions.get(0).isCollect() && image(list, 0, R.id.collect_tv) == R.drawable.ic_liked_question);
        assertEquals("[\"" + id + "\"]", backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues").toString());
        row(list, 0).findViewById(R.id.collect_tv).performClick();
        // The second tap uncollects, and the star must go back to ic_like_question while the list
        // in the backend empties.
        await("uncollected", () -> !kpoint.questions.get(0).isCollect() && image(list, 0, R.id.collect_tv) == R.drawable.ic_like_question);
        assertEquals("[]", backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues").toString());
    }

    @Test
    public void aKnowledgePointsChildrenShowUnderItOnceItIsOpened() throws Exception {
        com.callalio.paper.activity.KpointSelectQuesActivity kpoint = open("/paper/KpointSelectQuesActivity");
        await("the tree", () -> !kpoint.getKnowledgeNodes().isEmpty());
        kpoint.findViewById(R.id.tvChooseKnowledge).performClick();
        RecyclerView tree = popup().getContentView().findViewById(R.id.rv_knowledge);
        await("the roots", () -> withText(tree, "数与式") != null);
        // Climbing to the tree's direct child gives the whole row, so its own cb_expand is found,
        // and opening it must bring 有理数 and 无理数 into the tree.
        View row = withText(tree, "数与式");
        while (row.getParent() != tree) row = (View) row.getParent();
        row.findViewById(R.id.cb_expand).performClick();
        await("its children", () -> withText(tree, "有理数") != null && withText(tree, "无理数") != null);
    }

    @Test
    public void theToolbarOpensTheUsersOwnQuestionsOnlyOnceSignedIn() throws Exception {
        com.callalio.paper.activity.KpointSelectQuesActivity kpoint = open("/paper/KpointSelectQuesActivity");
        // Signed in, tv_right must start CalraRioActivity; after LOGGED_IN is set false, a freshly
        // opened screen sends the same tap to LoginByMobileActivity.
        kpoint.findViewById(R.id.tv_right).performClick();
        assertEquals("com.callalio.paper.activity.CalraRioActivity", started(awaitStarted()));
        PrefsHelper.putBoolean2("LOGGED_IN", false);
        com.callalio.paper.activity.KpointSelectQuesActivity signedOut = open("/paper/KpointSelectQuesActivity");
        signedOut.findViewById(R.id.tv_right).performClick();
        assertEquals(com.callalio.login.activity.LoginByMobileActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void theChapterAndPaperScreensCartsAskASignedOutUserToSignIn() throws Exception {
        PrefsHelper.putBoolean2("LOGGED_IN", false);
        ChapterSelectQuesActivity chapter = open("/paper/ChapterSelectQuesActivity");
        // Each cart action is invoked directly on its own screen, and while signed out both must
        // start LoginByMobileActivity.
        new app.paper.ui.ChapterQuesCartAction(chapter).invoke();
        assertEquals(com.callalio.login.activity.LoginByMobileActivity.class.getName(), started(awaitStarted()));
        com.callalio.paper.activity.PaperSelectQuesActivity papers = open("/paper/PaperSelectQuesActivity");
        new com.callalio.paper.activity.PaperSelectQuesCartClick(papers).invoke();
        assertEquals(com.callalio.login.activity.LoginByMobileActivity.class.getName(), started(awaitStarted()));
    }

    @Test
    public void eliteSetsListByTypeNewestFirst() throws Exception {
        MeTest.signInAsTeacher();
        // The elite screen is reached from the llGrouping tile of the main screen; its first tab
        // must list both seeded sets of the first type and leave out 中考数学一轮复习专题.
        com.callalio.paper.activity.EliteSelectQuesActivity elite = PaperTest.fromTile(PaperTest.main(), R.id.llGrouping, com.callalio.paper.activity.EliteSelectQuesActivity.class);
        await("the first type's tab", () -> !elite.getFragments().isEmpty() && elite.getFragments().get(0).getView() != null);
        View first = elite.getFragments().get(0).requireView();
        await("the sets of the first type", () -> withText(first, "三角形专题突破") != null && withText(first, "有理数单元专题精练") != null);
        assertEquals(null, withText(first, "中考数学一轮复习专题"));
        // the topic banner, switched off in the operating settings, stays hidden
        settle();
        assertEquals(View.GONE, first.findViewById(R.id.mImagePhoto).getVisibility());
    }

    @Test
    public void anEliteTabClosedBeforeItsTopicReplyIsLeftAlone() throws Exception {
        MeTest.signInAsTeacher();
        com.callalio.paper.activity.EliteSelectQuesActivity elite = PaperTest.fromTile(PaperTest.main(), R.id.llGrouping, com.callalio.paper.activity.EliteSelectQuesActivity.class);
        await("the first type's tab", () -> !elite.getFragments().isEmpty() && elite.getFragments().get(0).getView() != null);
        com.callalio.paper.fragment.EliteDetailFragment first = elite.getFragments().get(0);
        // commitNow removes the tab at once, so the fragment is no longer added when the observer
        // receives the reply.
        elite.getSupportFragmentManager().beginTransaction().remove(first).commitNow();
        // a topic reply without data (as for a session the server no longer knows) reaching the closed tab
        new app.listeners.EliteDetailObserver(first).onSuccess(new com.callalio.common.bean.RetrofitBaseBean<>());
        // A success with an empty RetrofitBaseBean must neither throw nor add the removed fragment
        // back.
        assertEquals(false, first.isAdded());
    }

    @Test
    public void papersAreChosenAndTheirQuestionsExtracted() throws Exception {
        com.callalio.paper.activity.PaperSelectQuesActivity select = open("/paper/PaperSelectQuesActivity");
        settle();
        // awaitPapers returns the PaperListFragment that already has papers, skipping any attached
        // list that is still empty.
        com.callalio.paper.fragment.PaperListFragment stage = awaitPapers(select);
        select.getExpandToggleView().performClick();
        RecyclerView list = stage.requireView().findViewById(R.id.rv_paper_list);
        // The position of paper 70001 is looked up, so the tap reaches that paper whatever the
        // list's order.
        int position = ids70001(stage);
        row(list, position).findViewById(R.id.paper_action_tv).performClick();
        await("the paper in the basket", () -> stage.papers.get(position).isPaperBasket());
        // paperBaskets holds ids as strings per subject, so after one add the basket for subject
        // 11 is exactly ["70001"].
        assertEquals("[\"70001\"]", backend.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("paperBaskets").get("11").toString());

        // fixTestTv starts QuesCompilationActivity, built here from the caught intent, which must
        // list 70001's questions 50001 and 50003 and not 50006.
        select.findViewById(R.id.fixTestTv).performClick();
        Intent intent = awaitStarted();
        com.callalio.paper.activity.QuesCompilationActivity compile =
                Robolectric.buildActivity(com.callalio.paper.activity.QuesCompilationActivity.class, intent).setup().get();
        await("the paper's questions", () -> lists(compile.getQuestionList(), of(50001, 50003), of(50006)));
    }

    @Test
    public void theThirtyFirstPaperIsRefused() throws Exception {
        com.google.gson.JsonArray full = new com.google.gson.JsonArray();
        // Thirty ids, 80000 to 80029, fill the basket for subject 11 and replace the whole
        // paperBaskets object, so tapping 70001 would add a thirty-first paper.
        for (int i = 0; i < 30; i++) full.add(String.valueOf(80000 + i));
        com.google.gson.JsonObject baskets = new com.google.gson.JsonObject();
        baskets.add("11", full);
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().add("paperBaskets", baskets);
        com.callalio.paper.activity.PaperSelectQuesActivity select = open("/paper/PaperSelectQuesActivity");
        settle();
        com.callalio.paper.fragment.PaperListFragment stage = awaitPapers(select);
        select.getExpandToggleView().performClick();
        RecyclerView list = stage.requireView().findViewById(R.id.rv_paper_list);
        row(list, ids70001(stage)).findViewById(R.id.paper_action_tv).performClick();
        await("the refusal", () -> "最多只能选择30份试卷".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the refusal the array must still hold 30 ids; it is read through the object the
        // test put into the backend data.
        assertEquals(30, baskets.getAsJsonArray("11").size());
    }

    private static com.callalio.paper.fragment.PaperListFragment awaitPapers(com.callalio.paper.activity.PaperSelectQuesActivity select) throws Exception {
        // The filter runs twice, once inside await and once to return, and papers.size() > 0 makes
        // sure the returned list has rows to tap.
        await("the stage papers", () -> select.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.callalio.paper.fragment.PaperListFragment && ((com.callalio.paper.fragment.PaperListFragment) f).papers.size() > 0));
        return (com.callalio.paper.fragment.PaperListFragment) select.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.callalio.paper.fragment.PaperListFragment && ((com.callalio.paper.fragment.PaperListFragment) f).papers.size() > 0)
                .findFirst().get();
    }

    private static int ids70001(com.callalio.paper.fragment.PaperListFragment list) {
        // The search goes through the loaded papers in order; when 70001 is not among them the
        // AssertionError fails the test before any row is tapped.
        for (int i = 0; i < list.papers.size(); i++) if (list.papers.get(i).getId() == 70001) return i;
        throw new AssertionError("70001 is not listed");
    }
}
