/*
 * Static pass-throughs to AppOpsManager and Context, so callers reach app-op checks and system
 * services through one class.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsCompat {
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static int noteProxyOp(AppOpsManager appOps, String op, String proxiedPackageName) {
        return appOps.noteProxyOp(op, proxiedPackageName);
    }

    /**
     * Unlike noteProxyOp, this AppOpsManager variant reports a failed check through its returned
     * mode rather than by throwing.
     */
    public static int noteProxyOpNoThrow(AppOpsManager appOps, String op, String proxiedPackageName) {
        return appOps.noteProxyOpNoThrow(op, proxiedPackageName);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
