package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** androidx's ContextCompat permission check under the name the answer sheet list calls. */
object PermissionUtil {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
