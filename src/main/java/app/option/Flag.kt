/*
 * Two-valued NO/YES flag; by declared order NO has ordinal 0.
 */
package app.option

enum class Flag {
    NO,
    YES
}
