/*
 * Drives the homework tab of the main screen under Robolectric against the backend's JSON data.
 * homeworkTab signs in, stores subject 11, builds MainActivity, switches to the homework tab and
 * returns once the first seeded homework shows. choose and rowMenu find views by their shown text
 * and climb the view tree to a clickable ancestor or to the list row. homework reads the first
 * user's homework array straight from the backend, so each test can compare what the list shows
 * with what the server holds. The tests cover filtering, deleting, downloading, publishing again,
 * turning the publish screen and the answer-sheet page's return.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callalio.common.activity.WebNoTitleActivity;
import com.callalio.homework.activity.PublishHomeworkActivity;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.fragment.HomeworkFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util8.PrefsHelper;
import com.callalio.util.BaseUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Homework: each job from the homework tab of a signed-in teacher with classes. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends AppTest {

    /** The main screen on the homework tab, its list shown. */
    static MainActivity homeworkTab() throws InterruptedException {
        signIn(60, 60 * 24);
        // The subject is stored before the activity is built, so the homework filter starts on
        // subject 11; the first test checks this through the subject label "初中数学".
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Returning only once a known row is shown keeps later row counts from running against an
        // empty adapter.
        main.findViewById(R.id.mainBottomTabLesson).performClick();
        await("the homework list", () -> withText(main, "一次函数课后练习") != null);
        return main;
    }

    /**
     * The tab's fragment lives in fragment_content, so this cast holds only while the homework tab
     * is the one shown.
     */
    static HomeworkFragment fragment(MainActivity main) {
        return (HomeworkFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    static JsonArray homework(AppTest test) {
        // The array is read live from the first user's backend data, so its size reflects deletes
        // and publishes as the server applied them.
        return test.backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("homework");
    }

    static PopupWindow popup() {
        // The application shadow keeps only the most recently shown popup, so an older popup still
        // on screen is never searched.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the shown view with the text in the latest popup (or the list row that holds it). */
    static void choose(String text) throws InterruptedException {
        // Both checks are needed: before the menu opens popup() can be null, and its content can
        // exist before the wanted label is bound.
        await("\"" + text + "\" in the popup", () -> popup() != null && withText(popup().getContentView(), text) != null);
        View view = withText(popup().getContentView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // Climbing stops at the first ancestor that has a click listener, such as the row around a
        // label; if none has one, the content's topmost view gets the click.
        view.performClick();
    }

    /** Taps the button with the text (DialogX puts its dialogs in the activity's window). */
    static void confirm(MainActivity main, String button) throws InterruptedException {
        await("\"" + button + "\"", () -> withText(main, button) != null);
        withText(main, button).performClick();
    }

    /**
     * The menu of the homework row that shows the name, once the list is laid out: a row's menu acts on the row's
     * layout position, which a removal changes only at the next layout (a phone lays out before the next tap).
     */
    static void rowMenu(MainActivity main, String name) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rv_homework);
        // Without this wait a tap right after a removal would open the menu of whatever row now
        // holds the old position.
        await("the homework list laid out", () -> !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
        // Climbing until the parent is the RecyclerView yields the item view, so iv_detail is
        // looked up inside that row and the menu belongs to it.
        View row = withText(main, name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_detail).performClick();
    }

    static int rows(MainActivity main) {
        // The adapter's count is checked next to names() in the delete test, so the list data and
        // what the adapter reports must agree.
        return ((RecyclerView) main.findViewById(R.id.rv_homework)).getAdapter().getItemCount();
    }

    /** The names of the homework the list holds, in order. */
    static String names(MainActivity main) {
        StringBuilder names = new StringBuilder();
        // Each name is followed by ';', so an empty list gives "" and two items give "A;B;", which
        // the tests compare whole.
        for (com.callalio.main.bean.HomeworkListDataBean item : fragment(main).getHomeworkList()) names.append(item.getName()).append(';');
        return names.toString();
    }

    @Test
    public void theListFiltersByTimeClassAndUnscannedSheets() throws Exception {
        MainActivity main = homeworkTab();
        // Three homework are seeded for the teacher, all shown before any filter.
        assertEquals(3, rows(main));
        assertEquals("初中数学", ((TextView) main.findViewById(R.id.tv_filter_subject)).getText().toString());

        main.findViewById(R.id.tv_filter_date).performClick();
        // The month filter drops "有理数复习卷", leaving the two newer homework in order.
        choose("近一个月");
        await("this month's homework", () -> names(main).equals("一次函数课后练习;三角形单元测验;"));
        assertEquals("近一个月", ((TextView) main.findViewById(R.id.tv_time)).getText().toString());

        main.findViewById(R.id.tv_filter_class).performClick();
        choose("八年级初二(3)班");
        // The class filter keeps the time filter, so only class 3's homework from this month
        // remains.
        await("class 3's homework", () -> names(main).equals("一次函数课后练习;"));
        assertEquals("初二(3)班", ((TextView) main.findViewById(R.id.tv_sub_filter)).getText().toString());

        // ll_checked adds the unscanned-sheets filter; class 3 has none, so the list empties and
        // tv_homework_empty shows.
        main.findViewById(R.id.ll_checked).performClick();
        await("no unscanned homework in class 3", () -> names(main).isEmpty() && main.findViewById(R.id.tv_homework_empty).isShown());
        main.findViewById(R.id.tv_filter_class).performClick();
        // Changing the class keeps the unscanned filter on, so class 5 yields its one unscanned
        // homework.
        choose("八年级初二(5)班");
        await("class 5's unscanned homework", () -> names(main).equals("三角形单元测验;"));
        // Both filters are persisted: "802" is class 5's id, the same id a publish to class 5
        // stores.
        assertEquals("802", PrefsHelper.getString2("CLASS_ID_FILTER"));
        assertEquals("近一个月", PrefsHelper.getString2("TIME_NAME_FILTER"));
    }

    @Test
    public void aHomeworkIsDeletedAfterConfirmingAndDownloadedAsAWordFile() throws Exception {
        MainActivity main = homeworkTab();
        rowMenu(main, "一次函数课后练习");
        choose("删除");
        // The removal runs only after the confirm dialog's common_sure button is tapped.
        confirm(main, main.getString(R.string.common_sure));
        await("the row gone", () -> names(main).equals("三角形单元测验;有理数复习卷;") && rows(main) == 2);
        // The list and the server are checked apart, so a row hidden only locally would not pass.
        await("the server's homework deleted", () -> homework(this).size() == 2);

        rowMenu(main, "三角形单元测验");
        choose("下载");
        // Download opens an ACTION_VIEW intent whose data is the file's URL.
        Intent view = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Fetching the URL and finding the homework's name in the text shows the served file
        // belongs to the chosen homework.
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("三角形单元测验"));
        }
    }

    @Test
    public void aHomeworkIsPublishedAgainToTheChosenClassesButNotToNone() throws Exception {
        MainActivity main = homeworkTab();
        rowMenu(main, "一次函数课后练习");
        choose("再次布置");
        Intent intent = awaitStarted();
        assertEquals(PublishHomeworkActivity.class.getName(), started(intent));
        // Robolectric records started intents rather than launching them, so the publish screen is
        // built from the captured intent.
        PublishHomeworkActivity publish = Robolectric.buildActivity(PublishHomeworkActivity.class, intent).setup().get();
        await("the classes", () -> withText(publish, "八年级初二(5)班") != null);
        TextView commit = publish.findViewById(R.id.tvCommit);
        assertFalse("no class chosen: publishing is refused", commit.isEnabled());
        // Class 5 is tapped once and class 3 twice, so only class 5 ends selected; the server's
        // new homework is checked to carry 802.
        withText(publish, "八年级初二(5)班").performClick();
        withText(publish, "八年级初二(3)班").performClick();
        withText(publish, "八年级初二(3)班").performClick();
        assertTrue(commit.isEnabled());
        // the server refuses a homework without a name, and says so
        ((TextView) publish.findViewById(R.id.etName)).setText("");
        // The name was emptied just before, so this tap sends a nameless homework and the server's
        // refusal becomes a toast.
        commit.performClick();
        await("the refusal", () -> "作业名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper by two seconds lets the refusal's delayed work run out before
        // the second tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((TextView) publish.findViewById(R.id.etName)).setText("一次函数再练");
        commit.performClick();
        // Three homework are seeded, so a fourth means exactly one was added.
        await("the new homework", () -> homework(this).size() == 4);
        // Index 3 is the appended entry, the one this publish created.
        JsonObject added = homework(this).get(3).getAsJsonObject();
        assertEquals("一次函数再练", added.get("name").getAsString());
        assertEquals("802", added.get("classId").getAsString());
        // After a successful publish the app returns to MainActivity.
        assertEquals(MainActivity.class.getName(), started(awaitStarted()));
        // the tab it returns to lists the new homework
        await("the new homework listed", () -> withText(main, "一次函数再练") != null);
    }

    @Test
    public void thePublishScreenListsEachClassOnceAfterARotation() throws Exception {
        rowMenu(homeworkTab(), "一次函数课后练习");
        choose("再次布置");
        ActivityController<PublishHomeworkActivity> publish = Robolectric.buildActivity(PublishHomeworkActivity.class, awaitStarted()).setup();
        await("the classes", () -> withText(publish.get(), "八年级初二(5)班") != null);
        // The count is taken before the screen is recreated, as a rotation does.
        int classes = ((RecyclerView) publish.get().findViewById(R.id.rv)).getAdapter().getItemCount();
        publish.recreate();
        settle();
        // A class list filled again into the kept data would grow after recreation; an equal count
        // means each class appears once.
        assertEquals(classes, ((RecyclerView) publish.get().findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void theComposedPapersAnswerSheetIsMadeOnTheBackendsPageWhichReturnsToTheHomework() throws Exception {
        // The user id is stored encrypted; the URL below carries it as 10001.
        PrefsHelper.putString2("USER_ID_STRING", BaseUtil.INSTANCE.strEncrypt("10001"));
        CentreTest.centre().findViewById(R.id.tv_make_card).performClick();
        Intent intent = awaitStarted();
        assertEquals(WebNoTitleActivity.class.getName(), started(intent));
        // The expected URL is built from the subject, study level and auth token stored in prefs,
        // so any of them read wrongly changes the string.
        assertEquals("https://app.example/app-h5/html/answer-sheet/make-card.html?userId=10001&scene=BASKET&source=0&subjectId=11&eduId="
                + PrefsHelper.getInt("STUDY_LEVEL_ID") + "&authToken=" + PrefsHelper.getString("AUTH_TOKEN"), intent.getStringExtra("URL"));
        // The bridge registered as "android" on the page's WebView is fetched from its shadow and
        // called as the page's script would call it.
        WebNoTitleActivity page = Robolectric.buildActivity(WebNoTitleActivity.class, intent).setup().get();
        ((WebNoTitleActivity.JsBridge) Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.activity_webview_no_title_webview))
                .getJavascriptInterface("android")).cardFinished("");
        // Finishing the card through the bridge starts MainActivity, taking the teacher back to
        // the homework.
        assertEquals(MainActivity.class.getName(), started(awaitStarted()));
    }
}
