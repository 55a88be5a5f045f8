package app.callback

/** LiveDataBinder under the name the score address's submit imports it by. */
typealias LiveDataUtils = LiveDataBinder
