package Oooo00o

import androidx.compose.runtime.Composer
import material.LayoutGroups

/** The end of a compiled layout (material.LayoutGroups.endLayout) under the scrambled name the pieces call. */
object o00O00OO_2 {
    fun OooO00o(composer: Composer) = LayoutGroups.endLayout(composer)
}
