/*
 * Invocation returns at once with no effect and no state touched.
 */
package app.obledex.knowledge

import kotlin.jvm.functions.Function0

object SkipCallback : Function0<Unit> {
    override fun invoke() {
    }
}
