package OooOoo0

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

/** The pager's state under the scrambled name the entrance-exam pieces take it by. */
@OptIn(ExperimentalFoundationApi::class)
typealias o00OO0O0_2 = PagerState

/** The pager scrolled (animated) to [page]. */
@OptIn(ExperimentalFoundationApi::class)
suspend fun o00OO0O0_2.OooO0oO(page: Int) = animateScrollToPage(page)
