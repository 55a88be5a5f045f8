/*
 * Minimal locale abstraction that only reports a language tag string.
 */
package app.locale

interface PlatformLocale {
    fun languageTag(): String
}
