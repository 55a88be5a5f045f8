package utils

/** The activity helpers under the package the knowledge-point list imports them from. */
typealias ActivityUtils = app.playback.ActivityUtils
