package app.calrario

import Oooo0O0.o00O00_2

class ToggleFlagLambda(
    private val flag: o00O00_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Each call inverts the flag, so two calls restore it.
        flag.value = !flag.value
    }
}
