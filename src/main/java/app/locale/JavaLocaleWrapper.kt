/*
 * Adapts a java.util.Locale to PlatformLocale and reports its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

class JavaLocaleWrapper(private val locale: Locale) : PlatformLocale {
    val javaLocale: Locale
        get() = locale

    override fun languageTag(): String = locale.toLanguageTag()
}
