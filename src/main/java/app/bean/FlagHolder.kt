package app.bean

/**
 * Holds one flag that is fixed at construction.
 */
class FlagHolder(val enabled: Boolean)

/** enabled under the name EnglishReadDetailActivity reads it by. */
val FlagHolder.flag: Boolean get() = enabled
