package task

/** Posted on the paper detail's question list: shows the basket's float within the list once it is laid out (kind 2). */
typealias FloatBorderTask = app.player.DeferredAction
