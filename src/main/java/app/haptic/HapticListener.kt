/*
 * Single-method callback that fires one haptic feedback pulse on demand.
 */
package app.haptic

fun interface HapticListener {
    fun performHaptic()
}
