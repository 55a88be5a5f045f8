package bus

/** The event bus under the name its callers import. */
typealias MessageBus = org.greenrobot.eventbus.EventBus
typealias EventDispatcher = org.greenrobot.eventbus.EventBus
