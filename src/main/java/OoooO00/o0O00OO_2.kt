package OoooO00

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

/** Compose's composableLambda (a composable lambda remembered in [composer]) under the scrambled name the filter tabs call. */
object o0O00OO_2 {
    fun OooO00o(composer: Composer, key: Int, block: Any) = composableLambda(composer, key, true, block)
}
