package app.eventbus

/** The event bus under the package name the login callbacks import. */
typealias EventBus = org.greenrobot.eventbus.EventBus
