package color

/** A double-to-double function (TaggedCallback's transfer curve) under the name TaggedCallback imports. */
typealias ColorFactory = java.util.function.DoubleUnaryOperator
