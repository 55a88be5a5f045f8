/*
 * Builds the header item of a lazy list: a centred Box that reports its layout coordinates into
 * state and holds ActionButtons wired to three callbacks, the page size and the title.
 */
package app.ixrerix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

internal class QuestionHeaderContent(
    private val state: MutableState<LayoutCoordinates?>,
    private val selectedIndex: Int?,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val onThird: () -> Unit,
    private val pageSize: Int,
    private val title: String,
    private val paddingStart: Int,
    private val paddingEnd: Int
) {
    @Composable
    fun LazyItemScope.renderHeader() {
        // remember keyed on state keeps one callback across recompositions and makes a new one
        // only when a different state is passed.
        val callback = remember(state) { LayoutCoordinatesAction(state) }
        Box(
            modifier = Modifier.onGloballyPositioned(callback),
            contentAlignment = Alignment.Center
        ) {
            // selectedIndex goes to ActionButtons as subjectId, with null becoming 0.
            ActionButtons(
                regenerateCallBack = onFirst,
                downloadCallback = onSecond,
                addAllToBasket = onThird,
                pageSize = pageSize,
                title = title,
                subjectId = selectedIndex ?: 0
            )
        }
    }
}
