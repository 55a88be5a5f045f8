package runtime

/** Compose's provided composition local under the scrambled name pipeline.ContentAlpha declares. */
typealias ProvidableLocal<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>

object CompositionLocals {
    fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableLocal<T> =
        androidx.compose.runtime.staticCompositionLocalOf(defaultFactory)
}
