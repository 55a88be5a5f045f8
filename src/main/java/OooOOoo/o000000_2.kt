package OooOOoo

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** Compose's easing curves under the scrambled name a pager's scroll animation takes. */
object o000000_2 {
    val OooO00o_5: Easing = FastOutSlowInEasing
}
