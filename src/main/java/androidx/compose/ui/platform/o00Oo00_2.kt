package androidx.compose.ui.platform

/** SoftwareKeyboardController under the name the first commit's files import it by. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
typealias o00Oo00_2 = androidx.compose.ui.platform.SoftwareKeyboardController
