/*
 * Drives the keyword search from the record screen, which shows hot searches and history, to the
 * results screen, whose pager holds the question, paper and album pages, checking both against the
 * seeded backend. search types a keyword and fires the keyboard's search action; page looks up a
 * pager fragment by class once it is attached. results and resultRow open the results for "三角形"
 * and return a question row by its index among the results. The tests also cover clearing and
 * reshowing history, a recreated screen, the basket float, the row actions and the keyword length
 * rule.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.common.bean.PaperBean;
import com.callalio.paper.R;
import com.callalio.paper.activity.QuesDetailActivity;
import com.callalio.paper.activity.SearchPaperQuesActivity;
import com.callalio.paper.activity.SearchRecordActivity;
import com.callalio.paper.fragment.SearchEliteFragment;
import com.callalio.paper.fragment.SearchPaperFragment;
import com.callalio.paper.fragment.SearchQuesFragment;
import com.lzf.easyfloat.core.FloatingWindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Searching questions, papers and albums by keyword, with the history and hot searches. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSearchTest extends AppTest {

    @Before
    public void teacher() {
        QuestionSelectTest.teacherSignedIn();
    }

    /**
     * The keyword is set first so that it is already in the box when the search action is
     * dispatched, much as a user types and then presses the keyboard's search key.
     */
    private static void search(TextView box, String keyword) {
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static <T extends Fragment> T page(SearchPaperQuesActivity activity, Class<T> type) throws Exception {
        // The stream runs twice: inside await until a fragment of the type is attached, then again
        // to return the first such fragment, which is the one the wait found as long as the
        // fragment list has not changed.
        await(type.getSimpleName(), () -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void searchFindsQuestionsPapersAndAlbumsAndKeepsTheHistoryUntilCleared() throws Exception {
        // The search route opens a SearchRecordActivity, not the results; the results screen comes
        // only from the search action below.
        SearchRecordActivity record = QuestionSelectTest.open("/paper/SearchPaperQuesActivity");
        View hot = record.findViewById(R.id.flowLayout);
        // Both hot terms must show before the search, so the record screen has its data before
        // anything is typed.
        await("the hot searches", () -> withText(hot, "有理数") != null && withText(hot, "三角形") != null);

        search(record.findViewById(R.id.cet_search_content), "三角形");
        Intent intent = awaitStarted();
        // KEYWORD carries the term to the results screen, which is then built from this very
        // intent.
        assertEquals("三角形", intent.getStringExtra("KEYWORD"));
        SearchPaperQuesActivity results = Robolectric.buildActivity(SearchPaperQuesActivity.class, intent).setup().get();
        SearchQuesFragment questions = page(results, SearchQuesFragment.class);
        // 50004 and 50008 must be among the question results and 50001 must not; lists ignores any
        // other ids, so extra results do not fail the check.
        await("the questions", () -> QuestionSelectTest.lists(questions.getQuestionList(), QuestionSelectTest.of(50004, 50008), QuestionSelectTest.of(50001)));
        ((androidx.viewpager.widget.ViewPager) results.findViewById(R.id.vp_content)).setCurrentItem(2);
        // Pager item 2 is selected first and SearchEliteFragment is looked up after it, so its
        // album list is the one checked.
        SearchEliteFragment albums = page(results, SearchEliteFragment.class);
        await("the album", () -> {
            // Album titles render in a WebView, so the check reads the HTML last passed to
            // loadDataWithBaseURL through Robolectric's shadow; a row or WebView that is not there
            // yet just makes the condition false.
            View row = ((androidx.recyclerview.widget.RecyclerView) albums.requireView().findViewById(R.id.rv_elite)).getLayoutManager().findViewByPosition(0);
            android.webkit.WebView title = row == null ? null : row.findViewById(R.id.elite_content_web);
            return title != null && org.robolectric.Shadows.shadowOf(title).getLastLoadDataWithBaseURL() != null
                    && org.robolectric.Shadows.shadowOf(title).getLastLoadDataWithBaseURL().data.contains("三角形专题突破");
        });
        ((androidx.viewpager.widget.ViewPager) results.findViewById(R.id.vp_content)).setCurrentItem(1);

        // The second search uses the results screen's own box, et_search_content rather than the
        // record screen's cet_search_content, after going back to page 1, and the same results
        // activity is checked for the paper page.
        search(results.findViewById(R.id.et_search_content), "月考");
        SearchPaperFragment papers = page(results, SearchPaperFragment.class);
        // Every listed title must contain 月考 and the seeded monthly paper must be among them;
        // titles turns the PaperBean list into strings for both checks.
        await("the papers", () -> titles(papers.getPaperList()).contains("2024-2025学年北京市七年级上学期第一次月考数学试卷")
                && titles(papers.getPaperList()).stream().allMatch(title -> title.contains("月考")));

        // A fresh record screen lists both keywords in its history, showing that each of the two
        // searches was stored.
        SearchRecordActivity again = QuestionSelectTest.open("/paper/SearchPaperQuesActivity");
        View history = again.findViewById(R.id.historyFlowLayout);
        await("the history", () -> withText(history, "月考") != null && withText(history, "三角形") != null);
        // Clearing takes two taps: iv_clear, then the confirmation's button, found by the
        // str_delete text.
        again.findViewById(R.id.iv_clear).performClick();
        await("the confirmation", () -> withText(again, again.getString(R.string.str_delete)) != null);
        withText(again, again.getString(R.string.str_delete)).performClick();
        await("the history hidden", () -> !history.isShown());
        // After the clear, the first user's searchRecords in the backend data has no entry left
        // for subject 11.
        assertNull(backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("searchRecords").get("11"));
    }

    @Test
    public void aClearedHistoryShowsAgainWithTheNextSearch() throws Exception {
        // History is seeded straight into the backend as a JSON list under subject 11, so the
        // screen shows it without any search.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().add("searchRecords", com.google.gson.JsonParser.parseString("{\"11\": [\"三角形\"]}"));
        ARouter.getInstance().build("/paper/SearchPaperQuesActivity").navigation();
        ActivityController<SearchRecordActivity> screen = Robolectric.buildActivity(SearchRecordActivity.class, awaitStarted()).setup();
        SearchRecordActivity record = screen.get();
        View history = record.findViewById(R.id.historyFlowLayout);
        await("the history", () -> withText(history, "三角形") != null && history.isShown());
        record.findViewById(R.id.iv_clear).performClick();
        await("the confirmation", () -> withText(record, record.getString(R.string.str_delete)) != null);
        withText(record, record.getString(R.string.str_delete)).performClick();
        await("the history hidden", () -> !history.isShown());
        // a search made since, and the screen shown again
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().add("searchRecords", com.google.gson.JsonParser.parseString("{\"11\": [\"月考\"]}"));
        // Only pause and resume run, with no new activity, and the test expects the hidden history
        // to come back with the newly seeded 月考.
        screen.pause().resume();
        await("the new history", () -> withText(history, "月考") != null && history.isShown());
    }

    /** The search screen made again (a turn) lists its recommendations, albums and hot papers once each. */
    @Test
    public void aTurnedSearchScreenListsItsRecommendationsAlbumsAndPapersOnce() throws Exception {
        ARouter.getInstance().build("/paper/SearchPaperQuesActivity").navigation();
        ActivityController<SearchRecordActivity> screen = Robolectric.buildActivity(SearchRecordActivity.class, awaitStarted()).setup();
        // count goes through screen.get() on each call because after recreate the controller holds
        // a new activity with its own views.
        int[] lists = {R.id.rcv_recommend, R.id.rv_elite, R.id.rv_local_paper};
        await("the lists", () -> Arrays.stream(lists).allMatch(id -> count(screen.get(), id) > 0));
        // settle runs before each snapshot, so the counts before and after recreate are taken at
        // the same step.
        settle();
        int[] counts = Arrays.stream(lists).map(id -> count(screen.get(), id)).toArray();
        screen.recreate();
        settle();
        // Equal counts mean the rebuilt screen filled each list once; any list that doubled its
        // rows on the new instance makes the arrays differ.
        assertArrayEquals(counts, Arrays.stream(lists).map(id -> count(screen.get(), id)).toArray());
    }

    private static int count(SearchRecordActivity screen, int list) {
        // A list with no adapter yet counts 0, which keeps the await's allMatch false instead of
        // throwing.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The results of "三角形", as the search opens them, with their questions listed. */
    private static ActivityController<SearchPaperQuesActivity> results() throws Exception {
        // The search goes through the record screen; the returned controller's question page
        // already holds at least one question, so callers can read rows at once.
        SearchRecordActivity record = QuestionSelectTest.open("/paper/SearchPaperQuesActivity");
        search(record.findViewById(R.id.cet_search_content), "三角形");
        ActivityController<SearchPaperQuesActivity> results = Robolectric.buildActivity(SearchPaperQuesActivity.class, awaitStarted()).setup();
        SearchQuesFragment questions = page(results.get(), SearchQuesFragment.class);
        await("the questions", () -> !questions.getQuestionList().isEmpty());
        return results;
    }

    /** The row of the result (the list's first row is the count; the screen is tall enough for the list under the filters). */
    private static View resultRow(SearchPaperQuesActivity results, int index) throws Exception {
        // For example resultRow(results, 1) asks row() for adapter position 2, which it scrolls to
        // and waits for before returning its view.
        return QuestionSelectTest.row(page(results, SearchQuesFragment.class).requireView().findViewById(R.id.rv_ques), index + 1);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theResultsShowTheirNumbersFromOne() throws Exception {
        SearchPaperQuesActivity results = results().get();
        View first = resultRow(results, 0), second = resultRow(results, 1);
        // The numbers must follow a tag's close as ">1." and ">2.", so numbering starts at 1 for
        // the first result even though the count takes adapter position 0.
        await("the numbers", () -> PaperTest.html(first).contains(">1.") && PaperTest.html(second).contains(">2."));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void backFromAResultsDetailTheBasketFloatCountsTheBasket() throws Exception {
        ActivityController<SearchPaperQuesActivity> results = results();
        // The float is looked up by its tag, search_list_float, and must exist before the row is
        // tapped.
        await("the basket float", () -> FloatingWindowManager.getHelper("search_list_float") != null);
        // btn_ques_select on the first result must start QuesDetailActivity, checked by the
        // started intent's class name.
        resultRow(results.get(), 0).findViewById(R.id.btn_ques_select).performClick();
        assertEquals(QuesDetailActivity.class.getName(), started(awaitStarted()));
        // the detail put the question into the basket (the app's shared basket ids), then Back
        results.get().getBasketQuesIds().add(50004);
        // The full pause, stop, restart, start and resume cycle plays coming back to the results;
        // tv_cart must then read the size of the basket ids, for example "1" if 50004 is the only
        // id.
        results.pause().stop().restart().start().resume();
        TextView count = FloatingWindowManager.getHelper("search_list_float").getConfig().getLayoutView().findViewById(R.id.tv_cart);
        assertEquals(String.valueOf(results.get().getBasketQuesIds().size()), count.getText().toString());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aResultGoesIntoTheBasketFromItsRowAndOutAgain() throws Exception {
        SearchPaperQuesActivity results = results().get();
        SearchQuesFragment questions = page(results, SearchQuesFragment.class);
        androidx.recyclerview.widget.RecyclerView list = questions.requireView().findViewById(R.id.rv_ques);
        // the basket button shows the basket state that the row's own code sets (the result is row 1, under the count)
        assertEquals(R.drawable.icon_append_to_basket, QuestionSelectTest.image(list, 1, R.id.add_basket));
        // The default seed is used here, unlike the source test below, and the first result's
        // source label must stay hidden.
        assertEquals("no source, no 来源", false, resultRow(results, 0).findViewById(R.id.tv_ques_source).isShown());
        resultRow(results, 0).findViewById(R.id.add_basket).performClick();
        // Both the bean's flag and the icon of adapter row 1 must change; image gives 0 while the
        // row is not laid out, so the condition simply stays false.
        await("the result in the basket", () -> questions.getQuestionList().get(0).isAddToBasket()
                && QuestionSelectTest.image(list, 1, R.id.add_basket) == R.drawable.is_in_basket);
        int id = questions.getQuestionList().get(0).getId();
        // The basket of subject 11 is matched as JSON text, and the trailing comma stops a shorter
        // id such as 5000 from matching inside "id":50004,.
        assertEquals(true, backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("baskets")
                .getAsJsonObject("11").toString().contains("\"id\":" + id + ","));
        // A second tap on the same button takes the question out again and restores
        // icon_append_to_basket.
        resultRow(results, 0).findViewById(R.id.add_basket).performClick();
        await("the result out of the basket", () -> !questions.getQuestionList().get(0).isAddToBasket()
                && QuestionSelectTest.image(list, 1, R.id.add_basket) == R.drawable.icon_append_to_basket);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aResultIsCollectedDownloadedAndTracedToItsSourceFromItsRow() throws Exception {
        // After PaperTest.withVideosAndSources the row's expected actions include tv_ques_source
        // and btn_ques_video.
        PaperTest.withVideosAndSources(backend.data());
        SearchPaperQuesActivity results = results().get();
        View row = resultRow(results, 0);
        // the actions that the list's handler (ItemChildClickHandler kind 6) acts on, and no others
        assertEquals(java.util.Set.of("btn_show_detail", "btn_ques_select", "btn_ques_download", "add_basket", "btn_ques_collect",
                "tv_ques_source", "btn_ques_video", "btn_ques_share"), PaperTest.shownActions(row));
        // The id is kept as a string because collectedQues holds ids quoted, as the contains check
        // below shows.
        String id = String.valueOf(page(results, SearchQuesFragment.class).getQuestionList().get(0).getId());
        row.findViewById(R.id.btn_ques_collect).performClick();
        await("the result collected", () -> String.valueOf(backend.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonArray("collectedQues")).contains("\"" + id + "\""));
        // Each tap's started intent is taken with awaitStarted before the next tap, so the
        // download and source checks do not read each other's intent.
        row.findViewById(R.id.btn_ques_download).performClick();
        assertEquals(com.callalio.paper.activity.DownloadCheckActivity.class.getName(), started(awaitStarted()));
        row.findViewById(R.id.tv_ques_source).performClick();
        Intent source = awaitStarted();
        assertEquals(com.callalio.paper.activity.PaperDetailActivity.class.getName(), started(source));
        // The source tap passes the paper id as PAPER_ID; a missing extra reads as the default 0
        // and fails the comparison with 70002.
        assertEquals(70002, source.getIntExtra("PAPER_ID", 0));
    }

    private static List<String> titles(List<PaperBean> papers) {
        // Titles are copied in list order; an empty paper list gives an empty list, which fails
        // the contains check in the papers test.
        List<String> titles = new ArrayList<>();
        for (PaperBean paper : papers) titles.add(paper.getTitle());
        return titles;
    }

    @Test
    public void anEmptyOrOneCharacterKeywordIsRefusedWithTheRule() throws Exception {
        SearchRecordActivity record = QuestionSelectTest.open("/paper/SearchPaperQuesActivity");
        // The single space is compared with the txt_search_key_length_limit resource and the one
        // character with a literal text, so both the resource and the shown message are checked.
        search(record.findViewById(R.id.cet_search_content), " ");
        assertEquals(record.getString(R.string.txt_search_key_length_limit), ShadowToast.getTextOfLatestToast());
        search(record.findViewById(R.id.cet_search_content), "函");
        assertEquals("搜索内容需为2-40个字", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity is null, so neither refused keyword started the results screen.
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
