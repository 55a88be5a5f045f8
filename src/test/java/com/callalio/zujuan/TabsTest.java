/*
 * Robolectric tests of the main screen's bottom tabs, signed in and signed out. main() stores the
 * state the splash would leave and builds the main screen. showsPage taps a tab and waits until
 * the content container holds the expected fragment class with the expected server text in its
 * view. Other tests change the backend's JSON or post EventBus events, then wait for the screen or
 * the backend to reflect the change.
 */
package com.callalio.zujuan;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callalio.common.fragment.MemberFragment;
import com.callalio.login.activity.LoginByMobileActivity;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.main.fragment.HomeworkFragment;
import com.callalio.main.fragment.MeFragment;
import com.callalio.main.fragment.QuesCartFragment;
import com.callalio.main.fragment.ZujuanFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import app.bean.BasketSetHolder;
import app.login.model.StringHolder2;
import app.util8.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's bottom tabs each show their page; the login-only ones ask for a login when nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends AppTest {

    /** The main screen as the splash leaves it: agreement accepted, the seeded teacher's subject chosen. */
    private static MainActivity main() throws InterruptedException {
        // Without this flag false, the agreement would be asked for first.
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        // Subject 11 is also the key the basket test reads under "baskets".
        PrefsHelper.putInt2("SUBJECT_ID", 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the startup work finish before a test taps anything.
        settle();
        return main;
    }

    private static void showsPage(MainActivity main, int tab, Class<? extends Fragment> page, String text) throws Exception {
        main.findViewById(tab).performClick();
        // Both conditions are checked because the fragment can be in place before its data has
        // loaded and the text appears.
        await(page.getSimpleName() + " with \"" + text + "\"", () -> page.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content))
                && withText(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content).requireView(), text) != null);
    }

    @Test
    public void signedInEachTabShowsItsPageWithTheServersData() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = main();
        // Each expected text comes from the backend's seeded data, so a page that renders without
        // its server data fails the wait.
        showsPage(main, R.id.tab_ques_cart, QuesCartFragment.class, "一次函数的图像经过第几象限");
        showsPage(main, R.id.mainBottomTabLesson, HomeworkFragment.class, "三角形单元测验");
        showsPage(main, R.id.tab_me, MeFragment.class, "35.50");
        showsPage(main, R.id.tab_member, MemberFragment.class, "至尊会员12个月");
        showsPage(main, R.id.tab_zujuan, ZujuanFragment.class, "9034");
    }

    @Test
    public void signedOutTheLoginOnlyTabsOpenTheLoginAndMeShowsTheSignedOutState() throws Exception {
        MainActivity main = main();
        Intent login = null;
        // The three tabs that require a login; each tap starts the login screen and leaves the
        // home page, ZujuanFragment, in the container.
        for (int tab : new int[]{R.id.tab_ques_cart, R.id.mainBottomTabLesson, R.id.tab_member}) {
            main.findViewById(tab).performClick();
            assertEquals(LoginByMobileActivity.class.getName(), started(login = awaitStarted()));
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof ZujuanFragment);
        }
        // The login screen built from the last of those intents stays open rather than finishing
        // at once.
        assertFalse(Robolectric.buildActivity(LoginByMobileActivity.class, login).setup().get().isFinishing());
        // The Me tab needs no login: signed out it shows the click_login text.
        showsPage(main, R.id.tab_me, MeFragment.class, main.getString(R.string.click_login));
    }

    @Test
    public void aDownloadErrorReachesTheServerAsALogLine() throws Exception {
        main();
        // Posting this event makes the app send the message to the backend, which records it under
        // "logs".
        EventBus.getDefault().post(new StringHolder2("Download error ques cart : timeout"));
        await("the log line", () -> backend.data().has("logs"));
        assertEquals("Download error ques cart : timeout", backend.data().getAsJsonArray("logs").get(0).getAsString());
    }

    @Test
    public void theBasketBadgeCountsTheServersQuestionsShowing99PlusAboveAndNothingAtZero() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.tv_ques_count);
        // The seeded basket holds three questions, so the badge starts at 3.
        await("the badge", () -> badge.isShown() && "3".contentEquals(badge.getText()));

        JsonObject basket = backend.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("baskets").getAsJsonObject("11");
        JsonArray questions = basket.getAsJsonArray("structure").get(0).getAsJsonObject().getAsJsonArray("list");
        while (questions.size() < 150) questions.add(questions.get(0).deepCopy());
        // An empty set is enough: the post makes the screen fetch the basket again, and the badge
        // follows the backend's count.
        EventBus.getDefault().post(new BasketSetHolder(new HashSet<>()));
        await("99+", () -> "99+".contentEquals(badge.getText()));

        // An empty structure gives a count of 0, and the badge is then hidden (GONE) rather than
        // showing 0.
        basket.add("structure", new JsonArray());
        EventBus.getDefault().post(new BasketSetHolder(new HashSet<>()));
        await("no badge", () -> badge.getVisibility() == View.GONE);
    }
}
