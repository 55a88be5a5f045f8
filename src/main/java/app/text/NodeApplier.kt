package app.text

/** The applier of a composition of layout nodes (Compose's Applier), as the compiled filter rows check it. */
typealias NodeApplier = androidx.compose.runtime.Applier<*>
