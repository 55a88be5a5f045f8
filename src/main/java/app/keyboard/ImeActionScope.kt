package app.keyboard

/** KeyboardActionScope under the name its callers import it by. */
typealias ImeActionScope = androidx.compose.foundation.text.KeyboardActionScope
