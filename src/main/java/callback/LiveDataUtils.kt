package callback

/** The live-data binder under the name its callers import. */
typealias LiveDataUtils = app.callback.LiveDataBinder
