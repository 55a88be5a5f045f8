package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat's permission check under the name the permission scan calls. */
public final class PermissionUtil {
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
