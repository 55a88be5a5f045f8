package eventbus

/** The event bus's subscriber mark under the package name its callers import. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
