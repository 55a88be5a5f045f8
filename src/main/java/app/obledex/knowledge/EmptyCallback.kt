/*
 * Has an empty body, so invoking it takes no action and changes no state.
 */
package app.obledex.knowledge

import kotlin.jvm.functions.Function0

object EmptyCallback : Function0<Unit> {
    override fun invoke() {
    }
}
