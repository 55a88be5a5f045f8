package listener

/** The paper header's expanded fraction and the bar's tint: PaperDetailOffsetListener. */
typealias AppBarOffsetListener = app.listeners.PaperDetailOffsetListener
