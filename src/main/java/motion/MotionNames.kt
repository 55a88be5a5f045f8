package motion

/** A size in dp (Compose's Dp), as app.compose.util.ComposeUtils' resolveDp names it. */
typealias DpValue = androidx.compose.ui.unit.Dp

/** The keys of a SpecProvider's motion specs. */
enum class MotionKeys {
    DEFAULT
}

/**
 * A source of motion specs by key, each interpolating between a start and an end value, as
 * app.compose.util.ComposeUtils' resolveDp reads it. No library the build has names this type.
 */
interface SpecProvider {
    operator fun get(key: MotionKeys): Spec

    fun interface Spec {
        fun interpolate(start: Any, end: Any): Any
    }
}
