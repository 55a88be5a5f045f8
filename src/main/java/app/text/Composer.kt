package app.text

/** Compose's Composer under the name the entrance-exam pieces take it by. */
typealias Composer = androidx.compose.runtime.Composer

/** Compose's node applier under the name the compiled rows check the composer's applier against. */
typealias ComposerNode = androidx.compose.runtime.Applier<*>
