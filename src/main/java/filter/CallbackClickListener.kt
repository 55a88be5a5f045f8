package filter

/** CallbackClickListener under the name its callers import it by. */
typealias CallbackClickListener = app.filter.CallbackClickListener
