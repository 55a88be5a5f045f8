package util

/** The player's mm:ss formatter under the name the question detail dialog calls it by. */
typealias TimeFormatUtils = app.player.PlayerUtils
