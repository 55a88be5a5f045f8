/*
 * Samples an animation spec at the end of its own duration, which gives the value the animation
 * settles on.
 */
package app.util

object AnimationValueUtils {

    fun <V : AnimationVector> getAnimationValue(
        spec: AnimationSpec<V>, initialValue: V, targetValue: V, initVel: V
    ): V {
        val play = spec.getDurationNanos(initialValue, targetValue, initVel)
        return spec.getValueFromNanos(play, initialValue, targetValue, initVel)
    }


}
