package app.paper.callback;

import androidx.core.app.ActivityCompat;

import com.callalio.paper.activity.DownloadSettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Agreeing to the storage notice asks for storage (request code 1, which goes on with the download). */
public final class DownloadPermissionListener implements Function0<Unit> {
    private final DownloadSettingsActivity activity;

    public DownloadPermissionListener(DownloadSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        return Unit.INSTANCE;
    }
}
