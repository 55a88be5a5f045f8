package playback

/** AudioHelper under the name the first commit's files import it by. */
typealias AudioPlaybackHelper = app.playback.AudioHelper
