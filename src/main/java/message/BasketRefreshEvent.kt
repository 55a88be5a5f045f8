package message

/** Stateless event: the question basket was changed in the composition center. */
class BasketRefreshEvent
