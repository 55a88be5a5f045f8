// Stand-in for AndroidX Paging (androidx.paging), which this build cannot get from a registry.
package androidx.paging

class PagingConfig @JvmOverloads constructor(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3
)
