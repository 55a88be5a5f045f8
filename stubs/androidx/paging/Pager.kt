// Stand-in for AndroidX Paging (androidx.paging), which this build cannot get from a registry.
// Collecting [flow] creates a source and loads the first page; PagingData.loadNext loads the next
// page, and an invalidated source is replaced by a new one that starts from its refresh key.
package androidx.paging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = flow {
        var refreshKey = initialKey
        while (true) {
            val source = pagingSourceFactory()
            // true: the source was invalidated; false: the next page was asked for.
            val events = Channel<Boolean>(Channel.UNLIMITED)
            source.registerInvalidatedCallback { events.trySend(true) }
            val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
            var nextKey: Key? = null
            var params: PagingSource.LoadParams<Key>? =
                PagingSource.LoadParams.Refresh(refreshKey, config.initialLoadSize)
            while (true) {
                params?.let {
                    when (val result = source.load(it)) {
                        is PagingSource.LoadResult.Page -> { pages.add(result); nextKey = result.nextKey }
                        is PagingSource.LoadResult.Error -> nextKey = null
                    }
                    emit(PagingData(pages.flatMap { page -> page.data }) { events.trySend(false) })
                }
                params = null
                if (events.receive()) break
                params = nextKey?.let { key -> PagingSource.LoadParams.Append(key, config.pageSize) }
            }
            refreshKey = source.getRefreshKey(PagingState(pages, null, config)) ?: initialKey
        }
    }
}
