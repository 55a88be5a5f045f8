package app.bean

/**
 * Holds one flag that is fixed at construction.
 */
class FlagHolder(val enabled: Boolean)
