package app.keyboard

/** KeyboardActionScope under the name the first commit's files import it by. */
typealias ImeActionScope = androidx.compose.foundation.text.KeyboardActionScope
