package router

/** ContextDialog (the app's link opener) under the name the WeChat entry imports it by. */
typealias ActivityLauncher = app.playback.ContextDialog
