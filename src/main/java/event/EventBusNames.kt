package event

/** greenrobot's event bus and its subscriber annotation under the names the composition screens import. */
typealias EventDispatcher = org.greenrobot.eventbus.EventBus
typealias Subscribe = org.greenrobot.eventbus.Subscribe
