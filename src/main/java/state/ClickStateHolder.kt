package state

/** ClickStateHolder under the name the first commit's files import it by. */
typealias ClickStateHolder = floatstate.ClickStateHolder
