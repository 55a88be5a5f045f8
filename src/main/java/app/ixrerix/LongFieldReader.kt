package app.ixrerix

import OoooOo0.o0_2

object LongFieldReader : (o0_2) -> Unit {
    /**
     * Ignores its argument, so calling it has no effect.
     */
    override fun invoke(coordinateParser: o0_2) {

    }
}
