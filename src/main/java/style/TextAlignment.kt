package style

import androidx.compose.ui.text.style.TextAlign

/** Compose's TextAlign by its value (1 left, 2 right, 3 centre, 4 justify, 5 start, 6 end), as compiled code builds it. */
fun TextAlignment(value: Int): TextAlign = TextAlign.values()[value - 1]
