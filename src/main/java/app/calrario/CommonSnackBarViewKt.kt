/*
 * Wraps a no-argument callback so that calling the instance runs it.
 */
package app.calrario

class CommonSnackBarViewKt(private val callback: () -> Unit) {
    operator fun invoke() = callback()
}
