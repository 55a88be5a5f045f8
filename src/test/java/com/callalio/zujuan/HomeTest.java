/*
 * Robolectric tests of the home tab's actions, together with static helpers that HomeRulesTest
 * also uses. home() signs in, stores a subject, builds MainActivity and waits for the feed. The
 * tests then tap tiles, banners, papers and questions, and check each started intent through
 * awaitStarted and started. signInNewTeacher and profile walk the profile flow, switchTo drives
 * the header's switch dialog, checkInPopup reaches the score centre's pop-up, and composeTexts
 * reads a Compose screen's texts. The tests share state through PrefsHelper keys such as
 * SUBJECT_ID and through the backend's JSON.
 */
package com.callalio.zujuan;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callalio.common.activity.WebActivity;
import com.callalio.common.dialog.SwitchSubjectDialog;
import com.callalio.main.R;
import com.callalio.main.activity.EntranceExamActivity;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.activity.MessageCenterActivity;
import com.callalio.main.activity.UserInfoCollectActivity;
import com.callalio.main.activity.UserInfoSubjectCollectActivity;
import com.callalio.main.fragment.HomeChildFragment;
import com.callalio.main.fragment.ZujuanFragment;
import com.callalio.me.activity.ScoreCenterActivity;
import com.callalio.paper.activity.AIDoctorActivity;
import com.callalio.paper.activity.CalraRioActivity;
import com.callalio.paper.activity.ChapterSelectQuesActivity;
import com.callalio.paper.activity.EliteSelectQuesActivity;
import com.callalio.paper.activity.GoodLessonActivity;
import com.callalio.paper.activity.KpointSelectQuesActivity;
import com.callalio.paper.activity.PaperDetailActivity;
import com.callalio.paper.activity.PaperSelectQuesActivity;
import com.callalio.paper.activity.QuesDetailActivity;
import com.callalio.paper.activity.SearchRecordActivity;
import com.callalio.paper.activity.ZujuanAndScanActivity;
import com.callalio.paper.activity.paperinfozujuan.PaperInfoPageSelectActivity;
import com.youth.banner.Banner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The home tab's jobs, each from the main screen of a signed-in teacher. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** The main screen of the signed-in teacher once the home tab shows the server's feed. */
    static MainActivity home() throws InterruptedException {
        signIn(60, 60 * 24);
        // SUBJECT_ID is stored before the activity is built, so the home loads its feed for
        // subject 11.
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the id "9034" and a question stem must be shown, so the feed counts as loaded only
        // when both parts of it are.
        await("the home feed", () -> withText(main, "9034") != null && withText(main, "下列各数中，是无理数的是") != null);
        return main;
    }

    static ZujuanFragment zujuan(MainActivity main) {
        // The fragment in fragment_content is cast to ZujuanFragment, so the cast throws if that
        // container holds any other fragment.
        return (ZujuanFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Clicks the view showing the text, or the nearest clickable one holding it. */
    static void tap(MainActivity main, String text) {
        View view = withText(main, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The item of the recycler's adapter position, laid out. */
    static View item(RecyclerView list, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null until the position has been laid out, so
        // it is awaited and then looked up again for its itemView.
        await("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The teacher without a profile (the seeded li_laoshi): the server asks for it on the home tab. */
    static void signInNewTeacher() {
        signIn(60, 60 * 24);
        // AUTH_TOKEN is overwritten after signIn, so later requests belong to the backend's second
        // user, index 1, which has no profile yet.
        PrefsHelper.putString2("AUTH_TOKEN", "token-li-0002");
        PrefsHelper.putInt2("SUBJECT_ID", 11);
    }

    /** The profile the home tab asks for, past the identity option: its stage, subject and grade grids filled. */
    static UserInfoSubjectCollectActivity profile(int identityOption) throws InterruptedException {
        Intent collect = awaitStarted();
        assertEquals(UserInfoCollectActivity.class.getName(), started(collect));
        // The identity option is clicked on the collect screen, and that click is expected to
        // start the profile screen as the next intent.
        Robolectric.buildActivity(UserInfoCollectActivity.class, collect).setup().get().findViewById(identityOption).performClick();
        Intent next = awaitStarted();
        assertEquals("the profile opens once", UserInfoSubjectCollectActivity.class.getName(), started(next));
        UserInfoSubjectCollectActivity profile = Robolectric.buildActivity(UserInfoSubjectCollectActivity.class, next).setup().get();
        // Awaiting stage item 2 means the grids have loaded; the returned view is not used.
        item(profile.findViewById(R.id.rv_stage), 2);
        return profile;
    }

    @Test
    public void aNewTeachersProfileIsStoredAndTheHomeFollowsIt() throws Exception {
        signInNewTeacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInfoSubjectCollectActivity profile = profile(R.id.rl_area);
        // The rl_area option gives identity id 1, which is stored as {"id":1,"name":"教师"}.
        assertEquals(1, profile.getIdentityId());
        item(profile.findViewById(R.id.rv_stage), 2).performClick();
        item(profile.findViewById(R.id.rv_subjects), 1).performClick();
        item(profile.findViewById(R.id.rv_grades), 0).performClick();
        profile.findViewById(R.id.tv_area).performClick();
        View sheet = profile.getWindow().getDecorView();
        await("the areas", () -> sheet.findViewById(R.id.rv_choice) != null);
        // The area sheet opens in the profile's own window. Its third choice shows "上海" and is
        // stored as defaultArea 310000 and as the AREA_ID string "310000".
        item(sheet.findViewById(R.id.rv_choice), 2).performClick();
        sheet.findViewById(R.id.btn_confirm).performClick();
        assertEquals("上海", ((TextView) profile.findViewById(R.id.tv_area)).getText().toString());
        profile.findViewById(R.id.tv_stage_complete).performClick();

        await("the profile to close", profile::isFinishing);
        JsonObject setting = backend.data().getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonObject("setting");
        assertEquals("{\"id\":1,\"name\":\"教师\"}", setting.get("identity").toString());
        assertEquals(3, setting.getAsJsonObject("stage").get("id").getAsInt());
        assertEquals("数学", setting.getAsJsonObject("subject").get("name").getAsString());
        assertEquals("高一", setting.getAsJsonObject("grade").get("name").getAsString());
        assertEquals(310000, setting.getAsJsonObject("defaultArea").get("id").getAsInt());
        assertEquals(false, setting.get("popUpWindow").getAsBoolean());
        // Stage index 2 with subject index 1 changes SUBJECT_ID from 11 to 21.
        assertEquals(21, PrefsHelper.getInt2("SUBJECT_ID"));
        assertEquals("310000", PrefsHelper.getString("AREA_ID"));
        await("the senior maths feed", () -> withText(main, "15872") != null && withText(main, "2024年全国甲卷高考数学真题") != null);
    }

    /** Picks the stage and the subject at those places of the header's switch dialog and confirms. */
    static void switchTo(MainActivity main, int stage, int subject) throws InterruptedException {
        ZujuanFragment home = zujuan(main);
        main.findViewById(R.id.llChange).performClick();
        // The dialog is a child fragment of the ZujuanFragment, so it is searched for in that
        // fragment's child manager, not the activity's.
        await("the switch dialog", () -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SwitchSubjectDialog));
        SwitchSubjectDialog dialog = (SwitchSubjectDialog) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwitchSubjectDialog).findFirst().get();
        // The dialog's rows live in its own window, so its decor view is searched rather than the
        // activity's.
        View sheet = dialog.getDialog().getWindow().getDecorView();
        item(sheet.findViewById(R.id.rv_study_level), stage).performClick();
        item(sheet.findViewById(R.id.rv_subject), subject).performClick();
        sheet.findViewById(R.id.btn_confirm).performClick();
    }

    /** The header shows the new stage and subject alone, not the ones stored before (here by an earlier run). */
    @Test
    public void switchingStageAndSubjectFromTheHeaderReloadsTheFeedForThem() throws Exception {
        // Stale header values are stored first, so the test can show the header replaces them
        // instead of keeping them.
        PrefsHelper.putString2("STUDY_LEVEL", "初中");
        PrefsHelper.putString2("SUBJECT_ABBREVIATION", "数");
        MainActivity main = home();
        switchTo(main, 2, 1);

        // Requiring the old stem to be gone shows that the feed was replaced, not appended to.
        await("the senior maths feed", () -> withText(main, "15872") != null && withText(main, "2024年全国甲卷高考数学真题") != null
                && withText(main, "下列各数中，是无理数的是") == null);
        assertEquals(21, PrefsHelper.getInt2("SUBJECT_ID"));
        assertEquals("高中", ((TextView) main.findViewById(R.id.level_text)).getText().toString());
        // Only the header's llChange is searched, so the old stage text is allowed to remain
        // elsewhere on the screen.
        assertNull(withText(main.findViewById(R.id.llChange), "初中"));
    }

    @Test
    public void theFeedsBannersPapersAndQuestionsOpenTheirPages() throws Exception {
        MainActivity main = home();
        Banner<?, ?> banner = main.findViewById(R.id.banner_resource_business);
        // The banner's ViewPager2 has a RecyclerView as its first child. Its pages are awaited
        // until the real count is 2 and at least one page is laid out.
        RecyclerView banners = (RecyclerView) banner.getViewPager2().getChildAt(0);
        await("the banners", () -> banner.getRealCount() == 2 && banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        Intent page = awaitStarted();
        assertEquals(WebActivity.class.getName(), started(page));

        tap(main, "2024-2025学年北京市七年级上学期第一次月考数学试卷");
        page = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(page));

        // The entrance-exam card, asked for on the feed's reply, sets the list anew with new question pages when it comes:
        // a page it replaced never hears the risk check that its tap asked for.
        settle();
        // Climbs from the stem's text view up to its quesView container. Its parent holds the
        // webView and the action row.
        View question = withText(main, "下列各数中，是无理数的是");
        while (question.getId() != R.id.quesView) question = (View) question.getParent();
        // 50001 has no audio: its page shows no play button
        assertEquals(false, question.findViewById(R.id.voice_view).isShown() || QuestionSelectTest.actions((View) question.getParent()).contains(R.id.iv_audio_play));
        ((View) question.getParent()).findViewById(R.id.webView).performClick();
        page = awaitStarted();
        assertEquals(QuesDetailActivity.class.getName(), started(page));
        // The question page receives the id as a String extra, whereas the paper page below
        // receives an int.
        assertEquals("50001", page.getStringExtra("QUESTION_ID"));

        // The source frame inside quesView opens the question's paper, whose id 70001 is passed as
        // the int PAPER_ID.
        question.findViewById(R.id.zuujaunQuestionSourceFrameLayout).performClick();
        page = awaitStarted();
        assertEquals(PaperDetailActivity.class.getName(), started(page));
        assertEquals(70001, page.getIntExtra("PAPER_ID", 0));

        ViewPager tabs = main.findViewById(R.id.view_pager);
        // Switching the pager to index 1 shows the chapter list, awaited by its first chapter's
        // title.
        tabs.setCurrentItem(1);
        await("the sync-teaching chapter", () -> withText(main, "1.1 正数和负数") != null);
    }

    @Test
    public void eachHomeTileOpensTheScreenItsCodeNames() throws Exception {
        MainActivity main = home();
        // A LinkedHashMap keeps the tiles in their listed order. Each click is checked against
        // awaitStarted before the next click is made, so every intent pairs with its own tile.
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.llHomeworkZone, ChapterSelectQuesActivity.class);
        tiles.put(R.id.llSelectKpoint, KpointSelectQuesActivity.class);
        tiles.put(R.id.llRandomGroup, PaperSelectQuesActivity.class);
        tiles.put(R.id.llGrouping, EliteSelectQuesActivity.class);
        tiles.put(R.id.llExamRoom, PaperInfoPageSelectActivity.class);
        tiles.put(R.id.llSelectQues, CalraRioActivity.class);
        tiles.put(R.id.tvSubjectValue, AIDoctorActivity.class);
        tiles.put(R.id.llOnline, GoodLessonActivity.class);
        for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
            main.findViewById(tile.getKey()).performClick();
            assertEquals(tile.getValue().getName(), started(awaitStarted()));
        }
    }

    @Test
    public void theSearchBoxOpensTheSearchWithTheServersSuggestion() throws Exception {
        MainActivity main = home();
        // The suggestion is awaited before the click, so the SEARCH_CONTENT extra carries "有理数".
        await("the suggestion", () -> withText(main, "有理数") != null);
        main.findViewById(R.id.search_layout).performClick();
        Intent search = awaitStarted();
        assertEquals(SearchRecordActivity.class.getName(), started(search));
        assertEquals("有理数", search.getStringExtra("SEARCH_CONTENT"));
    }

    @Test
    public void theScannerAndThePhotoCompositionOpenOnceCameraAndStorageAreAllowed() throws Exception {
        // Both permissions are granted before the home is built. Without them, HomeRulesTest shows
        // that the scanner only explains why it needs them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = home();
        // Both the scan entry and the cancelSearch entry open the same ZujuanAndScanActivity.
        for (int entry : new int[]{R.id.flScan, R.id.cancelSearch}) {
            main.findViewById(entry).performClick();
            assertEquals(ZujuanAndScanActivity.class.getName(), started(awaitStarted()));
        }
    }

    /** The score centre the sign-in entry opened, once its check-in pop-up shows. */
    static PopupWindow checkInPopup(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.layoutSign).performClick();
        Intent centre = awaitStarted();
        assertEquals(ScoreCenterActivity.class.getName(), started(centre));
        // The score centre is built from the started intent, and that is what shows the pop-up.
        Robolectric.buildActivity(ScoreCenterActivity.class, centre).setup();
        // popup() is read anew each time because the latest pop-up can change while the code
        // waits.
        await("the check-in pop-up", () -> popup() != null && popup().isShowing());
        return popup();
    }

    static PopupWindow popup() {
        // Robolectric's application shadow reports the last pop-up window shown in the app,
        // whichever screen opened it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void checkingInFromHomeOpensThePointsCentreAndAddsTheDaysPoints() throws Exception {
        MainActivity main = home();
        checkInPopup(main).getContentView().findViewById(R.id.signLayout).performClick();
        JsonObject teacher = backend.data().getAsJsonArray("users").get(0).getAsJsonObject();
        // The SIGN_STATUS preference turning true signals that the check-in finished. After it,
        // the backend's score has gone from 120 to 125.
        await("the check-in", () -> PrefsHelper.getBoolean2("SIGN_STATUS", false));
        assertEquals(true, teacher.getAsJsonObject("signInfo").get("signStatus").getAsBoolean());
        assertEquals("125", teacher.getAsJsonObject("assets").get("score").getAsString());
    }

    @Test
    public void theEntranceTestOpensFromTheBannerOfTheExamTab() throws Exception {
        signIn(60, 60 * 24);
        // SUBJECT_ID 10 is stored before the build, and switchTo then picks stage index 1 and
        // subject index 1.
        PrefsHelper.putInt2("SUBJECT_ID", 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("the home tabs", () -> withText(main, "升学备考") != null);
        switchTo(main, 1, 1);
        ViewPager tabs = main.findViewById(R.id.view_pager);
        tabs.setCurrentItem(3);
        // The pager's index 3 and the fragment list's index 3 are taken as the same exam tab.
        HomeChildFragment exams = zujuan(main).getFragments().get(3);
        // The banner is the adapter's header layout, so both its presence and its visibility are
        // awaited before its first child is clicked.
        await("the entrance test banner", () -> exams.getHomeChildAdapter().hasHeaderLayout() && exams.getHomeChildAdapter().getHeaderLayout().isShown());
        exams.getHomeChildAdapter().getHeaderLayout().getChildAt(0).performClick();
        Intent test = awaitStarted();
        assertEquals(EntranceExamActivity.class.getName(), started(test));
        assertEquals(2, test.getIntExtra("page_type", 0));
        EntranceExamActivity page = Robolectric.buildActivity(EntranceExamActivity.class, test).setup().get();
        // EntranceExamActivity draws with Compose, so its text is read through the semantics tree
        // instead of withText.
        await("the test's card", () -> composeTexts(page.getWindow().getDecorView()).contains("会员入学测试"));
    }

    /** The texts a Compose screen shows, from its semantics. */
    static List<String> composeTexts(View root) {
        List<String> texts = new ArrayList<>();
        // A Compose view that implements ViewRootForTest has its semantics tree walked. Any other
        // ViewGroup is searched child by child, and other plain views contribute nothing.
        if (root instanceof ViewRootForTest) {
            collect(((ViewRootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(composeTexts(((ViewGroup) root).getChildAt(i)));
        }
        return texts;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        // getOrNull returns null for nodes without a Text entry. A node's Text entry can hold
        // several strings, and each one is added in depth-first order.
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) text.forEach(t -> texts.add(t.getText()));
        node.getChildren().forEach(child -> collect(child, texts));
    }

    @Test
    public void theUnreadMessagesAreCountedAndTheBellOpensTheMessageCentre() throws Exception {
        MainActivity main = home();
        TextView count = main.findViewById(R.id.create_infos);
        // The unread badge must be visible and read "2" before the bell is tapped.
        await("the unread count", () -> count.isShown() && "2".contentEquals(count.getText()));
        main.findViewById(R.id.mLayoutMsgCenter).performClick();
        assertEquals(MessageCenterActivity.class.getName(), started(awaitStarted()));
    }
}
