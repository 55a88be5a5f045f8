package app.util

/** The chapter panel's subtitle: the textbook's version and the textbook, those that are known. */
object TitleFormatter {
    fun format(versionName: String, textBookName: String) = listOf(versionName, textBookName).filter { it.isNotEmpty() }.joinToString(" ")
}
