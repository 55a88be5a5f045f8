package permcheck

import android.content.Context
import androidx.core.content.ContextCompat

/** A permission's grant state (0 granted), as the home tab checks it. */
object PermissionHelper {
    @JvmStatic
    fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
