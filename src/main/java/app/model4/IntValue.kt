package app.model4

/** An Int posted on the event bus: the basket's question count (com.callalio.paper.activity.BasketCallback), which the main screen's badge shows. */
class IntValue(@JvmField val count: Int)
