package toast

/** ToastHelper under the name the first commit's files import it by. */
typealias ToastHelper = app.playback.ToastHelper
