package o0O0oO0o

import kotlin.math.roundToInt

/** Kotlin's MathKt under the scrambled name the compiled pieces import. */
object o000oOoO_2 {
    fun OooOo0(value: Float): Int = value.roundToInt()
}
