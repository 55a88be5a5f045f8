/*
 * Abstraction for reading the current locale list and for building locales from tags.
 */
package app.locale

interface LocaleProvider {
    fun getLocales(): LocaleSnapshot
    fun forLanguageTag(languageTag: String): PlatformLocale
}
