/*
 * Does nothing when invoked, so any no-argument callback slot can hold it.
 */
package app.obledex.knowledge

import kotlin.jvm.functions.Function0

object BlankCallback : Function0<Unit> {
    override fun invoke() {
    }
}
