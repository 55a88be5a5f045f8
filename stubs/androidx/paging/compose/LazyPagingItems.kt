// Stand-in for AndroidX Paging Compose (androidx.paging.compose), which this build cannot get from
// a registry. The items a pager has loaded, as Compose state; reading the last one asks for the
// next page.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LazyPagingItems<T : Any> internal constructor(private val scope: CoroutineScope) {
    internal var data by mutableStateOf<PagingData<T>?>(null)
    private var asked: PagingData<T>? = null

    val itemCount: Int get() = data?.items?.size ?: 0

    /**
     * Never reports an error or a loading append, unlike Paging Compose.
     */
    val loadState: CombinedLoadStates
        get() = CombinedLoadStates(if (data == null) LoadState.Loading else LoadState.NotLoading(false), LoadState.NotLoading(false))

    operator fun get(index: Int): T? {
        val current = data ?: return null
        // Paging Compose asks for more within prefetchDistance; here only reading the last item
        // asks for the next page, once per snapshot.
        if (index == current.items.size - 1 && asked !== current) {
            asked = current
            scope.launch { current.loadNext() }
        }
        return current.items[index]
    }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val scope = rememberCoroutineScope()
    val items = remember(this) { LazyPagingItems<T>(scope) }
    LaunchedEffect(items) { collect { items.data = it } }
    return items
}

fun <T : Any> LazyListScope.items(items: LazyPagingItems<T>, itemContent: @Composable LazyItemScope.(value: T?) -> Unit) {
    items(items.itemCount) { index -> itemContent(items[index]) }
}
