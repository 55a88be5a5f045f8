/*
 * Names the two horizontal layout directions, left-to-right and right-to-left.
 */
package ui.layout.unit

enum class LayoutDirection {
    Ltr,
    Rtl
}
