package click

/** CallbackClickListener under the name its callers import it by. */
typealias CallbackClickListener = app.click2.CallbackClickListener
