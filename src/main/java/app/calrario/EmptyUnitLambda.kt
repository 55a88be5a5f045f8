/*
 * Singleton whose invoke does nothing, for use as a no-op callback.
 */
package app.calrario

object EmptyUnitLambda {
    operator fun invoke() {
    }
}
