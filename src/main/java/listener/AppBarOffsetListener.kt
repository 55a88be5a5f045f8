package listener

/** The paper header's expanded fraction and the bar's tint: the first commit's PaperDetailOffsetListener. */
typealias AppBarOffsetListener = app.listeners.PaperDetailOffsetListener
