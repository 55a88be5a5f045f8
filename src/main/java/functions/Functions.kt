package functions

// Kotlin's function types under the names the entrance-exam pieces call them by.

typealias Function0<R> = kotlin.Function0<R>

typealias Function1<P1, R> = kotlin.Function1<P1, R>

typealias Function3<P1, P2, P3, R> = kotlin.Function3<P1, P2, P3, R>

typealias Function4<P1, P2, P3, P4, R> = kotlin.Function4<P1, P2, P3, P4, R>
