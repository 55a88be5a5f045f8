package app.model4

/** An Int posted on the event bus: the basket's question count (com.callalio.paper.activity.BasketCallback). */
class IntValue(val value: Int)
