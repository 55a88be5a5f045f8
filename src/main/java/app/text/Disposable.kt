package app.text

/** Compose's effect result (dispose()) under the name app.lifecycle's handles implement. */
typealias Disposable = androidx.compose.runtime.DisposableEffectResult
