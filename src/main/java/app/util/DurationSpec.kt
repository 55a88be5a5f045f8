/*
 * Extends the vectorized animation spec with a fixed duration and delay in milliseconds, which
 * AnimationUtils adds together and converts to nanoseconds.
 */
package app.util

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec as AnimationSpec

interface DurationSpec<V : AnimationVector> : AnimationSpec<V> {

    fun getDurationMillis(): Int
    fun getDelayMillis(): Int
}
