package app.model.sheet

/**
 * 包装单个 Int 值。
 */
class IntValueHolder(val value: Int)
