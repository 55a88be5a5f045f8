package result

/** A paged list's items (paging-compose) under the name the famous schools' filter page takes them by. */
typealias ApiResult<T> = androidx.paging.compose.LazyPagingItems<T>
