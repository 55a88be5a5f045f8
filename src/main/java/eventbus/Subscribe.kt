package eventbus

/** EventBus's Subscribe under the package name the login pages import it by. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
