/*
 * Tracks activity lifecycle callbacks to report "open", screen view, screen exit and "close"
 * events through DataAPI, and works out app sessions. A pause saves the current time through the
 * content provider and starts the countdown on the shared session timer. A later start writes an
 * app-started flag, which PausedTimeObserver answers by cancelling that countdown. It then
 * compares the time since the saved pause with the session interval to decide on an open event.
 * Resume starts a per-activity stay timer that pause stops. The constructor must run before any
 * callback, because it sets the static store and sessionTimer.
 */
package autotrack.lifecycle;

import app.compose.support.Logger;
import app.threads.ElapsedTimer;
import app.threads.FutureManager;
import app.track.ViewInfoSource;
import app.track.ViewUtils;
import app.util7.JsonFormatter;
import app.util7.TickTimer;
import autotrack.storage.TrackDataStore;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.soldatix.autotrack.android.sdk.DataAPI;

import java.lang.ref.WeakReference;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

final public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static so PausedTimeObserver can cancel the same countdown that onActivityPaused starts;
     * each new tracker replaces it.
     */
    public static AppSessionTimer sessionTimer;
    /**
     * Session gap in milliseconds, compared with wall-clock differences and also used as the
     * countdown length; it is re-read from DataAPI on every pause.
     */
    public long sessionInterval;
    /**
     * Refreshed only in onActivityStarted; resume and pause rely on the value set by the most
     * recent start.
     */
    public Boolean trackingEnabled = true;

    /**
     * Static and replaced by each constructor call; every callback uses it, so it must be set
     * before the first callback arrives.
     */
    public static TrackDataStore store;

    public ActivityLifecycleTracker(Application application) {
        store = new TrackDataStore(application.getApplicationContext());
        sessionInterval = DataAPI.getSessionInterval();
        sessionTimer = new AppSessionTimer(sessionInterval);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracking is enabled only when a DataAPI instance exists and reports auto-track on; a
        // missing instance disables it.
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            trackingEnabled = DataAPI.getInstance().isAutoTrackEnable();
        } else {
            trackingEnabled = false;
        }
        if (!trackingEnabled) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("$app_started", true);
        // Inserting into the app-started URI is what PausedTimeObserver reacts to, cancelling any
        // countdown left by the previous pause.
        store.resolver.insert(store.uris.appStartedUri, values);
        long currentTime = System.currentTimeMillis();
        // Reads the pause time saved by onActivityPaused; the loop keeps the value from the last
        // row.
        Cursor cursor = store.resolver.query(store.uris.pausedTimeUri, new String[] { "$app_paused_time" }, null, null, null);
        // Stays 0 when nothing was saved, so the gap equals the full epoch time and always counts
        // as a new session.
        long pausedTime = 0;
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                pausedTime = cursor.getLong(0);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        Logger.e("OooO0OO", "getAppPausedTime:" + pausedTime);
        // Example: interval 30000, paused at 1000, now 40000 gives 39000 > 30000, so the app-open
        // flag is set and an open event is sent.
        if ((double) (currentTime - pausedTime) > sessionInterval) {
            DataAPI.triggerAppOpen(true);
            trackOpenEvent(activity);
        }
        // trackOpenEvent calls triggerAppOpen(false) after tracking, so whether this second call
        // repeats the open event depends on what isAppOpen reports after that.
        if (DataAPI.isAppOpen()) {
            trackOpenEvent(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Uses the flag from the last onActivityStarted; resume does not re-check it before this
        // point.
        if (!trackingEnabled) {
            return;
        }

        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                // 该Activity或Fragment被忽略
                if (trackingEnabled) {
                    if (DataAPI.isActivityIgnoreTrack(activity.getClass())) {
                        return;
                    }
                    JSONObject properties = new JSONObject();
                    properties.put("page_name", activity.getClass().getCanonicalName());
                    // ViewUtils.lastText holds the page recorded by the previous onActivityPaused,
                    // so this names the screen the user came from.
                    properties.put("forward_page_name", ViewUtils.lastText);
                    if (activity instanceof ViewInfoSource) {
                        JSONObject viewProperties = ((ViewInfoSource) activity).toJson();
                        if (viewProperties != null) {
                            JsonFormatter.copyDatesAsStrings(viewProperties, properties);
                        }
                    }
                    // 以 Activity 的 hashCode 为键启动页面停留计时
                    FutureManager manager = FutureManager.INSTANCE;
                    // The activity's hashCode links this timer to the stopTask call in
                    // onActivityPaused, so both callbacks must build the key the same way.
                    String key = String.valueOf(activity.hashCode());
                    ElapsedTimer elapsedTimer = new ElapsedTimer();
                    FutureTask task = new FutureTask<>(elapsedTimer);
                    // Both maps use the same key, so stopTask can find the task and its timer
                    // together.
                    manager.futures.put(key, task);
                    manager.timers.put(key, elapsedTimer);
                    manager.pool.execute(task);
                    DataAPI.getInstance().trackViewScreen(properties);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // An ignored activity returns later, after the pause time is saved and the countdown is
        // started; only its exit event is skipped.
        if (!trackingEnabled) {
            return;
        }

        // 注意弱引用中可能结果为 null
        WeakReference<android.app.Activity> activityWeakReference = new WeakReference(
                activity);
        // The interval is re-read on each pause, so a changed setting applies to the next
        // countdown.
        sessionInterval = DataAPI.getSessionInterval();
        TickTimer timer = sessionTimer;
        timer.millisInFuture = sessionInterval;
        synchronized (timer) {
            // A zero or negative interval starts no countdown; the paused time is still saved
            // below.
            if (timer.millisInFuture > 0L) {
                // The deadline uses elapsedRealtime, which keeps counting while the device sleeps,
                // unlike currentTimeMillis.
                timer.stopTimeInFuture = SystemClock.elapsedRealtime() + timer.millisInFuture;
                Handler handler = timer.handler;
                // Message 1 starts the timer's ticking; PausedTimeObserver removes this same
                // message type when the app restarts.
                handler.sendMessage(handler.obtainMessage(1));
                timer.cancelled = false;
            }
        }
        long currentTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("$app_paused_time", currentTime);
        // onActivityStarted reads this value back to measure how long the app was away.
        store.resolver.insert(store.uris.pausedTimeUri, values);

        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                // 该Activity或Fragment被忽略
                if (trackingEnabled) {
                    // Ignored activities return here, before lastText changes, so they never
                    // become the forward page of the next screen.
                    if (DataAPI.isActivityIgnoreTrack(activity.getClass())) {
                        return;
                    }
                    JSONObject properties = new JSONObject();
                    properties.put("page_name", activity.getClass().getCanonicalName());
                    String currentText = activity.getClass().getCanonicalName();
                    // The old lastText becomes this exit event's forward page, and this activity's
                    // name becomes the new lastText.
                    String lastText = ViewUtils.lastText;
                    ViewUtils.lastText = currentText;
                    properties.put("forward_page_name", lastText);
                    if (activity instanceof ViewInfoSource) {
                        JSONObject viewProperties = ((ViewInfoSource) activity).toJson();
                        if (viewProperties != null) {
                            // A page_name supplied by the view overrides the class name as the
                            // next screen's forward page.
                            if(viewProperties.has("page_name")){
                                ViewUtils.lastText = viewProperties.getString("page_name");
                            }
                            JsonFormatter.copyDatesAsStrings(viewProperties, properties);
                        }
                    }
                    // Stops the stay timer started in onActivityResumed under the same hashCode
                    // key.
                    FutureManager.INSTANCE.stopTask(String.valueOf(activity.hashCode()));
                    DataAPI.getInstance().trackExitScreen(properties);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // This runs only while DataAPI reports app end; trackingEnabled is not checked here, so
        // the DataAPI conditions alone decide.
        if (DataAPI.isAppEnd() && DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()
                && !DataAPI.isActivityIgnoreTrack(activity.getClass())) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("page_name", activity.getClass().getCanonicalName());
                // lastText was set by the preceding onActivityPaused, so it normally names this
                // same activity or the page_name from its view.
                properties.put("forward_page_name", ViewUtils.lastText);
                if (activity instanceof ViewInfoSource) {
                    JSONObject viewProperties = ((ViewInfoSource) activity).toJson();
                    if (viewProperties != null) {
                        JsonFormatter.copyDatesAsStrings(viewProperties, properties);
                    }
                }
                // After tracking, triggerAppEnd(false) is called, so later stops send no close
                // event until the app-end flag is set again.
                DataAPI.getInstance().track("close", properties, 1);
                //app进入后台事件触发过一次后，全局重置状态
                DataAPI.triggerAppEnd(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Static so onActivityStarted can call it whenever a new session or the app-open flag requires
     * an open event.
     */
    public static void trackOpenEvent(final Activity activity) {
        if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
            try {
                // 该Activity和Fragment被忽略
                if (DataAPI.isActivityIgnoreTrack(activity.getClass())) {
                    return;
                }
                JSONObject properties = new JSONObject();
                properties.put("page_name", activity.getClass().getCanonicalName());
                // An open event starts a session, so it has no previous page.
                properties.put("forward_page_name", "");
                if (activity instanceof ViewInfoSource) {
                    JSONObject viewProperties = ((ViewInfoSource) activity).toJson();
                    if (viewProperties != null) {
                        JsonFormatter.copyDatesAsStrings(viewProperties, properties);
                    }
                }
                //触发一次生命周期事件改变全局状态
                DataAPI.getInstance().track("open", properties, 1);
                // Reached only after track returns; an ignored activity or an exception skips this
                // reset.
                DataAPI.triggerAppOpen(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
