/*
 * A shared function object whose invocation does nothing and returns Unit.
 */
package app.calrario

object NoopUnitSupplierAlt : () -> Unit {
    override fun invoke() {}
}
