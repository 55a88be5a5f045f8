// Stand-in for AndroidX Paging (androidx.paging), which this build cannot get from a registry.
// Whether a list's pages are loading, loaded or failed.
package androidx.paging

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)
    object Loading : LoadState(false)
    class Error(val error: Throwable) : LoadState(false)
}

class CombinedLoadStates(val refresh: LoadState, val append: LoadState)
