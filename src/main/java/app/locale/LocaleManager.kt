/*
 * Picks the locale provider once: AndroidLocaleProvider on API 24 and above, LegacyLocaleProvider
 * below that.
 */
package app.locale

import android.os.Build
import app.compat.LegacyLocaleProvider

object LocaleManager {
    val localeProvider: LocaleProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        AndroidLocaleProvider()
    } else {
        LegacyLocaleProvider()
    }
}
