package support

/** The live-data request launcher under the name PaperDetailFragment imports it by. */
typealias RequestLauncher = app.callback.LiveDataBinder
