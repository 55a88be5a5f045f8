package app.paper.ui

/** IntComparator2 under the name the knowledge-point next tap (OnClickDispatcher) imports it by. */
typealias IntComparator<T> = IntComparator2<T>
