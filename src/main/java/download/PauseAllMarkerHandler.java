/*
 * Polls for a pause-all marker file in the app's cache directory. When the file exists, it asks
 * the downloader to pause every task and then deletes the file, so each marker triggers one pause.
 * handleMessage reschedules itself every CHECK_INTERVAL_MS, so the handler field must be set
 * before the first message arrives.
 */
package download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;

import java.io.File;

import ipc.StatisticEntry;

import util.LogUtil;
import util.ContextHolder;

public final class PauseAllMarkerHandler implements Handler.Callback {
    public static final Long CHECK_INTERVAL_MS = 1000L;

    public Handler handler;

    public final StatisticEntry downloader;

    public HandlerThread handlerThread;

    public PauseAllMarkerHandler(final StatisticEntry localDownloader) {
        this.downloader = localDownloader;
    }

    public static void deleteMarker() {
        final File markerFile = getMarkerFile();

        if (markerFile.exists()) {
            LogUtil.debug(PauseAllMarkerHandler.class, "delete marker file " + markerFile.delete());
        }
    }

    public static File markerFile;

    public static File getMarkerFile() {
        if (markerFile == null) {
            // The path is built once and cached, which requires ContextHolder.appContext to be set
            // by the first call.
            markerFile = new File(ContextHolder.appContext.getCacheDir() + File.separator + ".filedownloader_pause_all_marker.b");
        }

        return markerFile;
    }

    /**
     * Pauses all tasks while the marker file exists, then checks again after the interval.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (getMarkerFile().exists()) {
            try {
                downloader.pauseAllTasks();
            } catch (RemoteException e) {
                LogUtil.log(6,this,e,"pause all failed");
            } finally {
                // Deleting in finally consumes the marker even when pausing fails, so a failed
                // request is not retried.
                deleteMarker();
            }
        }

        // Posts the next check one second later whatever the outcome, which keeps the polling loop
        // running.
        handler.sendEmptyMessageDelayed(0, CHECK_INTERVAL_MS);

        return true;
    }
}
