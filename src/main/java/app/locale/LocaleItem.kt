/*
 * Locale entry whose equality, hash and string form all come from the wrapped locale's language
 * tag.
 */
package app.locale

class LocaleItem(val platformLocale: PlatformLocale) {
    val languageTag: String
        get() = platformLocale.languageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleItem) return false
        // Items with the same tag are equal even when they wrap different locale objects.
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag
}
