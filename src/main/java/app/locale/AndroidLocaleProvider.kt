/*
 * Supplies the system locale list as a LocaleSnapshot of LocaleItem wrappers and builds single
 * locales from language tags. The snapshot is cached and rebuilt only when LocaleList.getDefault
 * returns a different instance, checked by reference. The lock keeps both cache fields consistent
 * with each other.
 */
package app.locale

import android.os.LocaleList
import app.sync.CacheLock
import java.util.Locale

class AndroidLocaleProvider : LocaleProvider {
    private val cacheLock = CacheLock()
    private var cachedLocaleList: LocaleList? = null
    private var cachedLocales: LocaleSnapshot? = null

    override fun getLocales(): LocaleSnapshot {
        // Read outside the lock, so only the comparison and the rebuild are guarded.
        val systemLocales = LocaleList.getDefault()
        synchronized(cacheLock) {
            // 仅在系统语言列表实例变化时重建缓存
            if (cachedLocales == null || systemLocales !== cachedLocaleList) {
                val locales = (0 until systemLocales.size()).map { index ->
                    LocaleItem(JavaLocaleWrapper(systemLocales.get(index)))
                }
                val snapshot = LocaleSnapshot(locales)
                cachedLocaleList = systemLocales
                cachedLocales = snapshot
                return snapshot
            }
            return cachedLocales!!
        }
    }

    override fun forLanguageTag(languageTag: String): PlatformLocale {
        return JavaLocaleWrapper(Locale.forLanguageTag(languageTag))
    }
}
