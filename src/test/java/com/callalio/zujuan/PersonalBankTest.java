/*
 * Robolectric tests of the personal bank of collected questions, papers and folders, plus static
 * helpers that other tests import. The helpers find the Compose root in the view tree and lay it
 * out. They walk its unmerged semantics tree, keeping only placed nodes, and match text, content
 * descriptions or bounds to read the screen and to invoke click and set-text actions. Each test
 * seeds the fake backend's JSON through teacher(), signs in and opens the bank through
 * MainActivity's me tab. It then acts and polls with await until both the screen and the backend
 * data reflect the action.
 */
package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.recyclerview.widget.RecyclerView;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.ZuJuanCenterActivity;
import com.callalio.main.fragment.MeFragment;
import com.callalio.paper.activity.CalraRioActivity;
import com.callalio.paper.activity.IndividualFolderHomeActivity;
import com.callalio.util.BaseUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util8.PrefsHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

/** The personal bank (collected questions, papers and folders). */
@RunWith(RobolectricTestRunner.class)
public class PersonalBankTest extends AppTest {

    // ---- Compose screens, read and tapped through their semantics, as Compose's test rule does ----

    /** The screen's Compose root, measured and laid out first (a lazy list composes its new items then), as Compose's test rule does. */
    static RootForTest composeRoot(View view) {
        // The search is depth-first in child index order, so the first root found wins, and a leaf
        // that is not a root gives null. node and dump check for that null; the other helpers
        // assume a root is present.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nodes shown: a lazy list's items kept for reuse are left out (not placed). */
    static void collect(SemanticsNode node, List<SemanticsNode> into) {
        // An unplaced node is skipped together with its whole subtree. Parents are added before
        // their children, and scrollTo and node depend on that pre-order.
        if (!node.getLayoutInfo().isPlaced()) return;
        into.add(node);
        for (SemanticsNode child : node.getChildren()) collect(child, into);
    }

    /**
     * All parts of the node's Text property are joined. A node without text gives an empty string,
     * so it never matches a non-empty search.
     */
    static String text(SemanticsNode node) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder joined = new StringBuilder();
        if (text != null) for (AnnotatedString part : text) joined.append(part.getText());
        return joined.toString();
    }

    /** The node of the activity's Compose screen that shows the text, or null. */
    static SemanticsNode node(Activity activity, String shown) {
        // The match is exact and the first one in pre-order wins. So "1.2 有理数" does not match "1.2
        // 有理数（1）", which lets tests tell a picked chapter's label from its list entry.
        RootForTest root = composeRoot(activity.getWindow().getDecorView());
        if (root == null) return null;
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        for (SemanticsNode node : nodes) {
            if (shown.equals(text(node))) return node;
        }
        return null;
    }

    static void awaitShown(Activity activity, String shown) throws InterruptedException {
        try {
            // If the wait fails, the AssertionError is rethrown with the screen's dump and the
            // latest toast's text appended, so the failure shows what was displayed.
            await("\"" + shown + "\"", () -> node(activity, shown) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + dump(activity) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** The texts and actions of the screen's nodes, for a failure's message. */
    static String dump(Activity activity) {
        // Instead of failing, this returns a marker string so it can sit inside a failure message.
        // Each node contributes its text and then its semantics configuration, followed by " | ".
        // type relies on that configuration text naming SetText.
        RootForTest root = composeRoot(activity.getWindow().getDecorView());
        if (root == null) return "no compose root";
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        StringBuilder shown = new StringBuilder();
        for (SemanticsNode node : nodes) shown.append(text(node)).append(node.getConfig()).append(" | ");
        return shown.toString();
    }

    static void awaitGone(Activity activity, String shown) throws InterruptedException {
        try {
            // This works like awaitShown for disappearance, but the message carries only the dump,
            // without the toast.
            await("\"" + shown + "\" gone", () -> node(activity, shown) == null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + dump(activity));
        }
    }

    /** Taps the text: the nearest node at or above it that takes clicks. */
    static void tap(Activity activity, String shown) throws InterruptedException {
        // Waiting first lets a tap target text that arrives asynchronously. The node is then
        // looked up again and the walk goes up through its parents, because text usually sits
        // inside a clickable container. Only the first onClick found is invoked.
        awaitShown(activity, shown);
        for (SemanticsNode node = node(activity, shown); node != null; node = node.getParent()) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click != null) {
                click.getAction().invoke();
                return;
            }
        }
        // This is reached only when neither the node nor any ancestor up to the root has an
        // onClick action.
        throw new AssertionError("nothing to tap at " + shown);
    }

    /** Types into the screen's text field. */
    static void type(Activity activity, String text) throws InterruptedException {
        // The wait looks for "SetText" in the dump, which means some node exposes a set-text
        // action. The first such node in pre-order then gets the whole text as an AnnotatedString
        // with empty span lists, so the field's content is replaced, not appended to.
        await("a text field", () -> dump(activity).contains("SetText"));
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        for (SemanticsNode node : nodes) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> setText = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (setText != null) {
                setText.getAction().invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
                return;
            }
        }
        throw new AssertionError("no text field; shown: " + dump(activity));
    }

    // ---- the bank's data ----

    static void signInAsTeacher() {
        signIn(60, 60 * 24);
        // The user id 10001 is stored in prefs in encrypted form, in addition to what AppTest's
        // signIn sets.
        PrefsHelper.putString2("USER_ID_STRING", BaseUtil.INSTANCE.strEncrypt("10001"));
    }

    JsonObject teacher() {
        // This returns the object held inside the users array, not a copy. Tests add properties to
        // it and read the app's changes back from it, and the first user is treated as the
        // signed-in teacher throughout.
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** A question of the subject of the chapter (or of a chapter not among those given, with "!"). */
    JsonObject question(String chapter) {
        for (JsonElement element : backend.data().getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            // The chapter id is searched for in quotes inside the array's JSON text, so only a
            // string element that equals it matches. A leading "!" inverts the test:
            // question("!30112") returns the first subject-11 question whose chapterIds lacks
            // "30112".
            boolean in = question.getAsJsonArray("chapterIds").toString().contains("\"" + chapter.replace("!", "") + "\"");
            if (question.get("subjectId").getAsInt() == 11 && in != chapter.startsWith("!")) return question;
        }
        // When no subject-11 question fits, the assertion message is the requested chapter,
        // including any "!".
        throw new AssertionError(chapter);
    }

    static String stem(JsonObject question) {
        // Tags are removed by regex and the result is trimmed. For example, "<p>第3题</p>" becomes
        // "第3题", the form the tests look for on screen.
        return question.get("body").getAsString().replaceAll("<[^>]+>", "").trim();
    }

    void collectQuestions(JsonObject... questions) {
        JsonArray ids = new JsonArray();
        // Ids are stored as strings in argument order, replacing any earlier collectedQues. The
        // tests treat the last argument as the newest and expect it at the top of the list.
        for (JsonObject question : questions) ids.add(question.get("id").getAsString());
        teacher().add("collectedQues", ids);
    }

    /** The bank, opened from the me tab's 我的收藏 (0 on its questions, 1 on its 试卷 tab). */
    static CalraRioActivity openBank(int entry) throws InterruptedException {
        // Subject 11 is set before MainActivity starts, matching the subject every seeded question
        // and paper is filtered by.
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tab_me).performClick();
        // The me tab's fragment is awaited because the tab switch may complete after the click
        // returns.
        await("the me tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof MeFragment);
        main.findViewById(R.id.miv_collection).performClick();
        // The collection entry starts an activity that Robolectric does not launch on its own. So
        // the intent is captured, checked and built by hand with setup.
        Intent open = awaitStarted();
        assertEquals(CalraRioActivity.class.getName(), started(open));
        CalraRioActivity bank = Robolectric.buildActivity(CalraRioActivity.class, open).setup().get();
        // Any entry other than 1 leaves the bank on its default questions tab.
        if (entry == 1) tap(bank, "试卷");
        return bank;
    }

    /** The bank open on my two collected questions, the other filed under my tree's 期中复习. */
    CalraRioActivity openBankFiled(JsonObject rational, JsonObject other) throws InterruptedException {
        signInAsTeacher();
        collectQuestions(rational, other);
        // treeQues maps a tree node id to a list of question id strings. Here it files only the
        // other question, so rational stays outside the teacher's tree.
        teacher().add("treeQues", JsonParser.parseString("{\"90002\": [\"" + other.get("id").getAsString() + "\"]}"));
        CalraRioActivity bank = openBank(0);
        // Waiting for rational's stem makes sure the list has loaded before the caller acts.
        awaitShown(bank, stem(rational));
        return bank;
    }

    @Test
    public void myCollectedQuestionsAreBrowsedByChapterAndByMyOwnTree() throws Exception {
        // Each call returns the first subject-11 question that carries the given chapter.
        JsonObject rational = question("30112"), other = question("30121");
        CalraRioActivity bank = openBankFiled(rational, other);
        awaitShown(bank, stem(other));

        // the filter bar's place opens the modes over the textbook's chapter tree, each chapter with my questions in it
        tap(bank, "知识点/章节");
        // The count in parentheses is part of the shown text, and tap needs an exact match, so the
        // entry is named with its count.
        tap(bank, "章节");
        tap(bank, "1.2 有理数（1）");
        awaitGone(bank, stem(other));
        assertNotNull(node(bank, stem(rational)));

        // a node of my tree shows what is filed below it
        tap(bank, "1.2 有理数");
        tap(bank, "我的目录");
        tap(bank, "期中复习（1）");
        awaitShown(bank, stem(other));
        awaitGone(bank, stem(rational));
        tap(bank, "期中复习");
        // A tree node with a zero count leads to the empty-state message checked below.
        tap(bank, "课堂练习（0）");
        awaitShown(bank, "抱歉！当前条件下暂无内容，个人题库中");

        // a whole textbook picked from the version's textbooks shows my questions of its chapters (the other's 11.1)
        tap(bank, "课堂练习");
        tap(bank, "章节");
        tap(bank, "人教版 七年级上册");
        // Switching to another textbook of the same version shows only the other question, whose
        // chapter belongs to it.
        tap(bank, "八年级上册");
        awaitShown(bank, stem(other));
        awaitGone(bank, stem(rational));
    }

    @Test
    public void myCollectedPapersShowWithMyFoldersAndAFolderShowsItsPapers() throws Exception {
        signInAsTeacher();
        // bankFolders entries carry an id, a name and a subject. In paperCollects, folderId 0
        // places a paper at the top level, while folderId 1 puts paper 70002 inside this folder,
        // so the top level shows the folder and 70001 but not 70002.
        teacher().add("bankFolders", JsonParser.parseString("[{\"id\": 1, \"name\": \"期末复习\", \"subjectId\": 11, \"time\": \"2024-11-02 08:00:00\"}]"));
        teacher().add("paperCollects", JsonParser.parseString("["
                + "{\"paperId\": \"70001\", \"subjectId\": 11, \"folderId\": 0, \"time\": \"2024-11-01 08:00:00\"},"
                + "{\"paperId\": \"70002\", \"subjectId\": 11, \"folderId\": 1, \"time\": \"2024-11-03 08:00:00\"}]"));
        // Titles are read from the backend's papers, so the assertions follow the fixture.
        String first = paperTitle("70001"), second = paperTitle("70002");
        CalraRioActivity bank = openBank(1);
        awaitShown(bank, "[文件夹] 期末复习");
        awaitShown(bank, first);
        assertNull(node(bank, second));

        // a folder opens its own page, with its papers
        IndividualFolderHomeActivity folder = openFolder(bank, "[文件夹] 期末复习");
        awaitShown(folder, second);
        assertNull(node(folder, first));
    }

    @Test
    public void aCollectedPaperOpensWithItsQuestions() throws Exception {
        signInAsTeacher();
        teacher().add("paperCollects", JsonParser.parseString("[{\"paperId\": \"70001\", \"subjectId\": 11, \"folderId\": 0, \"time\": \"2024-11-01 08:00:00\"}]"));
        // the autotrack the splash starts (the detail reports its view)
        com.soldatix.autotrack.android.sdk.DataAPI.init(com.callalio.common.base.BaseApplication.getInstance(), "", "YOUR_DATA_API_APP_KEY");
        CalraRioActivity bank = openBank(1);
        tap(bank, paperTitle("70001"));
        Intent open = awaitStarted();
        assertEquals(com.callalio.paper.activity.PaperDetailActivity.class.getName(), started(open));
        com.callalio.paper.activity.PaperDetailActivity detail = Robolectric.buildActivity(com.callalio.paper.activity.PaperDetailActivity.class, open).setup().get();
        await("the questions", () -> PaperTest.html(detail.getWindow().getDecorView()).contains("下列各数中，是无理数的是"));
        // the member's rows are not locked: their actions take taps
        View row = PaperTest.rowOf(detail.findViewById(R.id.rv_questions), R.id.btn_ques_collect);
        // The assertion message is the action's resource entry name, for example btn_ques_select,
        // so a failure names the disabled button.
        for (int action : new int[]{R.id.btn_ques_select, R.id.btn_ques_download, R.id.btn_ques_collect, R.id.add_basket}) {
            assertTrue(row.getResources().getResourceEntryName(action), row.findViewById(action).isEnabled());
        }
        // a row's 收藏 collects its question; the paper opened again shows it collected, and a tap takes it out
        int position = ((RecyclerView) detail.findViewById(R.id.rv_questions)).getChildAdapterPosition(row);
        row.findViewById(R.id.btn_ques_collect).performClick();
        // The regex accepts exactly one quoted digit string in the array, for example ["12345"],
        // so exactly one question must have been collected.
        await("collected", () -> String.valueOf(teacher().get("collectedQues")).matches("\\[\"\\d+\"]"));
        // The bank activity built earlier is still usable, so tapping the same title starts a
        // fresh detail intent.
        tap(bank, paperTitle("70001"));
        RecyclerView again = Robolectric.buildActivity(com.callalio.paper.activity.PaperDetailActivity.class, awaitStarted()).setup().get().findViewById(R.id.rv_questions);
        // The row's collect icon is compared by drawable id, first against milk_leaf_star_ed,
        // then, after the tap, against milk_leaf_star along with an empty collected list.
        await("shown collected", () -> QuestionSelectTest.image(again, position, R.id.btn_ques_collect) == R.drawable.milk_leaf_star_ed);
        again.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_ques_collect).performClick();
        await("uncollected", () -> teacher().getAsJsonArray("collectedQues").size() == 0
                && QuestionSelectTest.image(again, position, R.id.btn_ques_collect) == R.drawable.milk_leaf_star);
    }

    @Test
    public void allInTheFilterBarShowsEveryQuestionAlsoAfterAMove() throws Exception {
        // The "!" guarantees that the other question is a different question, outside chapter
        // 30112.
        JsonObject rational = question("30112"), other = question("!30112");
        CalraRioActivity bank = openBankFiled(rational, other);
        tap(bank, "知识点/章节");
        tap(bank, "我的目录");
        tap(bank, "期中复习（1）");
        // Filtering to the tree node hides rational, so the 全部 step that follows has something to
        // restore.
        awaitGone(bank, stem(rational));
        tap(bank, "期中复习");
        tap(bank, "全部");
        awaitShown(bank, stem(rational));
        // the first card's (other's) move: the list reloads as it was, all of it
        awaitIcon(bank, "move");
        WrongQuestionListTest.tapIcon(bank, "move");
        tap(bank, "移到 压轴题");
        await("the message", () -> "移动到自定义目录成功".equals(ShadowToast.getTextOfLatestToast()));
        // settle lets the reload that the move starts finish before both stems are awaited.
        settle();
        awaitShown(bank, stem(other));
        awaitShown(bank, stem(rational));
    }

    /** The folder's page, opened from the bank's paper list. */
    static IndividualFolderHomeActivity openFolder(CalraRioActivity bank, String folder) throws InterruptedException {
        // A folder row starts its own activity, which is checked by class and then built from the
        // captured intent.
        tap(bank, folder);
        Intent open = awaitStarted();
        assertEquals(IndividualFolderHomeActivity.class.getName(), started(open));
        return Robolectric.buildActivity(IndividualFolderHomeActivity.class, open).setup().get();
    }

    @Test
    public void aFolderIsMadeRenamedAndDeletedAndAPaperTakenOutOfOne() throws Exception {
        signInAsTeacher();
        teacher().add("bankFolders", JsonParser.parseString("[{\"id\": 1, \"name\": \"期末复习\", \"subjectId\": 11, \"time\": \"2024-11-02 08:00:00\"}]"));
        teacher().add("paperCollects", JsonParser.parseString("[{\"paperId\": \"70002\", \"subjectId\": 11, \"folderId\": 1, \"time\": \"2024-11-03 08:00:00\"}]"));
        CalraRioActivity bank = openBank(1);
        tap(bank, "+ 新建文件夹");
        awaitShown(bank, "请输入文件夹名称");
        // Confirming with an empty name must be refused with a toast, and only the typed name
        // creates the folder.
        tap(bank, "确定");
        await("the refusal", () -> "请输入文件夹名称".equals(ShadowToast.getTextOfLatestToast()));
        type(bank, "单元测试");
        tap(bank, "确定");
        awaitShown(bank, "[文件夹] 单元测试");
        assertEquals(2, teacher().getAsJsonArray("bankFolders").size());

        // the first folder is the newest
        tap(bank, "重命名");
        type(bank, "第一单元");
        tap(bank, "确定");
        awaitShown(bank, "[文件夹] 第一单元");
        // The new folder is appended at index 1 of the backend array but listed first on screen.
        // tap picks the first 重命名 in pre-order, so the new folder is the one renamed.
        assertEquals("第一单元", teacher().getAsJsonArray("bankFolders").get(1).getAsJsonObject().get("name").getAsString());

        tap(bank, "删除");
        // The confirmation is found with withText rather than through Compose semantics, and its
        // 确定 is pressed with performClick.
        await("the confirmation", () -> withText(bank, "确认要删除该文件夹?") != null);
        withText(bank, "确定").performClick();
        await("the folder deleted", () -> teacher().getAsJsonArray("bankFolders").size() == 1);
        awaitGone(bank, "[文件夹] 第一单元");

        IndividualFolderHomeActivity folder = openFolder(bank, "[文件夹] 期末复习");
        awaitShown(folder, paperTitle("70002"));
        tap(folder, "移出");
        awaitGone(folder, paperTitle("70002"));
        // out of the folder, still collected: at the top level
        await("the paper out of its folder", () -> teacher().getAsJsonArray("paperCollects").get(0).getAsJsonObject().get("folderId").getAsInt() == 0);
    }

    @Test
    public void aCollectedPaperIsDeletedAfterAsking() throws Exception {
        signInAsTeacher();
        teacher().add("paperCollects", JsonParser.parseString("[{\"paperId\": \"70001\", \"subjectId\": 11, \"folderId\": 0, \"time\": \"2024-11-01 08:00:00\"}]"));
        CalraRioActivity bank = openBank(1);
        awaitShown(bank, paperTitle("70001"));
        tap(bank, "删除");
        await("the confirmation", () -> withText(bank, "确认要删除该试卷?") != null);
        withText(bank, "确定").performClick();
        await("the paper deleted", () -> teacher().getAsJsonArray("paperCollects").size() == 0);
        awaitGone(bank, paperTitle("70001"));
    }

    @Test
    public void collectedQuestionsAreDeletedInABatchAndMovedWithinMyTree() throws Exception {
        signInAsTeacher();
        // The "!" query excludes chapter 30112, so first and second are always two different
        // questions.
        JsonObject first = question("30112"), second = question("!30112");
        collectQuestions(first, second);
        CalraRioActivity bank = openBank(0);
        awaitShown(bank, stem(second));

        // the newest collected (second) is listed first; its card's move icon offers the nodes of my tree
        awaitIcon(bank, "move");
        WrongQuestionListTest.tapIcon(bank, "move");
        tap(bank, "移到 压轴题");
        // has("treeQues") is checked first because the teacher may have no tree entries until the
        // move writes one under node 90003.
        await("the move", () -> teacher().has("treeQues") && teacher().getAsJsonObject("treeQues").has("90003"));
        assertEquals(second.get("id").getAsString(), teacher().getAsJsonObject("treeQues").getAsJsonArray("90003").get(0).getAsString());
        await("the message", () -> "移动到自定义目录成功".equals(ShadowToast.getTextOfLatestToast()));

        // the list's edit bar: the first row's box ticked, only that question deleted after asking; then all selected
        tap(bank, "批量删除");
        awaitShown(bank, "全选");
        // The first select box belongs to the first card, which is the second question because it
        // was collected last.
        WrongQuestionListTest.tapIcon(bank, "select");
        awaitShown(bank, "已选1道试题");
        // Index 2 is the delete action, counted from the left edge of the edit bar.
        editBar(bank).get(2).invoke();
        await("the confirmation", () -> withText(bank, "您确定要删除所选试题吗?") != null);
        withText(bank, "确定").performClick();
        await("the question deleted", () -> teacher().getAsJsonArray("collectedQues").size() == 1);
        assertEquals(first.get("id").getAsString(), teacher().getAsJsonArray("collectedQues").get(0).getAsString());
        // Deleting the question also empties its entry under tree node 90003; the key stays, with
        // an empty array.
        assertEquals(0, teacher().getAsJsonObject("treeQues").getAsJsonArray("90003").size());
        awaitGone(bank, stem(second));
        awaitShown(bank, stem(first));
        awaitGone(bank, "全选");
        tap(bank, "批量删除");
        awaitShown(bank, "全选");
        // Index 0 selects all, and with one question left the count reads one.
        editBar(bank).get(0).invoke();
        awaitShown(bank, "已选1道试题");
    }

    static void awaitIcon(Activity activity, String description) throws InterruptedException {
        // The tree is collected again on each poll, since the icons may appear only after later
        // compositions. A node matches when any entry of its content description equals the
        // description.
        await("the icon " + description, () -> {
            List<SemanticsNode> nodes = new ArrayList<>();
            collect(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
            for (SemanticsNode node : nodes) {
                List<String> said = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
                if (said != null && said.contains(description)) return true;
            }
            return false;
        });
    }

    /** The clickable parts of the question list's edit bar (select all, cancel, delete), left to right. */
    static List<Function0<Boolean>> editBar(Activity activity) {
        // The 全选 label must already be shown; otherwise label is null and the bounds calls throw.
        // Callers wait for it first.
        SemanticsNode label = node(activity, "全选");
        List<SemanticsNode> nodes = new ArrayList<>();
        collect(composeRoot(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        List<SemanticsNode> bar = new ArrayList<>();
        for (SemanticsNode node : nodes) {
            AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            // A clickable counts as part of the bar when its vertical span overlaps the label's
            // row with a strict overlap. For example, with the label at 100–140, a node at 90–130
            // is included and one at 140–180 is not.
            if (click != null && node.getBoundsInRoot().getBottom() > label.getBoundsInRoot().getTop()
                    && node.getBoundsInRoot().getTop() < label.getBoundsInRoot().getBottom()) {
                bar.add(node);
            }
        }
        // Sorting by left edge gives the left-to-right order that callers index into.
        bar.sort((a, b) -> Float.compare(a.getBoundsInRoot().getLeft(), b.getBoundsInRoot().getLeft()));
        List<Function0<Boolean>> clicks = new ArrayList<>();
        for (SemanticsNode node : bar) {
            // The action is never null here, because only nodes with onClick were added to bar.
            clicks.add(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction());
        }
        return clicks;
    }

    @Test
    public void aCollectedQuestionIsAddedToTheBasket() throws Exception {
        signInAsTeacher();
        JsonObject question = question("30112");
        collectQuestions(question);
        // An empty baskets object lets the add create the subject's basket, keyed by the subject
        // id as the string "11".
        teacher().add("baskets", new JsonObject());
        CalraRioActivity bank = openBank(0);
        awaitIcon(bank, "addToBasket");
        WrongQuestionListTest.tapIcon(bank, "addToBasket");
        await("the message", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        String basket = teacher().getAsJsonObject("baskets").getAsJsonObject("11").toString();
        assertTrue(basket, basket.contains(question.get("id").getAsString()));
    }

    /** The ask to take a question out, answered 取消, leaves it collected, on the chapter list behind the bank too; 确定 takes it out. */
    @Test
    public void aCancelledUncollectLeavesTheQuestionCollected() throws Exception {
        QuestionSelectTest.teacherSignedIn();
        signInAsTeacher();
        com.callalio.paper.activity.ChapterSelectQuesActivity chapter = QuestionSelectTest.chapter12();
        // The question is collected from the chapter list first, so the bank opens with it. That
        // chapter activity stays alive so its row model can be checked after each answer.
        QuestionSelectTest.row(chapter.findViewById(R.id.rvQuestions), 0).findViewById(R.id.iv_collection).performClick();
        await("collected", () -> chapter.getQuestions().get(0).isCollect());
        CalraRioActivity bank = openBank(0);
        awaitIcon(bank, "collect");
        WrongQuestionListTest.tapIcon(bank, "collect");
        BasketTest.confirm(bank, "取消");
        // After 取消, both the chapter list's model and the backend must still hold the question.
        assertTrue(chapter.getQuestions().get(0).isCollect());
        assertEquals(1, teacher().getAsJsonArray("collectedQues").size());
        WrongQuestionListTest.tapIcon(bank, "collect");
        BasketTest.confirm(bank, "确定");
        await("uncollected", () -> teacher().getAsJsonArray("collectedQues").size() == 0 && !chapter.getQuestions().get(0).isCollect());
    }

    @Test
    public void aPaperIComposedIsEditedOnInTheCompositionCentre() throws Exception {
        signInAsTeacher();
        // The sfId on the collected paper is what the 继续编辑 intent must carry as SF_ID, alongside
        // the paper's PAPER_ID.
        teacher().add("paperCollects", JsonParser.parseString("[{\"paperId\": \"70001\", \"subjectId\": 11, \"folderId\": 0, \"sfId\": \"sf-70001\", \"time\": \"2024-11-01 08:00:00\"}]"));
        CalraRioActivity bank = openBank(1);
        tap(bank, "继续编辑");
        Intent open = awaitStarted();
        assertEquals(ZuJuanCenterActivity.class.getName(), started(open));
        assertEquals("sf-70001", open.getStringExtra("SF_ID"));
        assertEquals("70001", open.getStringExtra("PAPER_ID"));
        // the centre edits on that paper (the basket takes it)
        ZuJuanCenterActivity centre = Robolectric.buildActivity(ZuJuanCenterActivity.class, open).setup().get();
        await("the paper in the centre", () -> withText(centre, paperTitle("70001")) != null);
    }

    String paperTitle(String id) {
        // The search is linear, matching string ids. An unknown id fails with the id as the
        // message.
        for (JsonElement paper : backend.data().getAsJsonArray("papers")) {
            if (paper.getAsJsonObject().get("id").getAsString().equals(id)) return paper.getAsJsonObject().get("title").getAsString();
        }
        throw new AssertionError(id);
    }
}
