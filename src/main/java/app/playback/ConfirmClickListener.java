package app.playback;

import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The confirm button of the storage permission dialog: asks for the permission, then downloads. */
public final class ConfirmClickListener implements Function0<Unit> {
    public final ApkInstallListener listener;
    public final String url;

    public ConfirmClickListener(ApkInstallListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public Unit invoke() {
        new RxPermissions(listener.activity).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new GuideCallback(listener, url));
        return Unit.INSTANCE;
    }
}
