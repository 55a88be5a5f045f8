/*
 * Builds the package-specific content URIs under the authority "<package>.DataContentProvider". It
 * keeps one shared instance in current, which TrackDataStore creates on first use, so the strings
 * are parsed only once.
 */
package autotrack.storage;

import android.net.Uri;

/**
 * 跟PackageName相关的Uri集合(减少对象创建)
 */
public final class TrackUris {
    /**
     * Left null until the first TrackDataStore is built; PausedTimeObserver and the tracker use
     * the fields through that store.
     */
    public static TrackUris current;

    public Uri eventsUri;
    /**
     * Writes to this URI are what PausedTimeObserver compares against to cancel the session
     * countdown.
     */
    public Uri appStartedUri;
    /**
     * Holds the last pause time that onActivityPaused writes and onActivityStarted reads back.
     */
    public Uri pausedTimeUri;
    /** eventsUri, under the name the event tracker's insert reads. */
    public final Uri events;

    public TrackUris(String packageName) {
        eventsUri = Uri.parse("content://" + packageName + ".DataContentProvider/events");
        events = eventsUri;
        appStartedUri = Uri.parse("content://" + packageName + ".DataContentProvider/app_started");
        Uri.parse("content://" + packageName + ".DataContentProvider/app_end_state");
        pausedTimeUri = Uri.parse("content://" + packageName + ".DataContentProvider/app_paused_time");
        Uri.parse("content://" + packageName + ".DataContentProvider/app_session_interval");
    }
}
