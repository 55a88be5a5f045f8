package app.builder

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.staticCompositionLocalOf

/** The list state a folder's page hands its paper list; none is provided, and the list keeps its own. */
val FolderListState = staticCompositionLocalOf<LazyListState?> { null }
