/*
 * Runs jobs whose outcome the backend's replies decide, each test first putting the backend's JSON
 * data in a chosen state and then driving screens under Robolectric. Results are read from what
 * the app's own code holds: sticky EventBus events, view models, fragments, adapters, started
 * intents and the backend data itself. Helpers come from LoginScreens and from the sibling tests
 * for papers, the centre, the me tab, question selection and membership. scoreCenter is the one
 * field; it is set by the points-center test so that the @After method can end that activity's
 * lifecycle.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callalio.common.activity.WebActivity;
import com.callalio.common.bean.PaperAnalysisBean;
import com.callalio.common.bean.QuesStatistic;
import com.callalio.common.bean.Question;
import com.callalio.homework.activity.OnlineTestAnswerActivity;
import com.callalio.homework.fragment.OnlineTestChoiceFragment;
import com.callalio.homework.fragment.OnlineTestFillBlanksFragment;
import com.callalio.login.activity.CheckVcodeActivity;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.login.activity.VerifyMobileActivity;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.ZuJuanCenterActivity;
import com.callalio.main.dialog.SaveBasketDialog;
import com.callalio.main.dialog.ZuJuanCenterDialog;
import com.callalio.common.fragment.MemberFragment;
import com.callalio.main.fragment.HomeChildFragment;
import com.callalio.main.fragment.ZujuanFragment;
import com.callalio.me.activity.MenuDetailActivity;
import com.callalio.me.activity.MyArchiveActivity;
import com.callalio.me.activity.MyDownloadActivity;
import com.callalio.me.activity.ScoreCenterActivity;
import com.callalio.paper.activity.ArchiveDetailActivity;
import com.callalio.paper.activity.EliteSelectQuesActivity;
import com.callalio.paper.activity.IxreRixPaperDetailActivity;
import com.callalio.paper.activity.PaperDetailActivity;
import com.callalio.paper.activity.PaperInfoPageActivity;
import com.callalio.paper.activity.StudentAnalysisActivity;
import com.callalio.paper.bean.Homework;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs whose result the backend's replies decide: what each reply gives the app's own code to read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class JobResultsTest extends LoginScreens {

    JsonObject teacher() {
        // The first user in the backend data is the signed-in teacher whose baskets and papers the
        // tests edit.
        return backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** A paper's details (its analysis) from its tools are that paper's, not the basket's. */
    @Test
    public void aPapersDetailsFromItsToolsAnalyseThatPaper() throws Exception {
        signIn(60, 60 * 24);
        // Removing any sticky analysis first means the one read after the tap must have been
        // posted by this run.
        EventBus.getDefault().removeStickyEvent(PaperAnalysisBean.class);
        for (JsonElement paper : backend.data().getAsJsonArray("papers")) {
            // Paper 70001's "fresh" flag is set to false before the detail screen loads it.
            if (paper.getAsJsonObject().get("id").getAsInt() == 70001) paper.getAsJsonObject().addProperty("fresh", false);
        }
        PaperDetailActivity detail = PaperTest.open(PaperTest.main(), PaperTest.PAPER, PaperDetailActivity.class);
        await("the questions", () -> detail.paperDetailFragment.getQues_data().size() == 5);
        detail.findViewById(R.id.iv_probe_tool).performClick();
        await("the paper's tools", () -> detail.getWindow().getDecorView().findViewById(R.id.recyclerView_menu) != null);
        QuestionSelectTest.tapRow(detail.getWindow().getDecorView(), R.id.recyclerView_menu, "试卷详情");
        assertEquals(PaperInfoPageActivity.class.getName(), started(awaitStarted()));
        List<String> knowledges = new ArrayList<>();
        // The first knowledge of each question statistic is taken in order; the expected three
        // belong to the opened paper, so a basket's analysis would give other names.
        for (QuesStatistic question : EventBus.getDefault().getStickyEvent(PaperAnalysisBean.class).getQuesStatistics()) {
            knowledges.add(question.getKnowledges().get(0).getName());
        }
        assertEquals(Arrays.asList("无理数", "正数和负数", "三角形三边关系"), knowledges);
    }

    /** The paper's details screen, turned (recreated), offers each difficulty once. */
    @Test
    public void aTurnedPaperDetailsScreenOffersEachDifficultyOnce() throws Exception {
        signIn(60, 60 * 24);
        ActivityController<PaperInfoPageActivity> info = Robolectric.buildActivity(PaperInfoPageActivity.class).setup();
        // The view model comes from the activity's ViewModelProvider, which keeps it across
        // recreation, so this same list is the one the turned screen fills.
        List<?> difficulties = new androidx.lifecycle.ViewModelProvider(info.get()).get(ui.paperinfo.PaperInfoViewModel.class).getHardTypes();
        await("the difficulties", () -> !difficulties.isEmpty());
        int count = difficulties.size();
        info.recreate();
        settle();
        // If the recreated screen appended its difficulties again to the kept list, the size would
        // exceed the count taken before.
        assertEquals(count, difficulties.size());
    }

    /** The centre's online test asks a single-choice question with its options, a fill-in one with its blank. */
    @Test
    public void theCentresOnlineTestAsksASingleChoiceQuestionWithItsOptions() throws Exception {
        signIn(60, 60 * 24);
        PrefsHelper.putString2("USER_ID_STRING", com.callalio.util.BaseUtil.INSTANCE.strEncrypt("10001"));
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        JsonArray structure = new JsonArray();
        // Each row gives a section name, its quesTypeNo and one question id; "choice" is true only
        // for type "1".
        for (String[] section : new String[][]{{"一、选择题", "1", "50001"}, {"二、填空题", "2", "50006"}}) {
            JsonObject group = JsonParser.parseString("{\"note\": \"\", \"list\": []}").getAsJsonObject();
            group.addProperty("name", section[0]);
            group.addProperty("quesTypeNo", section[1]);
            group.addProperty("choice", section[1].equals("1"));
            for (JsonElement question : backend.data().getAsJsonArray("questions")) {
                // The question is deep-copied, so the basket's structure shares no JSON objects
                // with the backend's question list.
                if (question.getAsJsonObject().get("id").getAsString().equals(section[2])) group.getAsJsonArray("list").add(question.deepCopy());
            }
            structure.add(group);
        }
        // The built structure becomes the basket of subject 11, the subject stored above.
        teacher().getAsJsonObject("baskets").getAsJsonObject("11").add("structure", structure);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.tab_ques_cart).performClick();
        // "(2题)" confirms the basket holds the two questions just placed in it.
        await("the basket", () -> withText(main, "(2题)") != null);
        Fragment basket = main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        main.findViewById(R.id.tv_zujuan).performClick();
        // The dialog is a child fragment of the basket page, so it is looked up in that fragment's
        // child manager.
        CentreTest.shown(basket.getChildFragmentManager(), ZuJuanCenterDialog.class).getView().findViewById(R.id.tvContinue).performClick();
        ZuJuanCenterActivity centre = Robolectric.buildActivity(ZuJuanCenterActivity.class, awaitStarted()).setup().get();
        // The centre's page must list four entries from the two-group structure before the online
        // test is opened.
        await("the paper in progress", () -> CentreTest.page(centre) != null && CentreTest.page(centre).questions.size() == 4);
        settle();
        centre.findViewById(R.id.tv_online_test).performClick();
        OnlineTestAnswerActivity test = Robolectric.buildActivity(OnlineTestAnswerActivity.class, awaitStarted()).setup().get();
        await("the questions", () -> test.getFragments().size() == 2);
        assertTrue(test.getFragments().get(0) instanceof OnlineTestChoiceFragment);
        // Fragments follow the question order: the choice question first, then the fill-in one.
        assertTrue(test.getFragments().get(1) instanceof OnlineTestFillBlanksFragment);
    }

    /** A paper saved after an earlier one was deleted gets an id of its own, and opens as itself. */
    @Test
    public void aPaperSavedAfterAnotherWasDeletedOpensAsItself() throws Exception {
        // An older saved paper with id 70002 is seeded; its only section lists no questions.
        JsonObject older = JsonParser.parseString("{\"id\": 70002, \"subjectId\": 11, \"paperName\": \"" + PaperTest.ARCHIVE
                + "\", \"time\": \"2026-12-01 10:00:00\", \"structure\": [{\"name\": \"一、选择题\", \"choice\": true, \"list\": []}]}").getAsJsonObject();
        // A new array replaces the teacher's papers, so the older paper is the only one before the
        // save.
        teacher().add("papers", new JsonArray());
        teacher().getAsJsonArray("papers").add(older);
        ZuJuanCenterActivity centre = CentreTest.centre();
        centre.findViewById(R.id.save_ques_bt).performClick();
        SaveBasketDialog save = CentreTest.shown(CentreTest.page(centre).getChildFragmentManager(), SaveBasketDialog.class);
        ((EditText) save.getView().findViewById(R.id.etName)).setText("期中测试A");
        save.getView().findViewById(R.id.btnSave).performClick();
        await("the saved paper", () -> ShadowToast.showedToast("存档成功"));
        settle();

        MainActivity main = MeTest.meTab();
        main.findViewById(R.id.miv_archive).performClick();
        MyArchiveActivity archives = Robolectric.buildActivity(MyArchiveActivity.class, awaitStarted()).setup().get();
        ArchiveDetailActivity detail = PaperTest.open(archives, "期中测试A", ArchiveDetailActivity.class);
        await("its questions", () -> !detail.getQuestions().isEmpty());
        List<Integer> ids = new ArrayList<>();
        // Section headers are skipped, so only question ids are compared.
        for (Question question : detail.getQuestions()) if (!question.isSection()) ids.add(question.getId());
        // The expected ids are the centre's questions; had the save reused the older paper's id,
        // it would open with none.
        assertEquals(Arrays.asList(50001, 50002, 50010), ids);
    }

    /** The learning analysis of the last week holds only that week's homework. */
    @Test
    public void theAnalysisOfTheLastWeekHoldsThatWeeksHomework() throws Exception {
        MeTest.signInAsTeacher();
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        PrefsHelper.putInt2("STUDY_LEVEL_ID", 2);
        // ARouter starts the analysis screen by its path, and the started intent is then used to
        // build it.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/paper/StudentAnalysisActivity").navigation();
        StudentAnalysisActivity page = Robolectric.buildActivity(StudentAnalysisActivity.class, awaitStarted()).setup().get();
        await("the analysis", () -> names(page).contains("有理数复习卷"));
        page.findViewById(R.id.tv_time).performClick();
        // The time choices live in the popup that the time condition holds, so the row is found in
        // its content view.
        QuestionSelectTest.tapRow(page.getTimeConditionLiveData().getContentView(), R.id.recyclerview, "近一周");
        // Only one homework falls in the last week, so the week filter must drop the review paper
        // seen before.
        await("the week's homework", () -> names(page).equals(Arrays.asList("一次函数课后练习")));
    }

    private static List<String> names(StudentAnalysisActivity page) {
        List<String> names = new ArrayList<>();
        // Only the first analysis item's homework are read; no items gives an empty list, so the
        // waits keep going rather than fail.
        if (!page.getAnalysisItems().isEmpty()) for (Homework homework : page.getAnalysisItems().get(0).getHomeworks()) names.add(homework.getName());
        return names;
    }

    /** The elite tab's albums say how many question sets each holds. */
    @Test
    public void theEliteTabsAlbumsCountTheirQuestionSets() throws Exception {
        QuestionSelectTest.teacherSignedIn();
        EliteSelectQuesActivity elite = QuestionSelectTest.open("/paper/EliteSelectQuesActivity");
        // The pager holds three tabs; the third is the album tab.
        await("the tabs", () -> elite.getFragments().size() == 3);
        ((ViewPager) elite.findViewById(R.id.vp_elite)).setCurrentItem(2);
        await("the album", () -> elite.getFragments().get(2).getView() != null
                && withText(elite.getFragments().get(2).requireView(), "七年级上册期中复习精选专辑") != null);
        // "共3套" is the set count shown for the seeded album.
        assertTrue(withText(elite.getFragments().get(2).requireView(), "共3套") != null);
    }

    /** A question download record opens its questions by section. */
    @Test
    public void aQuestionDownloadRecordOpensItsQuestionsBySection() throws Exception {
        MeTest.signInAsTeacher();
        MeTest.meTab().findViewById(R.id.miv_download).performClick();
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class, awaitStarted()).setup().get();
        await("the records", () -> withText(downloads, "一次函数单元检测") != null);
        ((View) withText(downloads, "一次函数单元检测").getParent()).findViewById(R.id.cl_root).performClick();
        // Tapping the record starts the detail screen; the intent is kept to check its target and
        // build it.
        Intent intent = awaitStarted();
        assertEquals(IxreRixPaperDetailActivity.class.getName(), started(intent));
        IxreRixPaperDetailActivity paper = Robolectric.buildActivity(IxreRixPaperDetailActivity.class, intent).setup().get();
        List<Question> questions = paper.getViewModel().getMainStatus().getQuesList();
        // The wait also ends on a data error, so a failed load reaches the assertion below with
        // what was shown instead of waiting on.
        await("the questions", () -> questions.size() == 6 || !paper.getViewModel().getMainStatus().getDataError().getValue().isEmpty());
        List<String> shown = new ArrayList<>();
        // Sections appear by name and questions by id, so the list shows the order of headers and
        // questions together.
        for (Question question : questions) shown.add(question.isSection() ? question.getName() : String.valueOf(question.getId()));
        assertEquals(Arrays.asList("单选题", "50008", "填空题", "50006", "解答题", "50007"), shown);
        // each section's title, as the page shows it, gives the type its number
        for (String title : new String[]{"一、单选题", "二、填空题", "三、解答题"}) SmartPaperTest.await(paper, title);
    }

    /**
     * Set only by the points-center test; null in every other test.
     */
    ActivityController<ScoreCenterActivity> scoreCenter;

    /** The check-in pop-up keeps a layout listener on the points center until the screen ends. */
    @After
    public void endThePointsCenter() {
        // The check-in pop-up's listener stays on the screen until destroy, so the lifecycle is
        // run to its end after the test.
        if (scoreCenter != null) scoreCenter.pause().stop().destroy();
    }

    /** A teacher who has just registered sees the points center's check-in days and tasks. */
    @Test
    public void aNewlyRegisteredTeachersPointsCenterShowsTheCheckInAndTasks() throws Exception {
        MainActivity main = LoginScreens.main();
        main.findViewById(R.id.tab_me).performClick();
        await("the me tab", () -> withText(main, main.getString(R.string.click_login)) != null);
        withText(main, main.getString(R.string.click_login)).performClick();
        LoginByMobileActivity login = open(LoginByMobileActivity.class);
        // A number with no account, so the code login registers a new teacher.
        type(login, R.id.mobile, "13912345678");
        tap(login, R.id.getCode);
        open(VerifyMobileActivity.class);
        // The code typed is the one the backend holds for that number.
        enterCode(open(CheckVcodeActivity.class), smsCode("13912345678"));
        awaitSignedIn("13912345678");
        settle();

        main.findViewById(R.id.tab_zujuan).performClick();
        await("the home tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof ZujuanFragment);
        // The activity is built from the intent the points-center entry on the home tab starts.
        scoreCenter = Robolectric.buildActivity(ScoreCenterActivity.class, MemberTest.click(main.findViewById(R.id.mLayoutScoreCenter), ScoreCenterActivity.class));
        ScoreCenterActivity center = scoreCenter.setup().get();
        await("the check-in pop-up", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView list = center.findViewById(R.id.rv_score_center);
        // A newly registered teacher's center lists three tasks once loaded.
        await("the tasks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    /** A web page's share is recorded with its link and the teacher. */
    @Test
    public void aWebPagesShareIsRecordedWithItsLink() throws Exception {
        MeTest.signInAsTeacher();
        String page = "https://h5.example/app-h5/html/activity/20240801kxj.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("TITLE", "开学季").putExtra("URL", page)).setup().get();
        ((WebActivity.JsBridge) Shadows.shadowOf(web.getWebView()).getJavascriptInterface("android")).share("");
        // The share choices appear as a fragment of the web screen.
        await("the share choices", () -> web.getSupportFragmentManager().getFragments().size() > 0);
        web.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_share_link).performClick();
        // The backend gains an "events" array only once an event is recorded.
        await("the share recorded", () -> backend.data().has("events"));
        JsonObject event = backend.data().getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("share", event.get("eventType").getAsString());
        assertEquals(page, event.get("shareLink").getAsString());
        // 10001 is the signed-in teacher's user id, so the share is tied to that teacher.
        assertEquals(10001, event.get("userId").getAsInt());
    }

    /** The membership questions open their help pages. */
    @Test
    public void theMembershipQuestionsOpenTheirPages() throws Exception {
        MainActivity main = MemberTest.onTab(R.id.tab_member, MemberFragment.class);
        // Each row gives a shown question and the key of its help page in the backend's helpPages.
        for (String[] row : new String[][]{{"如何开通会员？", "951"}, {"会员有哪些权益？", "952"}}) {
            MemberTest.tap(MemberTest.shown(main, row[0]));
            Intent page = awaitStarted();
            assertEquals(MenuDetailActivity.class.getName(), started(page));
            assertEquals(row[0], page.getStringExtra("MEMBER_HELP_TITLE"));
            // The page gets the help content the backend holds under that key.
            assertEquals(backend.data().getAsJsonObject("helpPages").get(row[1]).getAsString(), page.getStringExtra("MEMBER_HELP_LIST"));
        }
    }

    /** A teacher of another subject than the seeded one comes to the home with its areas and textbooks, no "数据为空" pop-up, no toast. */
    @Test
    public void aTeacherOfAnotherSubjectComesHomeWithItsAreasAndTextbooks() throws Exception {
        signIn(60, 60 * 24);
        // Subject 12 differs from the seeded subject 11, so the home must load areas and textbooks
        // for it.
        PrefsHelper.putInt2("SUBJECT_ID", 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the home's pages", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof ZujuanFragment
                && ((ZujuanFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content)).getFragments().size() > 2);
        List<HomeChildFragment> pages = ((ZujuanFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content)).getFragments();
        // The data may land on different child pages, so any page with filter items and any with
        // textbook versions is enough.
        await("the areas and the textbook versions", () -> pages.stream().anyMatch(page -> !page.getFilterItems().isEmpty())
                && pages.stream().anyMatch(page -> !page.getTextBookVersions().isEmpty()));
        settle();
        // No toast at all may show, and no shown dialog may hold "数据为空".
        assertEquals(0, ShadowToast.shownToastCount());
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) assertNull(withText(dialog.getWindow().getDecorView(), "数据为空"));
    }
}
