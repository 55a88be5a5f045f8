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

import static org.junit.Assert.assertEquals;

/** Part D, question selection: the chapter, knowledge-point, elite and paper screens, their filters and the list's actions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSelectTest extends AppTest {

    @Before
    public void teacher() {
        signIn(60, 60 * 24);
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putBoolean2("SHOW_QUES_AREA_GUIDE_VIEW", false);
    }

    /** The screen a route opens, as ARouter starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(String route) throws Exception {
        ARouter.getInstance().build(route).navigation();
        Intent intent = awaitStarted();
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(started(intent)), intent).setup().get();
    }

    static List<Integer> ids(List<Question> questions) {
        List<Integer> ids = new ArrayList<>();
        for (Question question : questions) ids.add(question.getId());
        return ids;
    }

    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(View root, int list, String text) throws Exception {
        RecyclerView rows = root.findViewById(list);
        await("a row \"" + text + "\"", () -> withText(rows, text) != null);
        View row = withText(rows, text);
        while (row.getParent() != rows) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void job1_chapterPicksVersionTextbookAndChapterAndListsItsQuestions() throws Exception {
        ChapterSelectQuesActivity chapter = open("/paper/ChapterSelectQuesActivity");
        await("the first chapter's questions", () -> ids(chapter.getQuestions()).equals(Arrays.asList(50003)));
        assertEquals("1.1 正数和负数", ((android.widget.TextView) chapter.findViewById(R.id.tv_chapter)).getText().toString());

        chapter.findViewById(R.id.tv_chapter).performClick();
        View chapters = popup().getContentView();
        tapRow(chapters, R.id.rv_chapter, "第一章 有理数");
        await("the whole first chapter", () -> ids(chapter.getQuestions()).equals(Arrays.asList(50001, 50003, 50006, 50007)));

        chapter.findViewById(R.id.tv_chapter).performClick();
        View books = popup().getContentView();
        books.findViewById(R.id.tv_textbook).performClick();
        tapRow(books, R.id.rv_textbook_version, "北师大版");
        tapRow(books, R.id.rv_textbook, "七年级上册");
        tapRow(books, R.id.rv_chapter, "第一章 丰富的图形世界");
        await("the other version's chapter", () -> ids(chapter.getQuestions()).equals(Arrays.asList(50009)));
    }

    /** The chapter screen as the home tile opens it for the chapter "1.2 有理数". */
    static ChapterSelectQuesActivity chapter12() throws Exception {
        ARouter.getInstance().build("/paper/ChapterSelectQuesActivity").withString("TEXT_BOOK_VERSION_ID", "301")
                .withString("TEXT_BOOK_ID", "3011").withString("CHAPTER_ID", "30112").navigation();
        Intent intent = awaitStarted();
        ChapterSelectQuesActivity chapter = Robolectric.buildActivity(ChapterSelectQuesActivity.class, intent).setup().get();
        await("the chapter's questions", () -> ids(chapter.getQuestions()).equals(Arrays.asList(50001, 50006, 50007)));
        return chapter;
    }

    @Test
    public void job5_theListNarrowsByTypeAndTheMoreFiltersAndSorts() throws Exception {
        ChapterSelectQuesActivity chapter = chapter12();
        tapRow(chapter.getWindow().getDecorView(), R.id.rvFilter, "题型");
        tapRow(popup().getContentView(), R.id.rv_filter_item, "单选题");
        await("single choice only", () -> ids(chapter.getQuestions()).equals(Arrays.asList(50001)));
        tapRow(chapter.getWindow().getDecorView(), R.id.rvFilter, "单选题");
        tapRow(popup().getContentView(), R.id.rv_filter_item, "全部");
        tapRow(chapter.getWindow().getDecorView(), R.id.rvFilter, "排序");
        tapRow(popup().getContentView(), R.id.rv_filter_item, "最热");
        await("most used first", () -> ids(chapter.getQuestions()).equals(Arrays.asList(50006, 50001, 50007)));

        chapter.findViewById(R.id.tv3).performClick();
        androidx.fragment.app.DialogFragment more = (androidx.fragment.app.DialogFragment) chapter.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof com.callalio.paper.dialog.MoreFilterDialog).findFirst().get();
        await("the more filters", () -> more.getDialog() != null && more.getDialog().isShowing());
        View sheet = more.getDialog().getWindow().getDecorView();
        tapRow(sheet, R.id.rv_more_filter, "上海");
        sheet.findViewById(R.id.btn_filter_dialog_cancel).performClick();
        await("Shanghai's question", () -> ids(chapter.getQuestions()).equals(Arrays.asList(50006)));
    }

    @Test
    public void job8_aQuestionGoesIntoTheBasketAndOutAgain() throws Exception {
        ChapterSelectQuesActivity chapter = chapter12();
        RecyclerView list = chapter.findViewById(R.id.rvQuestions);
        await("the rows", () -> list.getChildCount() > 1);
        list.getChildAt(1).findViewById(R.id.ll_cart).performClick();
        await("50006 in the basket", () -> chapter.getQuestions().get(1).isAddToBasket());
        assertEquals(true, backend.data().toString().contains("\"id\":50006") && basketHolds(50006));
        list.getChildAt(1).findViewById(R.id.ll_cart).performClick();
        await("50006 out again", () -> !chapter.getQuestions().get(1).isAddToBasket());
        assertEquals(false, basketHolds(50006));
    }

    private boolean basketHolds(int id) {
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("baskets").getAsJsonObject("11")
                .getAsJsonArray("structure").toString().contains("\"id\":" + id + ",");
    }

    @Test
    public void job9_aQuestionIsCollectedAndUncollected() throws Exception {
        ChapterSelectQuesActivity chapter = chapter12();
        RecyclerView list = chapter.findViewById(R.id.rvQuestions);
        await("the rows", () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.iv_collection).performClick();
        await("collected", () -> chapter.getQuestions().get(0).isCollect());
        assertEquals("[\"50001\"]", backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues").toString());
        list.getChildAt(0).findViewById(R.id.iv_collection).performClick();
        await("uncollected", () -> !chapter.getQuestions().get(0).isCollect());
        assertEquals("[]", backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues").toString());
    }

    @Test
    public void job2_knowledgePointFromTheTreeListsItsQuestions() throws Exception {
        com.callalio.paper.activity.KpointSelectQuesActivity kpoint = open("/paper/KpointSelectQuesActivity");
        await("the first point's questions", () -> ids(kpoint.questions).equals(Arrays.asList(50001, 50003, 50006, 50007)));
        kpoint.findViewById(R.id.tvChooseKnowledge).performClick();
        tapRow(popup().getContentView(), R.id.rv_knowledge, "图形与几何");
        await("geometry's questions", () -> ids(kpoint.questions).equals(Arrays.asList(50004, 50008, 50009)));
    }
}
