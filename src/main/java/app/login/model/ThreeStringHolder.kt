/*
 * Holds three independent nullable strings; any combination of them may be null.
 */
package app.login.model

class ThreeStringHolder(

    val first: String?,
    val second: String?,
    val third: String?
) {
}
