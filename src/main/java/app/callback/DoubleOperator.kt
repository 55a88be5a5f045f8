package app.callback

/** A double-to-double function (the clamped colour transfer curve) under the name CallbackDispatcher2 implements. */
typealias DoubleOperator = java.util.function.DoubleUnaryOperator
