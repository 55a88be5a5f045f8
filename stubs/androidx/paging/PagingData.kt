// Stand-in for AndroidX Paging (androidx.paging), which this build cannot get from a registry.
// A snapshot of the items loaded so far; loadNext asks the pager for the following page.
package androidx.paging

class PagingData<T : Any> internal constructor(
    val items: List<T>,
    private val loadNext: suspend () -> Unit
) {
    suspend fun loadNext() = loadNext.invoke()

    companion object {
        fun <T : Any> empty(): PagingData<T> = PagingData(emptyList()) {}
    }
}
