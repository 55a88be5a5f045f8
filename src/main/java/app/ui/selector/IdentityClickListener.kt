package app.ui.selector

/** A selector entry's tap: hands [payload] on to [callback] as kind 1. */
class IdentityClickListener(val callback: Callback, val payload: Any?) {
    fun interface Callback {
        fun dispatch(kind: Int, payload: Any?, extra: Any?, extra2: Any?)
    }
}
