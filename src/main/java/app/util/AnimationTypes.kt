package app.util

/** Compose's animation vector and its vectorized spec, under the names AnimationValueUtils uses. */
typealias AnimationVector = androidx.compose.animation.core.AnimationVector
typealias AnimationSpec<V> = androidx.compose.animation.core.VectorizedAnimationSpec<V>
