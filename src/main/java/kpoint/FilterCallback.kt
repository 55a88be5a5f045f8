package kpoint

/** The knowledge-point screen's filter reply: the first commit's app.paper.ui.KpointFilterCallback. */
typealias FilterCallback = app.paper.ui.KpointFilterCallback
