package app.text

import androidx.compose.runtime.compositionLocalOf as composeCompositionLocalOf

/** Compose's CompositionLocal and compositionLocalOf under the names app.holder's Singletons imports. */
typealias CompositionLocal<T> = androidx.compose.runtime.CompositionLocal<T>

fun <T> compositionLocalOf(defaultFactory: () -> T): androidx.compose.runtime.ProvidableCompositionLocal<T> =
    composeCompositionLocalOf(defaultFactory = defaultFactory)
