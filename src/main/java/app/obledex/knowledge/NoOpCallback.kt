/*
 * Invoking this shared object does nothing; it holds no fields or state.
 */
package app.obledex.knowledge

import kotlin.jvm.functions.Function0

object NoOpCallback : Function0<Unit> {
    override fun invoke() {
    }
}
