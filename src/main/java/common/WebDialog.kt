package common

/** ContextDialog (the web page popup) under the name the search record page imports it by. */
typealias WebDialog = app.playback.ContextDialog
