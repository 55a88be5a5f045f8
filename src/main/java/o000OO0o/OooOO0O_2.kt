package o000OO0o

/** A paged list's items (paging-compose) under the scrambled name a school's page takes them by. */
typealias OooOO0O_2<T> = androidx.paging.compose.LazyPagingItems<T>
