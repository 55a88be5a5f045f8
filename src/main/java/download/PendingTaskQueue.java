/*
 * Holds tasks submitted before the download service connects and runs them once it does. After
 * that it publishes a ServiceConnectedEvent on the shared DownloadServiceHolder pool.
 */
package download;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;

import connection.DownloadServiceConnection;

import event.ServiceConnectedEvent;

public final class PendingTaskQueue implements CaptchaDragListener, DownloadServiceConnection.ConnectionListener {

    public static final Class<?> SERVICE_CLASS = FileDownloadService.SharedMainProcessService.class;

    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    @Override
    public void onConnected(DownloadServiceConnection service) {
        // Run the tasks queued while the service was not connected
        final List<Runnable> runnableList = (List<Runnable>) pendingTasks.clone();

        // Runs from a snapshot and clears the list first. Tasks that enqueue more work therefore
        // cause no ConcurrentModificationException, and the new work stays in pendingTasks.
        pendingTasks.clear();

        for (Runnable runnable : runnableList) {
            runnable.run();
        }

        final ServiceConnectedEvent handle = new ServiceConnectedEvent();
        DownloadServiceHolder.InstanceHolder.INSTANCE.publish(handle);
    }
}
