package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** Whether a permission is granted (ContextCompat.checkSelfPermission), as the scan list asks. */
object PermissionStatus {
    @JvmStatic
    fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
