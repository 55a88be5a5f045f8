package OoooOO0

import androidx.compose.ui.Alignment

/** Compose's alignments under the scrambled names the famous schools' tab indicator takes one by: the bottom of the tab. */
object o00OOO00_2 {
    object OooO00o_2 {
        val OooOOOO: Alignment = Alignment.BottomCenter
    }
}
