package app.playback;

import android.app.Activity;

/** PermissionChecker.hasPermissions under the name the update download's storage check calls. */
public final class PermissionUtils {
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        return PermissionChecker.hasPermissions(activity, permissions);
    }
}
