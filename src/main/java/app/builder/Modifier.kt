package app.builder

import androidx.compose.ui.Alignment

/**
 * Compose's Modifier under the scrambled name the compiled pieces take it by: a type over Compose's own, as a Java
 * line declares values of it. Its companion is Compose's empty modifier, which that line names [FillMaxWidthPadding]
 * and Kotlin lines name `Modifier` or `Modifier.Companion`.
 */
interface Modifier : androidx.compose.ui.Modifier {
    companion object FillMaxWidthPadding : Modifier, androidx.compose.ui.Modifier by androidx.compose.ui.Modifier {
        val Companion: Modifier get() = this
    }
}

/** Compose's [modifier] as a [Modifier] (what the PaddingAndDimens padding calls give). */
data class ModifierOf(val modifier: androidx.compose.ui.Modifier) : Modifier, androidx.compose.ui.Modifier by modifier

/** The empty modifier under the name the photo list's loading row imports. */
typealias FillMaxWidthPadding = Modifier.FillMaxWidthPadding

/** Compose's centre alignment under the name the photo list's loading row takes it by. */
object CenterAlignment {
    val center = Alignment.Center
}
