package click

/** CallbackClickListener under the name the first commit's files import it by. */
typealias CallbackClickListener = app.click2.CallbackClickListener
