/*
 * Service client bound to the separate-process download service. Its nested ProcessStub receives
 * register calls over IPC and hands each callback to the shared ColumnItemAdapter instance through
 * receive.
 */
package download;

import android.os.RemoteException;

import com.liulishuo.filedownloader.services.FileDownloadService;

import ipc.StatisticEntry;
import ipc.IpcCallback;

import message.ColumnTitleMapper;
import message.ColumnItemAdapter;

import connection.BaseServiceClient;

public final class SeparateProcessDispatcher extends BaseServiceClient<SeparateProcessDispatcher.ProcessStub,StatisticEntry>{

    public SeparateProcessDispatcher() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    public static final class ProcessStub extends IpcCallback.Stub {
        @Override
        public void register(final ColumnTitleMapper callback) throws RemoteException {
            ColumnItemAdapter.InstanceHolder.INSTANCE.receive(callback);
        }
    }
}
