package playback

/** AudioHelper under the name its callers import it by. */
typealias AudioPlaybackHelper = app.playback.AudioHelper
