/*
 * A single shared UiEvent handler whose invoke ignores every event it gets.
 */
package app.obledex.knowledge

import ui.UiEvent

object NoOpConsumer : (UiEvent) -> Unit {
    override fun invoke(it: UiEvent) {
    }
}
