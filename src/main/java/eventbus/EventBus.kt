package eventbus

/** The event bus under the package name its callers import. */
typealias EventBus = org.greenrobot.eventbus.EventBus

/** greenrobot's subscriber annotation under the package name the code check screen imports. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
