package permission

import android.content.Context
import androidx.core.content.ContextCompat

/** ContextCompat's permission check under the name the storage-permission taps call: 0 when granted. */
object PermissionChecker {
    @JvmStatic
    fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
