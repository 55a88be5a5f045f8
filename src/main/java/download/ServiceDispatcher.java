package download;

import util.DownloadProperties;

public final class ServiceDispatcher implements CaptchaDragListener{
    public final CaptchaDragListener engine;

    public ServiceDispatcher() {
        // Use the shared in-process service or the separate-process one, per configuration
        engine = DownloadProperties.InstanceHolder.INSTANCE.nonSeparateProcess ? new PendingTaskQueue() : new SeparateProcessDispatcher();
    }

    /**
     * The engine is chosen once, when INSTANCE is created, so a later change to nonSeparateProcess
     * has no effect on it.
     */
    public static final class InstanceHolder {
        public static final ServiceDispatcher INSTANCE = new ServiceDispatcher();
    }

}
