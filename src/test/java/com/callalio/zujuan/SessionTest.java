package com.callalio.zujuan;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util8.PrefsHelper;
import com.callalio.main.R;
import com.callalio.main.activity.MainActivity;
import com.callalio.paper.activity.MyHistoryActivity;
import okhttp3.Dispatcher;
import com.callalio.common.base.BaseApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A signed-in user stays signed in; the token check runs each time the app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTest {

    @Test
    public void anAuthTokenAboutToExpireIsRefreshedThroughTheServer() throws Exception {
        signIn(2, 60 * 24);
        Robolectric.buildActivity(Activity.class).setup();
        await("a new auth token", () -> !"token-wang-0001".equals(PrefsHelper.getString2("AUTH_TOKEN")));
        long expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(PrefsHelper.getString2("AUTH_TOKEN_EXPIRED_TIME")).getTime();
        assertTrue("the new token lasts the server's two hours", expiry - System.currentTimeMillis() > 100 * 60_000);
        assertTrue(PrefsHelper.getBoolean2("LOGGED_IN", false));
    }

    /**
     * With a session stored, the app's timer makes its first check on its own thread as the first screen starts and
     * makes one too: both find the token near its end. Each time, she keeps a token the server knows and stays signed
     * in through the next start's requests.
     */
    @Test
    public void theTimerAndTheFirstStartCheckingAtOnceRefreshOnce() throws Exception {
        Field timerTask = BaseApplication.class.getDeclaredField("mTimerTask");
        timerTask.setAccessible(true);
        ActivityController<Activity> screen = null;
        for (int run = 0; run < 4; run++) {
            signIn(4, 60 * 24);
            backend.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("authToken", "token-wang-0001");
            new Thread((Runnable) timerTask.get(RuntimeEnvironment.getApplication())).start();
            screen = screen == null ? Robolectric.buildActivity(Activity.class).setup() : screen.restart();
            await("a new auth token", () -> !"token-wang-0001".equals(PrefsHelper.getString2("AUTH_TOKEN")));
            Thread.sleep(300);
            settle();
            screen.pause().stop();
            screen.restart();
            settle();
            assertTrue("signed in after run " + run, PrefsHelper.getBoolean2("LOGGED_IN", false));
            screen.pause().stop();
        }
    }

    /**
     * The timer renews the token while she opens her history: its requests go out with the token being replaced and reach
     * the server after the renewal. The replaced token holds until its own expiry, and she stays signed in.
     */
    @Test
    public void aRequestSentWithTheTokenARenewalReplacesKeepsTheUserSignedIn() throws Exception {
        signIn(60, 60 * 24);
        MainActivity main = PaperTest.main();
        settle();
        main.findViewById(R.id.tab_me).performClick();
        await("the me tab", () -> main.findViewById(R.id.miv_practice) != null && main.findViewById(R.id.miv_practice).isShown());
        settle();
        signIn(4, 60 * 24);
        Field timerTask = BaseApplication.class.getDeclaredField("mTimerTask");
        timerTask.setAccessible(true);
        Dispatcher calls = calls();
        synchronized (backend.data()) {
            // the server takes the renewal first and waits for its data
            ((Runnable) timerTask.get(RuntimeEnvironment.getApplication())).run();
            await("the renewal at the server", () -> Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("HTTP-Dispatcher") && thread.getState() == Thread.State.BLOCKED));
            main.findViewById(R.id.miv_practice).performClick();
            Robolectric.buildActivity(MyHistoryActivity.class, awaitStarted()).setup();
            await("the history's requests", () -> calls.runningCallsCount() > 1);
        }
        // both are answered before the app, on its main thread, stores the new token
        for (long end = System.currentTimeMillis() + 60_000; calls.runningCallsCount() > 0; Thread.sleep(50)) {
            assertTrue("the requests answered", System.currentTimeMillis() < end);
        }
        settle();
        assertTrue(!"token-wang-0001".equals(PrefsHelper.getString2("AUTH_TOKEN")));
        assertTrue("signed in", PrefsHelper.getBoolean2("LOGGED_IN", false));
    }

    @Test
    public void aRefreshTokenAboutToExpireSignsTheUserOut() throws Exception {
        signIn(60, 5);
        Robolectric.buildActivity(Activity.class).setup();
        await("the sign-out", () -> !PrefsHelper.getBoolean2("LOGGED_IN", true));
        assertEquals("", PrefsHelper.getString2("AUTH_TOKEN"));
    }

    @Test
    public void comingBackFromTheBackgroundChecksTheTokenAgain() throws Exception {
        signIn(60, 60 * 24);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(200); // the app's timer has made its first check; the next one is five minutes away
        screen.pause().stop();
        signIn(2, 60 * 24);
        screen.restart();
        await("a new auth token", () -> !"token-wang-0001".equals(PrefsHelper.getString2("AUTH_TOKEN")));
    }

    @Test
    public void aTokenFarFromExpiryIsKept() throws Exception {
        signIn(60, 60 * 24);
        Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(500);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("token-wang-0001", PrefsHelper.getString2("AUTH_TOKEN"));
        assertTrue(PrefsHelper.getBoolean2("LOGGED_IN", false));
    }
}
