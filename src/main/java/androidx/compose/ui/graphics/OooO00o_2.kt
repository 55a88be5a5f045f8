package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** Compose's graphicsLayer modifier under the scrambled name app.compose.util.ComposeUtils calls it by. */
object OooO00o_2 {
    /**
     * graphicsLayer with its defaults: bit n of [defaults] set leaves the n-th of Compose's parameters (scaleX, scaleY,
     * alpha, translationX, ... shape the 12th, clip the 13th) to its default.
     */
    fun OooO0O0(
        modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, translationX: Float, shape: Shape?, clip: Boolean,
        defaults: Int
    ): Modifier {
        fun given(index: Int) = (defaults and (1 shl index)) == 0
        return modifier.graphicsLayer(
            scaleX = if (given(0)) scaleX else 1f,
            scaleY = if (given(1)) scaleY else 1f,
            alpha = if (given(2)) alpha else 1f,
            translationX = if (given(3)) translationX else 0f,
            shape = if (given(11) && shape != null) shape else RectangleShape,
            clip = given(12) && clip
        )
    }
}
