package app.compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Whether the system would explain a permission again (the user refused it without "don't ask again"). */
public final class PermissionHelper {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
