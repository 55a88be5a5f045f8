/*
 * Two-valued basket mode, NONE or CLEAN_BASKET, with no extra data.
 */
package app.option

enum class BasketMode {
    NONE,
    CLEAN_BASKET
}
