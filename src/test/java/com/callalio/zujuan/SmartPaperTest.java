/*
 * Tests the smart paper's Compose screens by reading their semantics trees rather than their
 * views. nodes walks the decor view for every Compose root and gathers its merged semantics nodes,
 * text, node, all and described pick nodes by text or content description, and tap runs a node's
 * click action and idles the main looper. Building on these, openSmartPaper, pickChapter, generate
 * and chapterPaper go from the main screen to the smart paper, hand the scope picker's result
 * back, and capture the request the generate button carries. The tests check request fields,
 * generated question ids, swaps, downloads, analysis, collection, area and the basket count
 * against the backend data.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.callalio.main.activity.MainActivity;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.R;
import com.callalio.paper.activity.IxreRixActivity;
import com.callalio.paper.activity.IxreRixChapterKnowledgeActivity;
import com.callalio.paper.activity.IxreRixPaperDetailActivity;
import com.callalio.paper.bean.GenerateQuesTypeBean;
import com.callalio.paper.bean.GenerateSmartRequestBean;

import app.paper.ui.ChapterSelectClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The smart paper's scope, its settings, and the generated paper viewed, a question swapped, sent to the basket. */
@RunWith(RobolectricTestRunner.class)
public class SmartPaperTest extends AppTest {

    /** The Compose nodes shown in the activity (merged, as a reader would see them), the window drawn first. */
    static List<SemanticsNode> nodes(Activity activity) {
        draw(activity);
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), nodes);
        return nodes;
    }

    private static void collect(View view, List<SemanticsNode> nodes) {
        // A view that is a RootForTest adds all of its semantics nodes with merging on, and its
        // children are still walked, so nested Compose roots inside a view tree are found too.
        if (view instanceof RootForTest) nodes.addAll(SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), nodes);
        }
    }

    static String text(SemanticsNode node) {
        // All Text entries are joined with no separator, so a node holding the parts A and B reads
        // AB.
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder text = new StringBuilder();
        if (texts != null) texts.forEach(t -> text.append(t.getText()));
        return text.toString();
    }

    static SemanticsNode node(Activity activity, String text) {
        // Returns the first match in tree order, or null. Every call rebuilds the node list, so it
        // reflects the latest drawing.
        for (SemanticsNode node : nodes(activity)) if (text(node).equals(text)) return node;
        return null;
    }

    static List<SemanticsNode> all(Activity activity, String text) {
        List<SemanticsNode> found = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) if (text(node).equals(text)) found.add(node);
        return found;
    }

    /** The shown nodes that an icon's description names (the question card's actions are icons). */
    static List<SemanticsNode> described(Activity activity, String description) {
        List<SemanticsNode> found = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            // A content description is a list, and a node matches when any of its entries equals
            // the description.
            List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            if (descriptions != null && descriptions.contains(description)) found.add(node);
        }
        return found;
    }

    static void await(Activity activity, String text) throws InterruptedException {
        // Waits until some node's text equals text, with the quoted text used as the wait's label.
        await("\"" + text + "\"", () -> node(activity, text) != null);
    }

    /** Taps the shown node with the text, waiting for it. */
    @SuppressWarnings("unchecked")
    static void tap(Activity activity, String text) throws InterruptedException {
        await(activity, text);
        tap(node(activity, text));
    }

    @SuppressWarnings("unchecked")
    static void tap(SemanticsNode node) {
        // The node must have an OnClick action. The click is invoked directly, and the looper is
        // then idled so its effects have run.
        AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        ShadowLooper.idleMainLooper();
    }

    static IxreRixActivity openSmartPaper() throws Exception {
        MainActivity main = PaperTest.main();
        // The llAutoMake tile must start the smart paper. Waiting for 单选题 makes sure its content
        // has been drawn before it is returned.
        main.findViewById(R.id.llAutoMake).performClick();
        Intent intent = awaitStarted();
        assertEquals(IxreRixActivity.class.getName(), started(intent));
        IxreRixActivity smart = Robolectric.buildActivity(IxreRixActivity.class, intent).setup().get();
        await(smart, "单选题");
        return smart;
    }

    /** The scope picker, opened from the smart paper's 考察范围 设置, with the textbook checked and 完成 tapped, its answer handed back. */
    static void pickChapter(IxreRixActivity smart, String book) throws Exception {
        // The picker is built from the intent that 设置 started, and the book and 完成 are tapped. Its
        // result intent is handed back with receiveResult, keyed by that same intent, and the
        // book's name must then show on the smart paper.
        tap(smart, "设置");
        Intent intent = awaitStarted();
        assertEquals(IxreRixChapterKnowledgeActivity.class.getName(), started(intent));
        IxreRixChapterKnowledgeActivity picker = Robolectric.buildActivity(IxreRixChapterKnowledgeActivity.class, intent).setup().get();
        tap(picker, book);
        tap(picker, "完成");
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(smart).receiveResult(intent, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        await(smart, book);
    }

    /** The generate button; the smart paper detail that it starts, with the request it carries. */
    static Intent generate(IxreRixActivity smart) throws Exception {
        tap(smart, "一键生成");
        // The intent is returned unbuilt so callers can read the generate_bean extra or build the
        // detail screen from it.
        Intent intent = awaitStarted();
        assertEquals(IxreRixPaperDetailActivity.class.getName(), started(intent));
        return intent;
    }

    /** The ids of a paper's questions, its type headings left out. */
    static List<Integer> ids(List<com.callalio.common.bean.Question> questions) {
        List<Integer> ids = new ArrayList<>();
        // Iterates over a copy, so a list the screen is still changing is read in one pass while
        // it is polled.
        for (com.callalio.common.bean.Question question : new ArrayList<>(questions)) if (!question.isSection()) ids.add(question.getId());
        return ids;
    }

    @Test
    public void theScopeIsTakenFromTheTextbooksChapterTree() throws Exception {
        signIn(60, 60 * 24);
        IxreRixActivity smart = openSmartPaper();
        assertTrue(node(smart, "请先设置您的考察范围") != null);
        pickChapter(smart, "八年级上册");
        assertNull(node(smart, "请先设置您的考察范围"));
        GenerateSmartRequestBean request = (GenerateSmartRequestBean) generate(smart).getSerializableExtra("generate_bean");
        // 八年级上册 gives the chapter id list [3012] and no knowledge ids.
        assertEquals("[3012]", String.valueOf(request.getChapterIds()));
        assertNull(request.getKnowledgeIds());
    }

    /** The chapter screen's 智能选题 entry opens the smart paper with that chapter as its scope. */
    @Test
    public void theChapterScreensSmartEntryMakesItsChapterTheScope() throws Exception {
        QuestionSelectTest.teacherSignedIn();
        ChapterSelectQuesActivity chapter = QuestionSelectTest.chapter12();
        // Calls the chapter screen's click listener directly with 1 on tv_chapter. The smart paper
        // it starts must show 1.2 有理数 as its scope.
        new ChapterSelectClickListener(chapter, 1).onClick(chapter.findViewById(R.id.tv_chapter));
        Intent intent = awaitStarted();
        assertEquals(IxreRixActivity.class.getName(), started(intent));
        IxreRixActivity smart = Robolectric.buildActivity(IxreRixActivity.class, intent).setup().get();
        await(smart, "1.2 有理数");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void theSceneTypesCountsDifficultyAndYearMakeTheRequest() throws Exception {
        signIn(60, 60 * 24);
        IxreRixActivity smart = openSmartPaper();
        pickChapter(smart, "七年级上册");
        tap(smart, "单元测试");
        await(smart, "3道");
        // Waiting for 3道 shows the scene's counts are in. The first ＋ raises single choice from 3
        // to 4, which gives 单选题4填空题2解答题2 with the other rows unchanged.
        tap(all(smart, "＋").get(0));
        tap(smart, "较难");
        tap(smart, "2024年");
        GenerateSmartRequestBean request = (GenerateSmartRequestBean) generate(smart).getSerializableExtra("generate_bean");
        // The request carries the scene as 2, 较难 as difficulty 4, and the tapped year's number as
        // formerYears.
        assertEquals("2", request.getScene());
        assertEquals("4", request.getPaperDiff());
        assertEquals("2024", request.getFormerYears());
        StringBuilder counts = new StringBuilder();
        for (GenerateQuesTypeBean type : request.getQuesConfig()) counts.append(type.getName()).append(type.getCount());
        assertEquals("单选题4填空题2解答题2", counts.toString());
    }

    @Test
    public void theGeneratedPaperIsShownAQuestionSwappedForAnotherOfItsTypeInTheScopeAndAllSentToTheBasket() throws Exception {
        signIn(60, 60 * 24);
        IxreRixPaperDetailActivity paper = chapterPaper();
        List<com.callalio.common.bean.Question> questions = paper.getViewModel().getMainStatus().getQuesList();

        // 换一题 on the first question: its candidates come in the change dialog, the one picked takes its place
        await("the questions on screen", () -> !all(paper, "换一题").isEmpty());
        tap(all(paper, "换一题").get(0));
        await("the change dialog", () -> paper.getSupportFragmentManager().findFragmentByTag("changeQues") != null);
        View dialog = ((androidx.fragment.app.DialogFragment) paper.getSupportFragmentManager().findFragmentByTag("changeQues")).getDialog().getWindow().getDecorView();
        RecyclerView candidates = dialog.findViewById(R.id.rv);
        // the sheet opens at once; its one candidate comes in its place once read
        await("the candidates", () -> nodes(paper) != null && candidates.getChildCount() == 1 && candidates.getChildAt(0).findViewById(R.id.cl_ques) != null);
        candidates.getChildAt(0).findViewById(R.id.cl_ques).performClick();
        // The candidate 50110 takes the first question's place: 50102, 50101, 50105, 50107 becomes
        // 50110, 50101, 50105, 50107.
        await("the swap", () -> ids(questions).equals(java.util.Arrays.asList(50110, 50101, 50105, 50107)));
        tap(paper, "全部加入");
        // the three questions the basket holds already, and the paper's four, on the basket's float
        await("the basket's count", () -> {
            nodes(paper); // the page drawn, as a phone draws each frame
            // The count is read from the layout view of the float registered as smart_paper_float.
            View basket = com.lzf.easyfloat.core.FloatingWindowManager.INSTANCE.getHelper("smart_paper_float").getConfig().getLayoutView();
            return "7".equals(((android.widget.TextView) basket.findViewById(2131296926)).getText().toString());
        });
    }

    /** The paper generated from the chapter 七年级上册, once its four questions are read. */
    private static IxreRixPaperDetailActivity chapterPaper() throws Exception {
        IxreRixActivity smart = openSmartPaper();
        pickChapter(smart, "七年级上册");
        IxreRixPaperDetailActivity paper = Robolectric.buildActivity(IxreRixPaperDetailActivity.class, generate(smart)).setup().get();
        // The generated paper is ready once its ids read 50102, 50101, 50105, 50107 with the
        // section entries left out.
        await("the paper", () -> ids(paper.getViewModel().getMainStatus().getQuesList()).equals(java.util.Arrays.asList(50102, 50101, 50105, 50107)));
        return paper;
    }

    /** The generated paper's section titles read as every list's headers: the number, then the type. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void theGeneratedPapersSectionsAreTitledWithTheirNumberAndType() throws Exception {
        signIn(60, 60 * 24);
        IxreRixPaperDetailActivity paper = chapterPaper();
        // Each of the three numbered section titles must appear on the tall screen.
        for (String title : new String[]{"一、单选题", "二、填空题", "三、解答题"}) await(paper, title);
    }

    /** 解析 on a generated paper's question reads that question's analysis, and 收藏 puts that question among my collected ones. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void aGeneratedQuestionsAnalysisAndCollectionAreOfThatQuestion() throws Exception {
        // This test signs in through PersonalBankTest.signInAsTeacher instead of signIn.
        PersonalBankTest.signInAsTeacher();
        IxreRixPaperDetailActivity paper = chapterPaper();
        // the second question, 50101: −3 的相反数是（　）
        String stem = PersonalBankTest.stem(backend.data().getAsJsonArray("smartQuestions").get(0).getAsJsonObject());
        // More than one 解析 is needed because index 1 belongs to the second question.
        await("the questions on screen", () -> all(paper, "解析").size() > 1);
        tap(all(paper, "解析").get(1));
        // The analysis view model is taken from the paper screen's own provider, so it is the
        // instance the 解析 tap filled.
        analysis.AnalysisViewModel read = new androidx.lifecycle.ViewModelProvider(paper).get(analysis.AnalysisViewModel.class);
        await("its analysis", () -> read.getAnalysis().getValue() != null);
        assertTrue(read.getAnalysis().getValue().getBody().contains(stem));
        // a member sees its answer and its analysis in the dialog: the server's pictures of them, not the placeholder
        View shown = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each image is polled until it is shown with a drawable that was not created from the
        // placeholder resource.
        for (int id : new int[]{R.id.answer_info_iv_answer, R.id.answer_info_iv_parse}) {
            await("its answer and analysis", () -> {
                android.widget.ImageView image = shown.findViewById(id);
                return image != null && image.isShown() && image.getDrawable() != null
                        && Shadows.shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_image_placeholder;
            });
        }
        tap(all(paper, "收藏").get(1));
        // The collection is confirmed by "50101" appearing in the user's collectedQues, and then
        // the personal bank opened at 0 must show the stem.
        await("the question collected", () -> String.valueOf(backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("collectedQues")).contains("\"50101\""));
        PersonalBankTest.awaitShown(PersonalBankTest.openBank(0), stem);
    }

    /** 下载试卷 on a generated paper, the basket holding other questions: the check, the file and its record hold the paper's questions, unnamed. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void theGeneratedPapersDownloadHoldsItsQuestionsNotTheBaskets() throws Exception {
        signIn(60, 60 * 24);
        PreviewTest.allowDownloads();
        IxreRixPaperDetailActivity paper = chapterPaper();
        tap(paper, "下载试卷");
        // The Word output is stripped of tags, and the failure message is the whole text. It must
        // hold 未命名试卷 and the stem, and must not hold 初二数学期中测试.
        String text = DownloadTest.asWord(DownloadTest.settings(awaitStarted())).replaceAll("<[^>]*>", "");
        String stem = PersonalBankTest.stem(backend.data().getAsJsonArray("smartQuestions").get(0).getAsJsonObject());
        assertTrue(text, text.contains("未命名试卷") && text.contains(stem) && !text.contains("初二数学期中测试"));
        com.google.gson.JsonArray records = backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("downloads");
        // The last download record's quesIds, with quotes removed, must be exactly the paper's
        // four ids in order.
        assertEquals("[50102,50101,50105,50107]", records.get(records.size() - 1).getAsJsonObject().get("quesIds").toString().replace("\"", ""));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void theKnowledgeTabShowsBothTopPointsWithTheirPointsAndAPickedPointsPaperTakesThePointsBelowIt() throws Exception {
        signIn(60, 60 * 24);
        IxreRixActivity smart = openSmartPaper();
        tap(smart, "设置");
        Intent intent = awaitStarted();
        IxreRixChapterKnowledgeActivity picker = Robolectric.buildActivity(IxreRixChapterKnowledgeActivity.class, intent).setup().get();
        // On the 按知识点 tab, 数与式 and 有理数 show before the top point 图形与几何 is picked and its result
        // handed back.
        tap(picker, "按知识点");
        // both top points, and the points under them
        await(picker, "数与式");
        await(picker, "有理数");
        tap(picker, "图形与几何");
        tap(picker, "完成");
        Shadows.shadowOf(smart).receiveResult(intent, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        await(smart, "图形与几何");
        IxreRixPaperDetailActivity paper = Robolectric.buildActivity(IxreRixPaperDetailActivity.class, generate(smart)).setup().get();
        List<com.callalio.common.bean.Question> questions = paper.getViewModel().getMainStatus().getQuesList();
        // the questions of 三角形三边关系, under 三角形 under 图形与几何
        await("the paper", () -> ids(questions).equals(java.util.Arrays.asList(50103, 50106, 50109)));
        // 换一题 on the last: its one candidate, of its type under the picked point, takes its place
        await("the questions on screen", () -> all(paper, "换一题").size() == 3);
        // The third question is swapped, and its single candidate 50108 replaces 50109.
        tap(all(paper, "换一题").get(2));
        await("the change dialog", () -> paper.getSupportFragmentManager().findFragmentByTag("changeQues") != null);
        RecyclerView candidates = ((androidx.fragment.app.DialogFragment) paper.getSupportFragmentManager().findFragmentByTag("changeQues")).getDialog().getWindow().getDecorView().findViewById(R.id.rv);
        await("the candidates", () -> nodes(paper) != null && candidates.getChildCount() == 1 && candidates.getChildAt(0).findViewById(R.id.cl_ques) != null);
        candidates.getChildAt(0).findViewById(R.id.cl_ques).performClick();
        await("the swap", () -> ids(questions).equals(java.util.Arrays.asList(50103, 50106, 50108)));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void theAreaRowShowsTheAreaSentAndItsDialogChangesIt() throws Exception {
        signIn(60, 60 * 24);
        // The user's defaultArea is seeded as 310000 上海 before the smart paper opens, so the area
        // row reads 地区偏好上海.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("setting")
                .add("defaultArea", com.google.gson.JsonParser.parseString("{\"id\": 310000, \"name\": \"上海\"}"));
        IxreRixActivity smart = openSmartPaper();
        tap(smart, "地区偏好上海");
        await("the area dialog", () -> withText(smart, "北京") != null);
        ((View) withText(smart, "北京").getParent()).performClick();
        await(smart, "地区偏好北京");
        pickChapter(smart, "七年级上册");
        GenerateSmartRequestBean request = (GenerateSmartRequestBean) generate(smart).getSerializableExtra("generate_bean");
        assertEquals(Integer.valueOf(110000), request.getAreaId());
    }
}
