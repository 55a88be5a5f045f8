package callback

/** BasketRefresher under the name the question compilation page imports it by. */
typealias BasketChangedNotifier = callback.BasketRefresher
