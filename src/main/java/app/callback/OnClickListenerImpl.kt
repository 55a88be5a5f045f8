package app.callback

/** The guide's second step (kind 7) under the name the first step hands on to: it is TaggedCallback. */
typealias OnClickListenerImpl = TaggedCallback
