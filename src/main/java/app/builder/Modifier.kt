package app.builder

/** Compose's empty Modifier under the name the compiled rows take it by, with its companion as they name it. */
object Modifier : androidx.compose.ui.Modifier by androidx.compose.ui.Modifier {
    val Companion: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
