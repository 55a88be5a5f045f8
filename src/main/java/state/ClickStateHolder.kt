package state

/** ClickStateHolder under the name its callers import it by. */
typealias ClickStateHolder = floatstate.ClickStateHolder
