package com.callalio.zujuan;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.callalio.common.bean.kt.WrongQuesChapterBean;
import com.callalio.paper.activity.WrongQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.filter2.WrongQuesViewModel;

import static com.callalio.zujuan.PersonalBankTest.awaitGone;
import static com.callalio.zujuan.PersonalBankTest.awaitShown;
import static com.callalio.zujuan.PersonalBankTest.tap;
import static org.junit.Assert.assertEquals;

/** Part H, the wrong-question book's rules: one homework's book, and the list narrowed to a chapter or knowledge point with each one's count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WrongQuestionRulesTest extends AppTest {

    private static WrongQuesChapterBean node(String id, String name) {
        return new WrongQuesChapterBean(0, true, 0, id, name, false, false, null);
    }

    @Test
    public void aHomeworksTagOpensThatHomeworksOwnBook() throws Exception {
        WrongQuestionActivity book = WrongQuestionListTest.openBook();
        tap(book, "实数 课后作业");
        Intent open = awaitStarted();
        assertEquals("3001", open.getStringExtra("homework_id"));
        WrongQuestionActivity homework = Robolectric.buildActivity(WrongQuestionActivity.class, open).setup().get();
        awaitShown(homework, "得分率60%");
        // only its questions, and no homework tags on them
        awaitGone(homework, "得分率80%");
        awaitGone(homework, "实数 课后作业");
    }

    @Test
    public void theListNarrowsToAChapterOrAKnowledgePointAndEachChapterCountsItsWrongQuestions() throws Exception {
        WrongQuestionActivity book = WrongQuestionListTest.openBook();
        awaitShown(book, "实数 课后作业");
        WrongQuesViewModel viewModel = new ViewModelProvider(book).get(WrongQuesViewModel.class);
        WrongQuesChapterBean numbers = node("30112", "实数"), triangles = node("30121", "三角形");
        viewModel.getFilterStatus().getChapterList().add(numbers);
        viewModel.getFilterStatus().getChapterList().add(triangles);
        viewModel.getFilterStatus().getSelectedChapter().setValue(triangles);
        viewModel.confirmFilter();
        awaitShown(book, "三角形 单元测验");
        awaitGone(book, "实数 课后作业");
        await("the chapters' counts", () -> numbers.getWrongQuesCount() == 2 && triangles.getWrongQuesCount() == 1);

        viewModel.getFilterStatus().getSelectedChapter().setValue(null);
        viewModel.getFilterStatus().getSelectedKnowledge().setValue(node("80011", "有理数"));
        viewModel.confirmFilter();
        awaitShown(book, "有理数 课后作业");
        awaitGone(book, "三角形 单元测验");
        awaitGone(book, "实数 课后作业");
    }
}
