package app.main;

import androidx.lifecycle.Observer;

/** MainActivity's observer of the reply to an uploaded log line: the reply has nothing to show. */
public final class DownloadConsumer {
    public static final Observer<Object> downloadCancel = reply -> {
    };
}
