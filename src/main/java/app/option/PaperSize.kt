/*
 * Paper sizes with text labels; _8KH carries the label "8KH", which no Kotlin identifier can spell
 * directly.
 */
package app.option

enum class PaperSize(val label: String) {
    A4("A4"),
    A3H("A3H"),
    B4H("B4H"),
    _8KH("8KH")
}
