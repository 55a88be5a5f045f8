package oo000o

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import composables.Composables

/** Compose's painterResource under the scrambled name the count button calls, in its composer. */
object OooO0o_2 {
    fun OooO00o(id: Int, composer: Composer) = Composables.call(composer, 0) { painterResource(id) }
}
