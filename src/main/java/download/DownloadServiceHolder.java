/*
 * Process-wide EventPool singleton, created lazily when the nested holder class first loads.
 */
package download;

import event.EventPool;

public final class DownloadServiceHolder extends EventPool {

    public static final class InstanceHolder {
        public static final DownloadServiceHolder INSTANCE = new DownloadServiceHolder();
    }
}
