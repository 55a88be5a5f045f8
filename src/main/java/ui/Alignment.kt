package ui

/** Compose's alignments under the names the compiled entrance-exam pieces take them by. */
object Alignment {
    object Companion {
        val Start = androidx.compose.ui.Alignment.Start
        val TopStart = androidx.compose.ui.Alignment.TopStart
        val Center = androidx.compose.ui.Alignment.Center
    }
}
