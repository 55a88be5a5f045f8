/*
 * No-argument Kotlin function that, when invoked, passes the install listener and the update's
 * download URL to ApkInstallListener.requestStoragePermission and then yields Unit. A small state
 * loop keyed on a string hash orders the steps: one case only advances the state, one makes the
 * call, and one returns.
 */
package app.playback;

import com.callalio.common.bean.AppUpdateInfo;

import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateDownloadTask extends Lambda implements Function0 {

    public final AppUpdateInfo info;
    public final ApkInstallListener updater;

    public UpdateDownloadTask(ApkInstallListener apkInstallListener, AppUpdateInfo appUpdateInfo) {
        super(0);
        this.updater = apkInstallListener;
        this.info = appUpdateInfo;
    }

    @Override
    public final Object invoke() {
        // Control flow is driven by string hash states.
        String str = "\u06d6\u06e2\u06e1\u06eb\u06ec\u06df\u06eb\u06db\u06dc\u06e2\u06d7\u06d7\u06e7\u06df\u06d6\u06e8\u06e2\u06e2\u06df\u06e8\u06d8\u06d8\u06e6\u06e5\u06da\u06e8\u06da\u06ec\u06dc\u06e8\u06d8\u06da\u06e2\u06d8\u06e7\u06eb\u06dc\u06d8";
        while (true) {
            // The key is the state string's hashCode XORed with constants; unmatched keys loop
            // through default with str unchanged.
            switch ((((str.hashCode() ^ 705) ^ 223) ^ 987) ^ 620609972) {
                case -762520956:
                    str = "\u06d9\u06e5\u06d6\u06d8\u06e0\u06e5\u06d6\u06d8\u06df\u06e7\u06e1\u06d8\u06d8\u06e7\u06d6\u06d8\u06e8\u06e1\u06da\u06e1\u06e2\u06e1\u06d8\u06ec\u06d9\u06df\u06df\u06d6\u06e1\u06d8\u06e7\u06eb\u06d7\u06da\u06db\u06e6\u06d8\u06d6\u06ec\u06e5\u06eb\u06d7\u06db";
                    continue;
                case -596077589:
                    // The URL is read from info when invoke runs, not when the object is built, so
                    // info must be non-null at that point or the getter call throws.
                    ApkInstallListener.requestStoragePermission(this.updater, this.info.getDownloadUrl());
                    str = "\u06e8\u06e6\u06eb\u06da\u06d6\u06da\u06d6\u06d7\u06e0\u06df\u06ec\u06e5\u06d8\u06e4\u06d6\u06ec\u06d6\u06e6\u06e1\u06d8\u06e4\u06e2\u06d6\u06e2\u06df\u06d9\u06d7\u06e2\u06dc\u06e7\u06d6\u06d9\u06d6\u06e2\u06ec\u06e0\u06e7\u06eb\u06d6\u06d8\u06dc\u06e0\u06e7\u06e4\u06d7\u06e8\u06ec\u06e0\u06e2\u06e2\u06e5\u06d7\u06d8\u06e1\u06e2\u06d8";
                    continue;
                case 1253165276:
                    // Only exit; Function0 callers receive the Unit instance since the result is
                    // the side effect above.
                    return Unit.INSTANCE;
                default:
                    continue;
            }
        }
    }
}
