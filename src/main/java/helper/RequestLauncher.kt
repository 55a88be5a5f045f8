package helper

/** LiveDataBinder under the name the search record page launches its requests by. */
typealias RequestLauncher = app.callback.LiveDataBinder
