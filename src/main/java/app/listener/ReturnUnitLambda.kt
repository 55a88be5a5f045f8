/*
 * A shared no-op callback for any parameter typed () -> Unit.
 */
package app.listener

internal object ReturnUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
