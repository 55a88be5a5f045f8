package request

/** LiveDataBinder under the name the question compilation page imports it by. */
typealias RequestLauncher = app.callback.LiveDataBinder
