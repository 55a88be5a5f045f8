package app.ui.ext

import androidx.compose.ui.Modifier
import app.playback.noRippleClick

/** Clickable without the ripple indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = noRippleClick(onClick)
