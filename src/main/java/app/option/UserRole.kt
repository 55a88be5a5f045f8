/*
 * User roles, each with a label string matching its constant name.
 */
package app.option

enum class UserRole(val label: String) {
    NORMAL("NORMAL"),
    TEACHER("TEACHER"),
    STUDENT("STUDENT")
}
