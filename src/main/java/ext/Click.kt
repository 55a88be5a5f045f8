package ext

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** The element taps call [onClick]. */
fun Modifier.withClick(onClick: () -> Unit) = clickable(onClick = onClick)
