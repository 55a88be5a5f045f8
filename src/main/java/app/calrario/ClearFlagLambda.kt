package app.calrario

import Oooo0O0.o00O00_2

class ClearFlagLambda(
    private val flag: o00O00_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Sets the flag to false, whatever its current value.
        flag.value = false
    }
}
