package kpoint

/** The knowledge-point screen's filter reply: app.paper.ui.KpointFilterCallback. */
typealias FilterCallback = app.paper.ui.KpointFilterCallback
