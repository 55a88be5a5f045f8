package teldetix.home

import androidx.compose.foundation.lazy.grid.GridItemSpan as o000O0O0_2
import OooOoO.oo0oOO0_2

/**
 * Every item gets the same span of 3, whatever its content.
 */
internal object TeldeTixItemSpan : (oo0oOO0_2) -> o000O0O0_2 {
    override fun invoke(item: oo0oOO0_2) = o000O0O0_2(3)
}
