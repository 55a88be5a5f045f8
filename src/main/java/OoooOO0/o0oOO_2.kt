package OoooOO0

import androidx.compose.ui.Modifier

/** Compose's empty Modifier under the scrambled name the compiled pieces start their modifiers from. */
object o0oOO_2 {
    object OooO00o_2 {
        val OooOO0: Modifier = Modifier
    }
}
