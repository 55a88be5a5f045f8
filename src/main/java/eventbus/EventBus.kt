package eventbus

/** The event bus under the package name its callers import. */
typealias EventBus = org.greenrobot.eventbus.EventBus
