package app.question.ui

import OoooOo0.o0_2

/**
 * No-op callback; the o0_2 argument is ignored.
 */
object LongValueAction : (o0_2) -> Unit {
    override fun invoke(it: o0_2) {
    }
}
