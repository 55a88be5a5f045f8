package androidx.compose.ui.platform

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A tab row's indicator placed under the pager's current page (the pager tab indicator offset). */
object o00OO000_2 {
    @OptIn(ExperimentalFoundationApi::class)
    fun OooO0O0(pagerState: PagerState, tabPositions: List<TabPosition>): Modifier = Modifier.composed {
        val position = tabPositions.getOrNull(pagerState.currentPage) ?: return@composed Modifier
        Modifier.fillMaxWidth().wrapContentSize(Alignment.BottomStart).offset(x = position.left).width(position.width)
    }
}
