/*
 * Callback that asks the given factory to show page 1 on each call.
 */
package app.calrario

class ShowPageAction(
    private val factory: ColorFactory
) : () -> Unit {
    override fun invoke() {
        factory.showPage(1)
    }
}
