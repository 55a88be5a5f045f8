package com.callalio.zujuan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;

import api.ApiClient;
import app.queue.EventTracker;
import app.queue.TaskQueue;
import app.threads.ElapsedTimer;
import app.threads.FutureManager;
import app.util8.PrefsHelper;
import com.callalio.common.base.BaseApplication;
import com.soldatix.autotrack.android.sdk.data.DataContentProvider;
import com.soldatix.pay.android.CashierActivity;
import com.soldatix.pay.android.PaymentActivity;
import com.soldatix.pay.android.YipayConfig;
import okhttp3.Dispatcher;
import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubs.server.BackendServer;
import stubs.server.MemberEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app under test runs from its manifest (App) against a fresh backend stand-in. */
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
    }

    @Before
    public void pointTheCashierHere() {
        YipayConfig.CASHIER_BASE_URL = "http://127.0.0.1:" + backend.port() + "/cashier";
    }

    /**
     * The cashier that the screen started for its newest order: the channel is chosen and paid, after a test's own call has
     * paid the order when paid is set (the channel itself answers unpaid); the cashier's result goes back to the screen.
     */
    void cashier(Activity screen, String channel, boolean paid) throws InterruptedException {
        Intent cashierIntent = awaitStarted();
        assertEquals(CashierActivity.class.getName(), started(cashierIntent));
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, cashierIntent).setup().get();
        await("\"" + channel + "\"", () -> withText(cashier, channel) != null);
        View row = withText(cashier, channel);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        View channels = (View) row.getParent();
        await("the channel chosen", () -> channels.getTag() != null);
        if (paid) {
            List<String> orders = MemberEndpoints.orderNumbers(backend, "10001");
            MemberEndpoints.pay(backend, orders.get(orders.size() - 1));
        }
        cashier.findViewById(com.callalio.common.R.id.btnPay).performClick();
        Intent[] channelScreen = new Intent[1];
        await("the channel or the result", () -> cashier.isFinishing()
                || (channelScreen[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!cashier.isFinishing()) {
            Activity pay = Robolectric.buildActivity(PaymentActivity.class, channelScreen[0]).setup().get();
            Shadows.shadowOf(cashier).receiveResult(channelScreen[0], Shadows.shadowOf(pay).getResultCode(), Shadows.shadowOf(pay).getResultIntent());
        }
        assertTrue(cashier.isFinishing());
        Shadows.shadowOf(screen).receiveResult(cashierIntent, Shadows.shadowOf(cashier).getResultCode(), Shadows.shadowOf(cashier).getResultIntent());
    }

    /** ARouter keeps the first test's application (and its main looper) in statics: each test's app is given anew. */
    @Before
    public void renewRouter() {
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    /** EventBus keeps its subscribers in a static: this test's screens, never destroyed, would hear the next test's events. */
    @After
    public void renewEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Compose's main dispatcher is a static that marks a dispatch as posted until its message runs; Robolectric's
     * reset of the main looper after the last test dropped such messages, which would leave it waiting for ever:
     * the marks are cleared and one dispatch posts anew, as in a new process.
     */
    @Before
    public void restartComposeDispatcher() throws ReflectiveOperationException {
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        for (String mark : new String[]{"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
            Field field = AndroidUiDispatcher.class.getDeclaredField(mark);
            field.setAccessible(true);
            field.setBoolean(dispatcher, false);
        }
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
    }

    /**
     * A phone starts the manifest's providers with the app; Robolectric only on first use: BasePopup's and the analytics' are
     * started here. BasePopup keeps in statics the app it was started with, and hears only that app's activities (the top
     * one, that a pop-up made with the app's context shows on): it is started anew with each test's app, as in a new process.
     */
    @Before
    public void startProviders() throws ReflectiveOperationException {
        Field application = BasePopupSDK.class.getDeclaredField("mApplicationContext");
        application.setAccessible(true);
        application.set(null, null);
        Field topActivity = BasePopupSDK.class.getDeclaredField("mTopActivity");
        topActivity.setAccessible(true);
        topActivity.set(BasePopupSDK.getInstance(), null);
        Robolectric.setupContentProvider(BasePopupInitializer.class, "com.github.razerdp.com.callalio.zujuan.BasePopupInitializer");
        analytics = Robolectric.setupContentProvider(DataContentProvider.class, "com.callalio.zujuan.DataContentProvider");
    }

    private DataContentProvider analytics;

    /**
     * DialogX keeps in statics the activity it last saw (a dialog is put on it), the dialogs it has shown and those waiting
     * for an activity: an earlier test's activities and dialogs, never destroyed or dismissed. A sheet of this test could
     * take them for its own: each test starts without them, as a new process does.
     */
    @Before
    public void renewDialogX() throws ReflectiveOperationException {
        for (String name : new String[]{"activityWeakReference", "runningDialogList", "waitRunDialogX"}) {
            Field field = BaseDialog.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The analytics' page timers spin until their activity pauses: this test's activities never pause, so their timers stop here. */
    @After
    public void stopPageTimers() {
        for (ElapsedTimer timer : FutureManager.INSTANCE.timers.values()) timer.running.set(false);
        FutureManager.INSTANCE.timers.clear();
        FutureManager.INSTANCE.futures.clear();
    }

    /**
     * The analytics' event writer is a process-wide static made with the first test's app. Between tests, before the next
     * test's app has used the content provider, that old app finds none: the writer's threads died on a null cursor, many
     * times a test, and the crash reporter that hears them may end the JVM. Each test's app makes its own writer; this
     * test's unwritten events go with it. A write or upload still running when Robolectric deletes the test's files could
     * end the JVM in SQLite's native code: the writer's upload thread stops, the test waits for the running ones and closes
     * the events database.
     */
    @After
    public void renewAnalyticsWriter() throws InterruptedException {
        synchronized (TaskQueue.INSTANCE.tasks) {
            TaskQueue.INSTANCE.tasks.clear();
        }
        if (EventTracker.instance != null) EventTracker.instance.worker.quit();
        EventTracker.instance = null;
        await("the analytics' writes to end", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith("app.queue.EventTracker")
                        || frame.getClassName().startsWith("autotrack.storage.TrackDataStore"))));
        analytics.databaseHelper.close();
    }

    /**
     * A shown BasePopup puts KeyboardUtils' global-layout listener on its activity's window, and a DialogX dialog its
     * FitSystemBarUtils' one; they come off only when that activity is destroyed, and these tests' activities never are.
     * A frame that a late post asked of such a window in the next test's start, when there is no app, ran the listener
     * into Robolectric's display, which then failed that test: the listeners come off at the test's end.
     */
    @After
    public void removePopupKeyboardListeners() throws ReflectiveOperationException {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        Field listenersField = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        listenersField.setAccessible(true);
        for (String name : windows.getViewRootNames()) {
            ViewTreeObserver observer = windows.getRootView(name).getViewTreeObserver();
            Object listeners = listenersField.get(observer);
            if (listeners == null) continue;
            Field dataField = listeners.getClass().getDeclaredField("mData");
            dataField.setAccessible(true);
            for (Object listener : new ArrayList<>((List<?>) dataField.get(listeners))) {
                String type = listener.getClass().getName();
                if (type.startsWith("razerdp.util.KeyboardUtils") || type.startsWith("com.kongzue.dialogx.util.views.FitSystemBarUtils")) {
                    observer.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
                }
            }
        }
    }

    /**
     * The app's token timer checks the stored session on its own thread every five minutes: an earlier test's timer would
     * check (and could sign out) a later test's session. Each test's timer stops with it, as its process would.
     */
    @After
    public void stopTokenTimer() throws ReflectiveOperationException {
        Field field = BaseApplication.class.getDeclaredField("mTimer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(RuntimeEnvironment.getApplication());
        if (timer != null) timer.cancel();
    }

    /** The app's requests end, and their replies run, within the test: a late reply would run in the next test's start. */
    @After
    public void settleRequests() throws Exception {
        settle();
    }

    /** Waits for the app's requests to end and their replies to run (before a step that would drop their screen). */
    protected static void settle() throws InterruptedException {
        Dispatcher dispatcher = calls();
        if (dispatcher == null) return;
        for (int round = 0; round < 3; round++) {
            await("the app's requests to end", () -> dispatcher.runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The app's HTTP calls, or null before its first request. */
    protected static Dispatcher calls() {
        try {
            Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            return retrofit == null ? null : ((OkHttpClient) retrofit.callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app's timers and network threads and the main looper run until the condition holds (60 s at most: a slow machine takes long over a screen's first start). */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Draws the activity's window once, as a phone does each frame, and runs what the drawing posted: Robolectric never
     * draws, and Compose lays out a part that changed (a list that came with a reply) only when it is drawn.
     */
    protected static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the app started, waiting for it; when none starts, the last toast tells why (ARouter's "no route", the app's own). */
    protected static Intent awaitStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        try {
            await("an activity to start", () -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
        return next[0];
    }

    /** The started activity's class; it must stand in the manifest, or on a phone nothing would open. */
    protected static String started(Intent intent) {
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AssertionError("no manifest entry for " + intent.getComponent());
        }
        return intent.getComponent().getClassName();
    }

    /**
     * A signed-in session as the app stores it after login; the tokens are the stand-in's seeded teacher's. The app's
     * token check runs on its own timer from the start: it is signed in last, once the tokens' times stand.
     */
    protected static void signIn(long authTokenMinutes, long refreshTokenMinutes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        long now = System.currentTimeMillis();
        PrefsHelper.putBoolean2("SHOW_USER_AGREEMENT", false);
        PrefsHelper.putString2("AUTH_TOKEN", "token-wang-0001");
        PrefsHelper.putString2("REFRESH_TOKEN", "refresh-wang-0001");
        PrefsHelper.putString2("AUTH_TOKEN_EXPIRED_TIME", format.format(new Date(now + authTokenMinutes * 60_000)));
        PrefsHelper.putString2("REFRESH_TOKEN_EXPIRED_TIME", format.format(new Date(now + refreshTokenMinutes * 60_000)));
        PrefsHelper.putBoolean2("LOGGED_IN", true);
    }

    /** The shown view under root whose text is the given one. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }
}
