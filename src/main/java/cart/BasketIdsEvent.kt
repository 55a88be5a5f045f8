package cart

/** The question basket's ids, posted after a basket edit. */
typealias BasketIdsEvent = app.bean.BasketSetHolder
