/*
 * Defines three states: on, off, and an indeterminate in-between value.
 */
package app.state

enum class TriState {
    On, Off, Indeterminate
}
