package OoooOO0

import androidx.compose.ui.Alignment

/** Compose's alignments under the scrambled names the famous schools' tab indicator takes one by: the bottom of the tab. */
object o00OOO00_2 {
    object OooO00o_2 {
        val OooOOOO: Alignment = Alignment.BottomCenter

        /** The middle of a box (the entrance-exam filter tab's label). */
        val OooO0o: Alignment = Alignment.Center

        /** A row's children centred top to bottom (the training's count button). */
        val OooOO0o: Alignment.Vertical = Alignment.CenterVertically
    }
}
