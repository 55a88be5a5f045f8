/*
 * Supplies a fixed placeholder list for LazyColumn while results load.
 */
package paper.ui.photozujuan

import androidx.compose.foundation.lazy.LazyListScope

// 加载中显示的 10 个占位条目
internal val LoadingPlaceholderList: LazyListScope.() -> Unit = {
    repeat(10) {
        // Each of the ten repetitions adds its own lazy item.
        item {
            LoadingPlaceholderListLayout()
        }
    }
}
