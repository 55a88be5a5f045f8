/*
 * Cancels the session countdown when the app-started URI changes, by removing the timer's pending
 * message 1 and setting its cancelled flag. Changes to any other URI are ignored. It pairs with
 * onActivityStarted, which writes to that URI.
 */
package autotrack.lifecycle;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import app.util7.TickTimer;
import autotrack.storage.TrackUris;

public final class PausedTimeObserver extends ContentObserver {
    public final TrackUris uris;

    public PausedTimeObserver(Handler handler, TrackUris uris) {
        super(handler);
        this.uris = uris;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (uris.appStartedUri.equals(uri)) {
            TickTimer timer = ActivityLifecycleTracker.sessionTimer;
            timer.handler.removeMessages(1);
            timer.cancelled = true;
        }
    }
}
