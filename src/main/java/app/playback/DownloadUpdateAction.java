/*
 * Wraps a no-argument update action for an ApkInstallListener. When invoked, it passes the
 * update's download URL to the listener's storage-permission request and returns Unit. A loop
 * hashes a state string and switches on the result to pick each step, until it reaches the case
 * that returns.
 */
package app.playback;

import com.callalio.common.bean.AppUpdateInfo;

import kotlin.Unit;

public final class DownloadUpdateAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ApkInstallListener owner;
    public final AppUpdateInfo updateInfo;

    public DownloadUpdateAction(ApkInstallListener owner, AppUpdateInfo info) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.updateInfo = info;
    }

    @Override
    public final Object invoke() {
        // Control flow is driven by the hash of the current state string.
        String str = "\u06e8\u06e7\u06dc\u06d6\u06e2\u06d8\u06dc\u06d9\u06d8\u06db\u06da\u06df\u06e7\u06ec\u06d6\u06d7\u06dc\u06e4\u06e2\u06df\u06da\u06e6\u06d8\u06da\u06e7\u06e2\u06e0\u06e2\u06e0\u06e1\u06df\u06d8\u06e4";
        while (true) {
            // Each pass re-hashes str and XORs it with fixed constants. A matching case either
            // changes str to select the next pass or returns.
            switch (str.hashCode() ^ 0x189 ^ 0xd3 ^ 0x55 ^ 0xff635be0) {
                case -1201553233:
                    str = "\u06e6\u06e1\u06e7\u06d7\u06e1\u06e7\u06e8\u06e1\u06d6\u06d7\u06e1\u06e7\u06d8\u06dc\u06e4\u06d6\u06eb\u06e2\u06da\u06e5\u06e4\u06db\u06e2\u06e5\u06e1\u06e0\u06e0\u06e5\u06d8\u06e8\u06e8\u06dc\u06dc\u06e5\u06d8\u06d8\u06e1\u06e1\u06db\u06d7\u06e8\u06e8\u06e5\u06e5\u06da\u06d9\u06d8\u06e1\u06d8\u06d6\u06da\u06d7\u06e1\u06d9\u06ec\u06e2\u06d9\u06d6";
                    break;
                case -413869077:
                    return Unit.INSTANCE;
                case 873103153:
                    // The URL is read from updateInfo when invoke runs, not when the object is
                    // built, and is handed with owner to the static permission request.
                    ApkInstallListener.requestStoragePermission(this.owner, this.updateInfo.getDownloadUrl());
                    str = "\u06df\u06e5\u06e1\u06e0\u06e2\u06e5\u06d8\u06e6\u06e1\u06e7\u06e1\u06e4\u06e5\u06dc\u06e8\u06e6\u06e4\u06dc\u06e6\u06d8\u06d6\u06e5\u06e5\u06d6\u06e4\u06d6\u06d7\u06db\u06e4\u06e2\u06e1\u06d8\u06d7\u06d9\u06e8\u06d8\u06dc\u06e4\u06ec\u06e7\u06eb\u06e1\u06d8\u06e0\u06d8\u06df\u06e8\u06e6\u06df\u06e6\u06d6\u06df\u06da\u06df\u06d8\u06d8\u06d8\u06e6\u06e8";
                    break;
                default:
                    break;
            }
        }
    }
}
