/*
 * Wraps a download request as a zero-argument Kotlin function: the constructor captures a listener
 * and an update record, and invoke runs a state loop in which one case calls the listener's static
 * storage-permission request with the record's download URL and another returns Unit.
 */
package app.playback;

import com.callalio.common.bean.AppUpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppUpdateDownloadAction extends Lambda implements Function0 {
    public final ApkInstallListener $downloader;
    public final AppUpdateInfo $updateInfo;

    /**
     * super(0) gives the Lambda base an arity of zero, matching Function0; both arguments are
     * stored as given, with no null check.
     */
    public AppUpdateDownloadAction(ApkInstallListener apkInstallListener, AppUpdateInfo appUpdateInfo) {
        super(0);
        this.$downloader = apkInstallListener;
        this.$updateInfo = appUpdateInfo;
    }

    @Override
    public final Object invoke() {
        // The next step is picked by the hash code of the current state string.
        String state = "\u06d7\u06e2\u06df\u06d9\u06e5\u06e7\u06d8\u06d7\u06d7\u06df\u06e5\u06ec\u06e5\u06e7\u06e8\u06df\u06db\u06ec\u06e8\u06d8\u06d7\u06e2\u06dc\u06d8\u06e6\u06da\u06e1\u06e6\u06e1\u06db\u06df\u06e0\u06d6\u06d8\u06d7\u06e7\u06e8\u06e7\u06da\u06df\u06e4\u06e2\u06e8\u06da\u06df\u06da";
        while (true) {
            // The key is the state's hash code passed through four fixed XORs; each case either
            // sets a new state and loops or returns, and default loops again with the state
            // unchanged.
            switch ((((state.hashCode() ^ 0x27e) ^ 0x38) ^ 0x320) ^ 0xc283bc9) {
                case -1178378044:
                    state = "\u06e1\u06eb\u06e5\u06d8\u06e1\u06d8\u06e7\u06d8\u06eb\u06e2\u06ec\u06e7\u06e4\u06e8\u06e1\u06e1\u06ec\u06e6\u06db\u06dc\u06dc\u06e1\u06d8\u06e0\u06ec\u06e5\u06d8\u06d7\u06e6\u06dc\u06df\u06d9\u06e8\u06e8\u06e6\u06e8\u06d8\u06e1\u06d6\u06d6\u06d8\u06e2\u06d8\u06e4\u06da\u06dc\u06df\u06d9\u06d9\u06e1\u06d8\u06d7\u06eb\u06e0";
                    continue;
                case -975838741:
                    // The URL is read from the record when invoke runs, not when the action is
                    // built, and the listener itself is passed as the static method's first
                    // argument.
                    ApkInstallListener.requestStoragePermission(this.$downloader, this.$updateInfo.getDownloadUrl());
                    state = "\u06e8\u06e5\u06da\u06e4\u06e5\u06da\u06df\u06e7\u06df\u06d8\u06e5\u06e7\u06da\u06e5\u06e5\u06d8\u06e2\u06d9\u06e6\u06d7\u06e2\u06e5\u06d6\u06db\u06e2\u06e7\u06db\u06e6\u06d8\u06e1\u06e2\u06db\u06eb\u06ec\u06e1\u06d8\u06db\u06df\u06db\u06e5\u06d7\u06e8\u06d9\u06d9\u06e4";
                    continue;
                case -339058079:
                    return Unit.INSTANCE;
                default:
                    continue;
            }
        }
    }
}
