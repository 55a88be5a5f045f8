package modifiers

import androidx.compose.ui.Modifier
import utils.onTap as tap

/** A tap on the element (utils' onTap). */
fun Modifier.onTap(onTap: () -> Unit): Modifier = tap(onTap)
