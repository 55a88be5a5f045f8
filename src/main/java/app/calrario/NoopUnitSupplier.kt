/*
 * A shared function object whose invocation does nothing and returns Unit.
 */
package app.calrario

object NoopUnitSupplier : () -> Unit {
    override fun invoke() = Unit
}
