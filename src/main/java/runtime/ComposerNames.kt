package runtime

// Compose's runtime types, as app.compose.util.ComposeUtils names them.

typealias UiComposer = androidx.compose.runtime.Composer

typealias NodeApplier<N> = androidx.compose.runtime.Applier<N>

typealias ParentContext = androidx.compose.runtime.CompositionContext

typealias RecomposeHandle = androidx.compose.runtime.RecomposeScope
