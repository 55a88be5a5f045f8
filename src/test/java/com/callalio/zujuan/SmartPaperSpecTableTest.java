/*
 * Drives the spec table from start to finish. The page-template screen picks types, source, order,
 * difficulty and a name and starts the edit screen, where per-question counts, difficulties and
 * chapters or knowledge points are set and saved into the backend's breakdownTables. The list
 * screen then shows, deletes and reopens saved tables, and analysed-paper structures posted as a
 * sticky event produce a generated paper. Every screen made through build is recorded in the
 * static screens list and torn down by closeScreens after each test, so the only state the tests
 * share is the backend data. tapRow, newSpecTable and checkForTheSecondQuestion are the shared
 * steps, and tables reads saved rows while holding the backend data's monitor.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callalio.main.activity.MainActivity;
import com.callalio.paper.R;
import com.callalio.paper.activity.paperinfozujuan.EditeDiffAndQuesCountActivity;
import com.callalio.paper.activity.paperinfozujuan.MyPaperInfoActivity;
import com.callalio.paper.activity.paperinfozujuan.PaperInfoPageSelectActivity;
import com.callalio.paper.activity.paperinfozujuan.SetChapterOrKpointActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A spec table set up from its page template, edited (a chapter per question) and saved, then listed, reopened and deleted. */
@RunWith(RobolectricTestRunner.class)
public class SmartPaperSpecTableTest extends AppTest {
    /**
     * Holds the controllers of every screen that build made in the current test. It is static so
     * the static helpers can add to it, and it is emptied after each test.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /** A screen built from its intent; closed after the test, so that it hears no later test's events. */
    static <T extends android.app.Activity> T build(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume and makes it visible, so it is
        // live before the test touches it.
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @org.junit.After
    public void closeScreens() {
        // Each screen goes through pause, stop and destroy in that order. The exception from a
        // screen that can no longer do this is caught so the remaining screens are still closed.
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished
            }
        }
        // Emptying the list keeps the next test from trying to close these screens again.
        screens.clear();
    }

    /** Taps the shown row of a list whose text is the given one. */
    static void tapRow(android.app.Activity activity, String text) throws InterruptedException {
        // After waiting for the text, the code climbs from the text's view to the ancestor whose
        // parent is a RecyclerView. The text must therefore lie inside a list.
        await("\"" + text + "\"", () -> withText(activity, text) != null);
        View shown = withText(activity, text);
        while (!(shown.getParent() instanceof RecyclerView)) shown = (View) shown.getParent();
        RecyclerView list = (RecyclerView) shown.getParent();
        // a row is tapped once its list has laid out the last change (before that it has no position)
        await("the list laid out", () -> !list.isLayoutRequested() && !list.hasPendingAdapterUpdates());
        // The view is looked up again after the layout wait because a rebind may have replaced the
        // first one. The climb stops at the list's direct child, the row itself, which is the view
        // that takes the click.
        View item = withText(activity, text);
        while (item.getParent() != list) item = (View) item.getParent();
        item.performClick();
    }


    /** The page template of a new spec table: its name, source, order, difficulty and types (single choice and answer). */
    static EditeDiffAndQuesCountActivity newSpecTable(String name) throws Exception {
        // When no way is given, the question source is 按章节.
        return newSpecTable(name, "按章节");
    }

    static EditeDiffAndQuesCountActivity newSpecTable(String name, String way) throws Exception {
        // Taps 单选题 and 解答题 as the two types, then the way, 最新试题 and 较难, then sets the name and
        // submits. The started screen must be the edit screen, and it is built through build so it
        // is closed after the test.
        PaperInfoPageSelectActivity select = SmartPaperRulesTest.openPageSelect();
        tapRow(select, "一、单选题");
        tapRow(select, "三、解答题");
        tapRow(select, way);
        tapRow(select, "最新试题");
        tapRow(select, "较难");
        ((EditText) select.findViewById(R.id.et_paper_info_zujuan_select_page_name)).setText(name);
        select.findViewById(R.id.btn_paper_info_zujuan_select_page).performClick();
        Intent intent = awaitStarted();
        assertEquals(EditeDiffAndQuesCountActivity.class.getName(), started(intent));
        return build(EditeDiffAndQuesCountActivity.class, intent);
    }

    /** The teacher's saved tables, read under the stand-in's lock: it lists a new table there before it fills it in. */
    JsonArray tables() {
        synchronized (backend.data()) {
            JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
            // A user without breakdownTables gives a fresh empty array, so callers can poll size()
            // before the first save.
            return user.has("breakdownTables") ? user.getAsJsonArray("breakdownTables") : new JsonArray();
        }
    }

    @Test
    public void theChosenTemplateAndLayoutMakeTheSpecTableOfOneQuestionATypeAtTheChosenDifficulty() throws Exception {
        signIn(60, 60 * 24);
        EditeDiffAndQuesCountActivity edit = newSpecTable("七年级期中细目表");
        // The 三、解答题 chosen on the template appears as 二、解答题 here, because only two types were
        // picked.
        await("the types", () -> withText(edit, "一、单选题") != null && withText(edit, "二、解答题") != null);
        assertEquals(2, edit.getQuestionTypes().size());
        // The answer type's first question has quesNum 2, its place after the single-choice
        // question, and the single-choice question carries the template's 较难.
        assertEquals(2, (int) edit.getQuestionTypes().get(1).getQuesList().get(0).getQuesNum());
        assertEquals("较难", edit.getQuestionTypes().get(0).getQuesList().get(0).getQuesDif().getName());
    }

    @Test
    public void theSpecTableTakesCountsAndDifficultiesPerQuestionAndIsSaved() throws Exception {
        signIn(60, 60 * 24);
        EditeDiffAndQuesCountActivity edit = newSpecTable("七年级期中细目表");
        RecyclerView types = edit.findViewById(R.id.rv_paper_info_paper_zujuan_question_type);
        await("the types", () -> types.getChildCount() == 2);
        ((EditText) types.getChildAt(1).findViewById(R.id.et_num)).setText("3");
        ShadowLooper.idleMainLooper();
        assertEquals(3, edit.getQuestionTypes().get(1).getQuesList().size());

        RecyclerView answerRows = types.getChildAt(1).findViewById(R.id.rv);
        // Both lists must have finished their layout and adapter updates before a child is
        // indexed, or getChildAt(2) could point at a stale row or none at all.
        await("three answer rows", () -> answerRows.getChildCount() == 3 && !answerRows.isLayoutRequested() && !answerRows.hasPendingAdapterUpdates()
                && !types.isLayoutRequested() && !types.hasPendingAdapterUpdates());
        // the sheet lists the difficulties the screen asked for on opening (a copy made at the tap): the reply is in first
        settle();
        // The third answer question's difficulty field opens the sheet. Picking 困难 there changes
        // only that question.
        answerRows.getChildAt(2).findViewById(R.id.tv_diff).performClick();
        tapRow(edit, "困难");
        assertEquals("困难", edit.getQuestionTypes().get(1).getQuesList().get(2).getQuesDif().getName());

        edit.findViewById(R.id.saveBT).performClick();
        // The save is awaited by polling tables(), since the write lands asynchronously.
        await("the saved table", () -> tables().size() == 1);
        JsonObject table = tables().get(0).getAsJsonObject();
        assertEquals("七年级期中细目表", table.get("title").getAsString());
        // one single choice and three answer questions
        assertEquals(4, table.get("quesCount").getAsInt());
        // The saved JSON uses capitalised keys. The answer type sits at index 1 with three
        // questions: the third is 困难 and the first keeps the template's 较难.
        JsonArray answers = table.getAsJsonObject("jsonContent").getAsJsonArray("QuesTypeList").get(1).getAsJsonObject().getAsJsonArray("QuesList");
        assertEquals(3, answers.size());
        assertEquals("困难", answers.get(2).getAsJsonObject().getAsJsonObject("QuesDif").get("Name").getAsString());
        assertEquals("较难", answers.get(0).getAsJsonObject().getAsJsonObject("QuesDif").get("Name").getAsString());
    }

    /**
     * The second question's page of the spec table (its answer question's 章节 / 知识点 tapped): the first of the two
     * top rows of its list is opened, the item below it checked and the page closed; the edit screen shows the item.
     */
    static void checkForTheSecondQuestion(EditeDiffAndQuesCountActivity edit, int listId, String item) throws Exception {
        RecyclerView types = edit.findViewById(R.id.rv_paper_info_paper_zujuan_question_type);
        // Waits for both type rows and for the category field on the second row. Tapping that
        // field opens the chapter-or-point page for the answer type's first question.
        await("the types", () -> types.getChildCount() == 2 && types.getChildAt(1).findViewById(R.id.tv_category) != null);
        types.getChildAt(1).findViewById(R.id.tv_category).performClick();
        Intent intent = awaitStarted();
        assertEquals(SetChapterOrKpointActivity.class.getName(), started(intent));
        SetChapterOrKpointActivity page = build(SetChapterOrKpointActivity.class, intent);

        // The list is read from the page's second fragment, and the caller passes R.id.rvChapter
        // or R.id.rv to match the table's way.
        RecyclerView rows = page.fragments.get(1).getView().findViewById(listId);
        // There are two top rows before expanding and four after, so expanding the first row shows
        // two rows under it, and item must be one of those.
        await("the top rows", () -> rows.getChildCount() == 2 && !rows.isLayoutRequested());
        rows.getChildAt(0).findViewById(R.id.cb_expand).performClick();
        await("the rows below the first", () -> rows.getChildCount() == 4 && !rows.isLayoutRequested() && !rows.hasPendingAdapterUpdates());
        // The climb stops at the row that is a direct child of the list. Its checkbox is ticked,
        // and btn_next closes the page.
        View row = withText(page, item);
        while (row.getParent() != rows) row = (View) row.getParent();
        row.findViewById(R.id.rbCheckBox).performClick();
        page.findViewById(R.id.btn_next).performClick();
        // the question's row on the edit screen shows the item in place of 请设置章节 / 请设置知识点
        RecyclerView rowsOfTheSecondType = types.getChildAt(1).findViewById(R.id.rv);
        await("\"" + item + "\" on the question's row", () -> {
            // Child 0 is read again on every poll because rebinding may replace the row view.
            View shownRow = rowsOfTheSecondType.getChildAt(0);
            return shownRow != null && item.equals(((android.widget.TextView) shownRow.findViewById(R.id.tv_category)).getText().toString());
        });
        java.util.List<com.callalio.common.bean.QuesCategory> first = edit.getQuestionTypes().get(0).getQuesList().get(0).getCategory();
        // The single-choice question must not have taken the item: its category is null or empty.
        assertTrue(first == null || first.isEmpty());
    }

    @Test
    public void aQuestionOfTheSpecTableTakesTheChapterCheckedOnItsPage() throws Exception {
        signIn(60, 60 * 24);
        EditeDiffAndQuesCountActivity edit = newSpecTable("七年级期中细目表", "按章节");
        checkForTheSecondQuestion(edit, R.id.rvChapter, "1.2 有理数");
        // The chapter 1.2 有理数 is stored on the answer type's first question by its id, 30112.
        assertEquals("30112", edit.getQuestionTypes().get(1).getQuesList().get(0).getCategory().get(0).getId());
    }

    @Test
    public void aQuestionOfTheSpecTableByKnowledgePointsTakesThePointCheckedOnItsPage() throws Exception {
        signIn(60, 60 * 24);
        EditeDiffAndQuesCountActivity edit = newSpecTable("七年级期中细目表", "按知识点");
        checkForTheSecondQuestion(edit, R.id.rv, "无理数");
        // The point 无理数 is stored by its id, 80012.
        assertEquals("80012", edit.getQuestionTypes().get(1).getQuesList().get(0).getCategory().get(0).getId());
    }

    @Test
    public void mySavedSpecTablesAreListedDeletedAndReopened() throws Exception {
        signIn(60, 60 * 24);
        // Seeds two tables straight into the signed-in user's data. Table 7 has two single-choice
        // questions, one with a category and one without, and table 8 has only a title. SUBJECT_ID
        // is set to 11, the same value as their bankId.
        JsonObject user = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        JsonArray saved = new JsonArray();
        saved.add(JsonParser.parseString("{\"id\":7,\"title\":\"八年级三角形单元细目表\",\"bankId\":11,\"quesCount\":2,\"detailSource\":0,"
                + "\"addTime\":\"2024-10-01 10:00:00\",\"updateTime\":\"2024-10-02 10:00:00\",\"userId\":10001,\"jsonContent\":{\"PaperTitle\":\"八年级三角形单元细目表\","
                + "\"QuestionWay\":{\"ID\":0,\"Name\":\"按章节\",\"Content\":[]},\"QuesTypeList\":[{\"ID\":1,\"Name\":\"单选题\",\"QuesNum\":2,"
                + "\"QuesList\":[{\"QuesDif\":{\"ID\":3,\"Name\":\"适中\"},\"Category\":[{\"ID\":\"30121\",\"Categories\":\"11.1 与三角形有关的线段\"}]},"
                + "{\"QuesDif\":{\"ID\":4,\"Name\":\"较难\"},\"Category\":[]}]}]}}"));
        saved.add(JsonParser.parseString("{\"id\":8,\"title\":\"七年级有理数细目表\",\"bankId\":11,\"quesCount\":1,\"detailSource\":0,"
                + "\"addTime\":\"2024-09-01 10:00:00\",\"updateTime\":\"2024-09-02 10:00:00\",\"userId\":10001,\"jsonContent\":{\"PaperTitle\":\"七年级有理数细目表\"}}"));
        user.add("breakdownTables", saved);
        app.util8.PrefsHelper.putInt2("SUBJECT_ID", 11);

        // The list screen is opened by its ARouter path, and the started intent is built through
        // build.
        ARouter.getInstance().build("/paper/MyPaperInfoActivity").navigation();
        Intent intent = awaitStarted();
        MyPaperInfoActivity mine = build(MyPaperInfoActivity.class, intent);
        await("the saved table", () -> withText(mine, "八年级三角形单元细目表") != null);
        RecyclerView rows = mine.findViewById(R.id.recycler_view);

        await("both tables", () -> rows.getChildCount() == 2);

        // The second row is deleted, which by the later assertion is table 8. The confirm is found
        // by the string_sure_delete text, and both the backend and the screen's paperInfoList must
        // drop to one.
        rows.getChildAt(1).findViewById(R.id.delete_diff_and_ques_count_tv).performClick();
        String sure = mine.getString(R.string.string_sure_delete);
        await("the confirm", () -> withText(mine, sure) != null);
        withText(mine, sure).performClick();
        await("the table deleted", () -> tables().size() == 1 && mine.paperInfoList.size() == 1);
        assertEquals(7, tables().get(0).getAsJsonObject().get("id").getAsInt());

        // Editing the remaining row reopens the edit screen with table 7's content: one type with
        // two questions, the first keeping its chapter name.
        rows.getChildAt(0).findViewById(R.id.update_and_diff_and_ques_count_tv).performClick();
        Intent reopen = awaitStarted();
        assertEquals(EditeDiffAndQuesCountActivity.class.getName(), started(reopen));
        EditeDiffAndQuesCountActivity edit = build(EditeDiffAndQuesCountActivity.class, reopen);
        await("its questions", () -> edit.getQuestionTypes().size() == 1);
        assertEquals(2, edit.getQuestionTypes().get(0).getQuesList().size());
        assertEquals("11.1 与三角形有关的线段", edit.getQuestionTypes().get(0).getQuesList().get(0).getCategory().get(0).getCategories());
    }

    @Test
    public void aPaperIsGeneratedFromTheSpecTableOfAnAnalysedPaper() throws Exception {
        signIn(60, 60 * 24);
        // The main screen is built first. The sticky PaperAnalysisBean stays with EventBus and is
        // handed to the page that subscribes after the navigation with subject_id 11.
        PaperTest.main();
        // The format arguments, in order, are the difficulty id and name, one knowledge id and
        // name, quesNo and typeNo.
        String row = "{\"diff\":{\"id\":\"%s\",\"name\":\"%s\"},\"knowledges\":[{\"id\":\"%s\",\"name\":\"%s\"}],\"quesNo\":\"%s\",\"typeNo\":\"%s\"}";
        // sections named as a basket's analysis names them, their number in the name (quesTypeNo empty)
        String structures = "{\"structures\":[{\"choice\":true,\"id\":\"1\",\"name\":\"一、单选题\",\"list\":["
                + String.format(row, "3", "适中", "80014", "有理数的分类", "1", "1") + "," + String.format(row, "4", "较难", "80023", "三角形三边关系", "2", "1")
                + "]},{\"choice\":false,\"id\":\"5\",\"name\":\"二、解答题\",\"list\":[" + String.format(row, "3", "适中", "80014", "有理数的分类", "3", "5") + "]}]}";
        // There are three rows: two single-choice rows (适中 on 80014 and 较难 on 80023) and one
        // answer row (适中 on 80014). The paper awaited below is 50102, 50103, 50107 in that order.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.google.gson.Gson().fromJson(structures, com.callalio.common.bean.PaperAnalysisBean.class));
        ARouter.getInstance().build("/paper/PaperInfoPageActivity").withString("subject_id", "11").navigation();
        Intent intent = awaitStarted();
        com.callalio.paper.activity.PaperInfoPageActivity page =
                Robolectric.buildActivity(com.callalio.paper.activity.PaperInfoPageActivity.class, intent).setup().get();
        SmartPaperTest.tap(page, "生成试卷");
        Intent generate = awaitStarted();
        assertEquals(com.callalio.paper.activity.PaperInfoZujuanActivity.class.getName(), started(generate));
        com.callalio.paper.activity.PaperInfoZujuanActivity paper =
                Robolectric.buildActivity(com.callalio.paper.activity.PaperInfoZujuanActivity.class, generate).setup().get();
        ui.paperinfo.PaperInfoMainViewModel generated = androidx.lifecycle.ViewModelProviders.of(paper).get(ui.paperinfo.PaperInfoMainViewModel.class);
        // The view model's live list is kept so the await below sees it fill.
        java.util.List<com.callalio.common.bean.Question> questions = generated.getMainStatus().getQuesList();
        await("the paper", () -> SmartPaperTest.ids(questions).equals(java.util.Arrays.asList(50102, 50103, 50107)));
        // the section headers as the page draws them (SectionTitle: quesTypeNo before the name)
        java.util.List<String> headers = new java.util.ArrayList<>();
        // Each header is quesTypeNo followed by the name. Since quesTypeNo is empty, the names
        // already carry their numbers, which gives 一、单选题 and 二、解答题.
        for (com.callalio.common.bean.Question question : questions) if (question.isSection()) headers.add(question.getQuesTypeNo() + question.getName());
        assertEquals(java.util.Arrays.asList("一、单选题", "二、解答题"), headers);
        // the page as a phone draws it: each question's card with its 换一题 icon; then the whole paper goes to the basket
        await("the questions shown", () -> !SmartPaperTest.described(paper, "changeQuestion").isEmpty());
        SmartPaperTest.tap(paper, "全部加入试题篮");
        // the icon toast, as ToastHelper shows it: looked for while the basket fills, as it goes after two seconds
        boolean[] toast = {false};
        // The flag is ORed in on every poll, so a toast that was seen once still counts after it
        // has gone, while the await goes on until the basket holds all three ids.
        await("the paper in the basket and the toast", () -> (toast[0] |= withText(paper, "加入成功") != null)
                && generated.getMainStatus().getBasketSet().containsAll(java.util.Arrays.asList(50102, 50103, 50107)));
        // 下载 on the first question: the check of that question passes on to the download settings
        PreviewTest.allowDownloads();
        // The first question's download icon starts a screen whose SOURCE extra is that question's
        // id, 50102. DownloadTest.settings then works through the settings screen.
        SmartPaperTest.tap(SmartPaperTest.described(paper, "download").get(0));
        Intent download = awaitStarted();
        assertEquals("50102", download.getStringExtra("SOURCE"));
        DownloadTest.settings(download);
    }

    @Test
    public void aRowsKnowledgePointSteersItsQuestionAndASwapFindsOthers() throws Exception {
        signIn(60, 60 * 24);
        PaperTest.main();
        // one single-choice row: 适中, 三角形三边关系 (its one question of that point is 较难)
        String structures = "{\"structures\":[{\"choice\":true,\"id\":\"1\",\"name\":\"单选题\",\"list\":[{\"diff\":{\"id\":\"3\",\"name\":\"适中\"},"
                + "\"knowledges\":[{\"id\":\"80023\",\"name\":\"三角形三边关系\"}],\"quesNo\":\"1\",\"typeNo\":\"1\"}]}]}";
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.google.gson.Gson().fromJson(structures, com.callalio.common.bean.PaperAnalysisBean.class));
        ARouter.getInstance().build("/paper/PaperInfoPageActivity").withString("subject_id", "11").navigation();
        com.callalio.paper.activity.PaperInfoPageActivity page =
                Robolectric.buildActivity(com.callalio.paper.activity.PaperInfoPageActivity.class, awaitStarted()).setup().get();
        SmartPaperTest.tap(page, "生成试卷");
        com.callalio.paper.activity.PaperInfoZujuanActivity paper =
                Robolectric.buildActivity(com.callalio.paper.activity.PaperInfoZujuanActivity.class, awaitStarted()).setup().get();
        ui.paperinfo.PaperInfoMainViewModel generated = androidx.lifecycle.ViewModelProviders.of(paper).get(ui.paperinfo.PaperInfoMainViewModel.class);
        // The single row, 适中 on 80023, produces a paper of only 50103.
        await("the paper", () -> SmartPaperTest.ids(generated.getMainStatus().getQuesList()).equals(java.util.Arrays.asList(50103)));
        // 换一题: the other single-choice questions are offered
        await("the questions shown", () -> !SmartPaperTest.described(paper, "changeQuestion").isEmpty());
        SmartPaperTest.tap(SmartPaperTest.described(paper, "changeQuestion").get(0));
        // 换一题 on that question must offer three candidates.
        await("the candidates", () -> generated.getMainStatus().getChangeQuesList().size() == 3);
    }
}
