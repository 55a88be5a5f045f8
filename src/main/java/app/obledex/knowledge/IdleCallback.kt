/*
 * A stateless no-argument callback whose invocation returns immediately without any side effect.
 */
package app.obledex.knowledge

import kotlin.jvm.functions.Function0

object IdleCallback : Function0<Unit> {
    override fun invoke() {
    }
}
