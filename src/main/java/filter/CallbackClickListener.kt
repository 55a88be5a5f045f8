package filter

/** CallbackClickListener under the name the first commit's files import it by. */
typealias CallbackClickListener = app.filter.CallbackClickListener
