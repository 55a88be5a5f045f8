package app.text

/** Compose's Composer under the name the entrance-exam pieces take it by. */
typealias Composer = androidx.compose.runtime.Composer
