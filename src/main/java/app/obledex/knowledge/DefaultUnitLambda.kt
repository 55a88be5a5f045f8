/*
 * A shared no-op Function0 whose invoke does nothing and returns Unit.
 */
package app.obledex.knowledge

object DefaultUnitLambda: Function0<Unit> {
    override fun invoke() {
    }
}
