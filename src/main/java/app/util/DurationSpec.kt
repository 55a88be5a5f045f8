package app.util

interface DurationSpec<V : AnimationVector> : AnimationSpec<V> {

    /**
     * Both values are in milliseconds, and the delay is reported separately.
     */
    fun getDurationMillis(): Int
    fun getDelayMillis(): Int
}
