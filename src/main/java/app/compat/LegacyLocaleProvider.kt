package app.compat

import app.locale.JavaLocaleWrapper
import app.locale.LocaleItem
import app.locale.LocaleProvider
import app.locale.LocaleSnapshot
import app.locale.PlatformLocale
import java.util.Locale

/** LocaleManager's provider before API 24, which has no LocaleList: the one default locale. */
class LegacyLocaleProvider : LocaleProvider {
    override fun getLocales(): LocaleSnapshot = LocaleSnapshot(listOf(LocaleItem(JavaLocaleWrapper(Locale.getDefault()))))

    override fun forLanguageTag(languageTag: String): PlatformLocale = JavaLocaleWrapper(Locale.forLanguageTag(languageTag))
}
