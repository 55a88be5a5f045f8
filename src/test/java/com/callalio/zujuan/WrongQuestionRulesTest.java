package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;

import androidx.lifecycle.ViewModelProvider;

import com.callalio.common.bean.kt.WrongQuesChapterBean;
import com.callalio.paper.activity.WrongQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.filter2.WrongQuesViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static com.callalio.zujuan.PersonalBankTest.awaitGone;
import static com.callalio.zujuan.PersonalBankTest.awaitShown;
import static com.callalio.zujuan.PersonalBankTest.tap;
import static org.junit.Assert.assertEquals;

/** The wrong-question book's rules: one homework's book, the list narrowed to a chapter with each chapter's count, to a knowledge point picked in the filter bar, to a class chosen in its panel, and to a question type confirmed in its 'more' sheet. */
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
        viewModel.reload();
        awaitShown(book, "三角形 单元测验");
        awaitGone(book, "实数 课后作业");
        await("the chapters' counts", () -> numbers.getWrongQuesCount() == 2 && triangles.getWrongQuesCount() == 1);
    }

    /** Taps the tree node of that name (a node shows its count after its name). */
    static void tapNode(Activity activity, String name) throws InterruptedException {
        try {
            await(name, () -> nodeNamed(activity, name) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + PersonalBankTest.dump(activity));
        }
        SemanticsNode node = nodeNamed(activity, name);
        for (; node != null; node = node.getParent()) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null) {
                click.getAction().invoke();
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + name);
    }

    private static SemanticsNode nodeNamed(Activity activity, String name) {
        List<SemanticsNode> nodes = new ArrayList<>();
        PersonalBankTest.collect(PersonalBankTest.composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        for (SemanticsNode node : nodes) {
            if (PersonalBankTest.text(node).startsWith(name + "（")) return node;
        }
        return null;
    }

    /** The book, with its 知识点/章节 panel open. */
    private static WrongQuestionActivity openChapterPanel() throws Exception {
        WrongQuestionActivity book = WrongQuestionListTest.openBook();
        awaitShown(book, "实数 课后作业");
        // the bar's filters come in their own reply: until then 知识点/章节 stands in the bar's first place, and a tap
        // there opens the first filter's panel (班级) once they come
        awaitShown(book, "班级");
        tap(book, "知识点/章节");
        return book;
    }

    @Test
    public void theListNarrowsToAKnowledgePointPickedInTheFilterBar() throws Exception {
        WrongQuestionActivity book = openChapterPanel();
        tapNode(book, "有理数");
        awaitShown(book, "有理数 课后作业");
        awaitGone(book, "三角形 单元测验");
        awaitGone(book, "实数 课后作业");
    }

    @Test
    public void theMoreSheetNarrowsTheListToTheQuestionTypeConfirmed() throws Exception {
        WrongQuestionActivity book = WrongQuestionListTest.openBook();
        awaitShown(book, "实数 课后作业");
        tap(book, "筛选");
        // no wrong question of the book is an essay question (解答题)
        tap(book, "解答题");
        tap(book, "确定");
        awaitShown(book, "暂无错题");
        awaitGone(book, "实数 课后作业");
    }

    @Test
    public void theListNarrowsToTheClassChosenInItsFilterPanel() throws Exception {
        WrongQuestionActivity book = WrongQuestionListTest.openBook();
        awaitShown(book, "实数 课后作业");
        tap(book, "班级");
        tap(book, "初二(5)班");
        tap(book, "确定");
        awaitShown(book, "有理数 课后作业");
        awaitGone(book, "实数 课后作业");
        awaitGone(book, "三角形 单元测验");
    }

    @Test
    public void byChapterAWholeTextbookCountsAndNarrowsTheListToTheWrongQuestionsOfItsChapters() throws Exception {
        WrongQuestionActivity book = openChapterPanel();
        tap(book, "按章节");
        // the version's textbooks, each with its count, under 人教版
        tapNode(book, "八年级上册");
        awaitGone(book, "实数 课后作业");
        awaitShown(book, "三角形 单元测验");
        // the bar names the textbook; its panel counts the textbook's wrong questions
        tap(book, "八年级上册");
        awaitShown(book, "八年级上册（1）");
    }

    @Test
    public void theClassFilterOffersTheSignedInTeachersOwnClasses() throws Exception {
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("classes").get(1).getAsJsonObject().addProperty("className", "初二(6)班");
        WrongQuestionActivity book = WrongQuestionListTest.openBook();
        awaitShown(book, "实数 课后作业");
        tap(book, "班级");
        awaitShown(book, "初二(6)班");
        awaitGone(book, "初二(5)班");
    }
}
