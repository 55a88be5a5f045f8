/*
 * Buffers tracking events in memory, writes them to the database in batches and schedules an
 * upload on a background Looper thread. track only wraps the work in a Runnable and appends it to
 * TaskQueue.INSTANCE, which QueueDrainer runs on a one-thread executor. Once the buffer reaches
 * the SDK's cache size, the task trims an oversized database, bulk-inserts the buffer and clears
 * it. It then posts message 1 to WorkerThread's handler, at once or after a delay, and that
 * handler calls uploadEvents.
 */
package app.queue;

import app.compose.support.Logger;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.soldatix.autotrack.android.sdk.DataAPI;

import java.util.LinkedList;

import autotrack.storage.TrackDataStore;

import org.json.JSONObject;

public final class EventTracker {
    /**
     * Events held until the next batch write; emptied after each bulk insert.
     */
    public LinkedList pending;
    public static EventTracker instance;
    public TrackDataStore db;
    public WorkerThread worker;
    /**
     * Building the tracker starts the worker thread, because WorkerThread calls start() in its own
     * constructor.
     */
    public EventTracker(Context context) {
        db = new TrackDataStore(context);
        worker = new WorkerThread();
        pending = new LinkedList();
    }

    /**
     * The event is buffered only when the queued task runs, not during this call.
     */
    public final void track(JSONObject event, int threshold) {
        Runnable run = new Runnable() {
            @Override
            public final void run() {
                // With no DataAPI instance or with auto-tracking off, the event is dropped rather
                // than buffered.
                if (DataAPI.getInstance() != null && DataAPI.getInstance().isAutoTrackEnable()) {
                    EventTracker.this.pending.add(event);
                    // E.g. with a cache size of 10, nine events only buffer and the tenth writes
                    // all ten rows.
                    if (EventTracker.this.pending.size() >= DataAPI.getInstance().getEventCacheSize()) {
                        EventTracker tracker = EventTracker.this;
                        TrackDataStore trackDataStore = tracker.db;
                        LinkedList list = tracker.pending;
                        // 如果数据库文件大小已达到设定的最大值时，先删除部分事件记录
                        boolean ifOverThan = false;
                        if (trackDataStore.dbFile.exists()) {
                            StringBuilder sizeInfo = new StringBuilder("文件可用空间: ");
                            sizeInfo.append(trackDataStore.dbFile.getUsableSpace());
                            sizeInfo.append("  数据库允许大小: ");
                            sizeInfo.append(DataAPI.getInstance() == null ? 33554432 : DataAPI.getInstance().getDbFileMaxSize());
                            sizeInfo.append("  数据库文件大小:");
                            sizeInfo.append(trackDataStore.dbFile.length());
                            Logger.d("数据库", sizeInfo.toString());

                            // The limit is the smaller of free disk space and the configured
                            // maximum, which defaults to 33554432 bytes (32 MiB). Trimming runs
                            // when the file exceeds either.
                            long dbFileMaxSize = Math.min(trackDataStore.dbFile.getUsableSpace(),
                                    DataAPI.getInstance() != null ? DataAPI.getInstance().getDbFileMaxSize() : 33554432);
                            if (dbFileMaxSize < trackDataStore.dbFile.length()) {
                                ifOverThan = true;
                            }
                        }
                        if (ifOverThan) {
                            // Rows are deleted up to the id the store reports at position 100,
                            // before the new batch is inserted.
                            String deleteUpToId = trackDataStore.getEventIdAt(100);
                            trackDataStore.deleteEventsUpTo(deleteUpToId);
                        }
                        ContentValues[] contentValues = new ContentValues[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject item = (JSONObject) list.get(i);
                            ContentValues cv = new ContentValues();
                            String data = item.toString();
                            cv.put("data", data);
                            // created_at is the flush time, not the time track was called, so one
                            // batch shares nearly the same stamp.
                            cv.put("created_at", System.currentTimeMillis());
                            contentValues[i] = cv;
                        }
                        trackDataStore.resolver.bulkInsert(trackDataStore.TABLE_URIS.events, contentValues);
                        int count = trackDataStore.countEvents();
                        // The count above already includes this batch; clearing afterwards starts
                        // the next batch empty.
                        EventTracker.this.pending.clear();
                        Logger.d("DataAPI-插入后数据", "count = " + count);
                        Message message = Message.obtain();
                        message.what = 1;
                        WorkerThread workerThread;
                        // E.g. threshold 50: a count of 51 posts the upload now, while a count of
                        // 50 posts it after getUploadThresholdInterval milliseconds.
                        if (count > threshold) {
                            EventTracker tracker1 = EventTracker.this;
                            workerThread = tracker1.worker;
                            Handler handler = workerThread.handler;
                            // handler is set only after the worker Looper is prepared; until then
                            // the message is not sent and a line is printed instead.
                            if (handler == null) {
                                System.out.println("public.sendMessage");
                            } else {
                                handler.sendMessage(message);
                            }
                        } else {
                            EventTracker tracker1 = EventTracker.this;
                            WorkerThread workerThread1 = tracker1.worker;
                            int delayMillis = DataAPI.getInstance().getUploadThresholdInterval();
                            Handler handler = workerThread1.handler;
                            if (handler == null) {
                                System.out.println("public.sendMessage");
                            } else {
                                handler.sendMessageDelayed(message, delayMillis);
                            }
                        }
                    }
                }
            }
        };
        // Adding under the tasks lock matches QueueDrainer, which removes under the same lock, so
        // tasks run in the order added.
        TaskQueue queue = TaskQueue.INSTANCE;
        synchronized (queue.tasks) {
            queue.tasks.addLast(run);
        }
    }

    public final class WorkerThread extends HandlerThread {
        public WorkerHandler handler;
        public WorkerThread() {
            super("work");
            start();
        }

        @Override
        public final void onLooperPrepared() {
            super.onLooperPrepared();
            // Runs on the new thread once its Looper exists, so handler is null before this point.
            this.handler = new WorkerHandler(getLooper());
        }

        public final class WorkerHandler extends Handler {
            public WorkerHandler(Looper looper) {
                super(looper);
            }

            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                // Only what 1 triggers uploadEvents, and it runs on the work thread.
                if (message.what == 1) {
                    EventTracker.this.db.uploadEvents();
                }
            }
        }
    }
}
