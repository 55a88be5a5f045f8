package OoooOOo

/** FocusManager under the name the first commit's files import it by. */
typealias oO0OOo0o = androidx.compose.ui.focus.FocusManager
